/*
 * Abstract serializable base for a persistent record keyed by a String id, holding revise,
 * repflag, status, name, remark, level and expiry-date values plus dept and descPath strings.
 * Identity rests on the id alone: equals compares ids, and hashCode builds a value from the
 * runtime class name and the id's hash. That hash is cached until setId clears it. Every
 * constructor runs its setters first and the initialize hook last.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;
import java.util.Date;

public abstract class BasePost implements Serializable {

	/**
	 * Each value is the bean property name of the matching getter, e.g. "expDate" for getExpDate;
	 * dept and descPath have no constant.
	 */
	public static String PROP_STATUS = "status";
	public static String PROP_REPFLAG = "repflag";
	public static String PROP_REVISE = "revise";
	public static String PROP_REMARK = "remark";
	public static String PROP_EXP_DATE = "expDate";
	public static String PROP_NAME = "name";
	public static String PROP_ID = "id";
	public static String PROP_LEVEL = "level";

	private String dept;
	private String descPath;

	// constructors
	public BasePost() {
		initialize();
	}

	public BasePost(String id) {
		this.setId(id);
		initialize();
	}

	public BasePost(String id, Long revise, Long repflag, Long status,
			String name) {
		this.setId(id);
		this.setRevise(revise);
		this.setRepflag(repflag);
		this.setStatus(status);
		this.setName(name);
		initialize();
	}

	/**
	 * Empty hook run at the end of each constructor; since it runs inside the base constructor, an
	 * override executes before any subclass field initializers.
	 */
	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE means "not yet computed"; only setId resets it, because no other field
	 * feeds the hash.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String _id;

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		this._id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	// fields
	private Long _revise;
	private Long _repflag;
	private Long _status;
	private Date _expDate;
	private String _name;
	private String _remark;
	private Long _level;




	public Long getRevise() {
		return _revise;
	}

	public void setRevise(Long revise) {
		this._revise = revise;
	}

	public Long getRepflag() {
		return _repflag;
	}

	public void setRepflag(Long repflag) {
		this._repflag = repflag;
	}

	public Long getStatus() {
		return _status;
	}

	public void setStatus(Long status) {
		this._status = status;
	}

	public Date getExpDate() {
		return _expDate;
	}

	public void setExpDate(Date expDate) {
		this._expDate = expDate;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public String getRemark() {
		return _remark;
	}

	public void setRemark(String remark) {
		this._remark = remark;
	}

	public Long getLevel() {
		return _level;
	}

	public void setLevel(Long level) {
		this._level = level;
	}

	/**
	 * An instance whose id is null equals no object, and any two BasePost instances of any
	 * subclasses with equal ids are equal.
	 */
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof BasePost))
			return false;
		else {
			BasePost mObj = (BasePost) obj;
			if (null == this.getId() || null == mObj.getId())
				return false;
			else
				return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, the identity hash is returned and nothing is cached, so an object hashed
			// before it gets an id hashes differently afterwards; put it in hashed collections
			// only once its id is set.
			if (null == this.getId())
				return super.hashCode();
			else {
				// For id "A" on class com.renrano.jpas.model.Post, this hashes the string
				// "com.renrano.jpas.model.Post:65".
				String hashStr = new StringBuffer(this.getClass().getName())
						.append(":").append(this.getId().hashCode()).toString();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public String getDescPath(){
		return descPath;
	}

	public void setDescPath(String descPath){
		this.descPath = descPath;
	}

}
