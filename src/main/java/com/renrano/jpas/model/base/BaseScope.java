/*
 * Abstract serializable base for a persistent record keyed by a Long id that pairs a Dept and a
 * Post reference with a paCfg number. equals and hashCode rely on the id only. The hash is cached
 * after the first computation and cleared whenever setId runs.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Post;

import java.io.Serializable;

public abstract class BaseScope implements Serializable {

	public static String PROP_DEPT = "dept";
	public static String PROP_POST = "post";
	public static String PROP_ID = "id";
	public static String PROP_PA_CFG = "paCfg";

	// constructors
	public BaseScope() {
		initialize();
	}

	public BaseScope(Long id) {
		this.setId(id);
		initialize();
	}

	public BaseScope(Long id, Dept dept, Post post, Long paCfg) {
		this.setId(id);
		this.setDept(dept);
		this.setPost(post);
		this.setPaCfg(paCfg);
		initialize();
	}

	/**
	 * Called after all constructor setters, so an override sees the id, dept, post and paCfg
	 * already in place.
	 */
	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		this._id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	// fields
	private Long _paCfg;

	// many to one
	private Dept _dept;
	private Post _post;

	public Long getPaCfg() {
		return _paCfg;
	}

	public void setPaCfg(Long paCfg) {
		this._paCfg = paCfg;
	}

	public Dept getDept() {
		return _dept;
	}

	public void setDept(Dept dept) {
		this._dept = dept;
	}

	public Post getPost() {
		return _post;
	}

	public void setPost(Post post) {
		this._post = post;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof BaseScope))
			return false;
		else {
			BaseScope mObj = (BaseScope) obj;
			if (null == this.getId() || null == mObj.getId())
				return false;
			else
				return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode() {
		// Without an id nothing is cached and Object's identity hash is returned on each call.
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId())
				return super.hashCode();
			else {
				String hashStr = new StringBuffer(this.getClass().getName())
						.append(":").append(this.getId().hashCode()).toString();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	/**
	 * Returns Object's class-name-and-hash form, not the field values.
	 */
	public String toString() {
		return super.toString();
	}

}
