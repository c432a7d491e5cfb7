/*
 * Holds one indicator category as a serializable bean keyed by a Long id, with a name, a remark,
 * an Integer sort value and a Long patid. Constructors set fields through the setters and then
 * call the overridable initialize hook. Equality and the cached hash depend only on the id.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;

public abstract class BaseIndSort  implements Serializable {

	public static String PROP_REMARK = "remark";
	public static String PROP_NAME = "name";
	public static String PROP_ID = "id";
	public static String PROP_SORT = "sort";


	// constructors
	public BaseIndSort () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseIndSort (Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor with initial field values
	 */
	public BaseIndSort (
		Long id,
		String name) {

		this.setId(id);
		this.setName(name);
		initialize();
	}

	protected void initialize () {}



	// cached hash, reset whenever the id changes
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private String _name;
	private String _remark;
	
	/**
	 * Has no PROP_ constant and is set by no constructor, so it stays null until setPatid is
	 * called.
	 */
	private Long patid;


	/**
	 * Integer value exposed as the sort property named by PROP_SORT.
	 */
	private Integer _sort;
	
	public void setSort(Integer _sort) {
		this._sort = _sort;
	}

	public Integer getSort() {
		return _sort;
	}




	
	

	/**
	 * Return the unique identifier of this class
	 */
	public Long getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (Long id) {
		this._id = id;
		this.hashCode = Integer.MIN_VALUE;
	}




	public String getName () {
		return _name;
	}

	public void setName (String name) {
		this._name = name;
	}




	public String getRemark () {
		return _remark;
	}

	public void setRemark (String remark) {
		this._remark = remark;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseIndSort)) return false;
		else {
			BaseIndSort mObj = (BaseIndSort) obj;
			// Two instances match only when both carry ids and those ids are equal; an unsaved
			// instance matches nothing.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Example: id 3 hashes the runtime class name plus ':3'; the result is kept until
			// setId resets it.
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

	public Long getPatid() {
		return patid;
	}

	public void setPatid(Long patid) {
		this.patid = patid;
	}

}
