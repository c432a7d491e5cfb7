/*
 * Abstract serializable base that links an AssGrp object to post and dept values held as Strings,
 * identified by a Long id. Constructors set fields through the setters and then call initialize.
 * setId resets the hash cache that hashCode fills.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;

public abstract class BaseAssGrpDP
	implements Serializable
{

	public static String PROP_DEPT = "dept";
	public static String PROP_ASS_GRP = "assGrp";
	public static String PROP_POST = "post";
	public static String PROP_ID = "id";


	// constructors
	public BaseAssGrpDP () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAssGrpDP (Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor with additional fields
	 */
	public BaseAssGrpDP (
			Long id,
			com.renrano.jpas.model.AssGrp assGrp,
			java.lang.String post,
			java.lang.String dept)
	{

		// Assigns id, group, post and dept through the public setters in that order, so any
		// subclass override of a setter also runs here.
		this.setId(id);
		this.setAssGrp(assGrp);
		this.setPost(post);
		this.setDept(dept);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private java.lang.String _post;
	/**
	 * Post and dept are Strings here, unlike the Dept and Post objects held by BaseAssCfg.
	 */
	private java.lang.String _dept;

	private com.renrano.jpas.model.AssGrp _assGrp;


	public Long getId () {
		return _id;
	}

	public void setId (Long id) {
		this._id = id;
		this.hashCode = Integer.MIN_VALUE;
	}



	/**
	 * @return java.lang.String
	 */
	public java.lang.String getPost () {
		return _post;
	}

	/**
	 * Set the value related to the column: post
	 * @param post the value for post
	 */
	public void setPost (java.lang.String post) {
		this._post = post;
	}

	/**
	 * @return java.lang.String
	 */
	public java.lang.String getDept () {
		return _dept;
	}

	/**
	 * Set the value related to the column: dept
	 * @param dept the value for dept
	 */
	public void setDept (java.lang.String dept) {
		this._dept = dept;
	}

	

	public com.renrano.jpas.model.AssGrp getAssGrp () {
		return _assGrp;
	}

	public void setAssGrp (com.renrano.jpas.model.AssGrp assGrp) {
		this._assGrp = assGrp;
	}


	



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.renrano.jpas.model.base.BaseAssGrpDP)) return false;
		else {
			com.renrano.jpas.model.base.BaseAssGrpDP mObj = (com.renrano.jpas.model.base.BaseAssGrpDP) obj;
			// Both ids must be non-null and equal; otherwise the result is false.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}


	public int hashCode () {
		// Computes and caches the String hash of the class name, ':' and the id's hash; for
		// example, id 3 yields the hash of 'ClassName:3'. A null id returns the identity hash
		// without caching it.
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
