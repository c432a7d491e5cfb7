/*
 * Abstract serializable bean with a Long id, name, remark, type and a Long paCfg value, plus an
 * indicator set that is created on first add. Identity is by id alone: equals compares ids, and
 * hashCode is derived from the runtime class name and the id, cached until setId clears it.
 * Constructors assign values through the setters and then call the empty initialize hook.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;

public abstract class BasePaper implements Serializable {

	public static String PROP_REMARK = "remark";
	public static String PROP_NAME = "name";
	public static String PROP_ID = "id";
	/**
	 * Here paCfg is stored as a plain Long, not as an object.
	 */
	public static String PROP_PA_CFG = "paCfg";
	/**
	 * The constant's name differs from its value. The value "type" matches getType and setType.
	 */
	public static String PROP_PAPER_TYPE = "type";

	// constructors
	public BasePaper() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BasePaper(java.lang.Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BasePaper(java.lang.Long id, java.lang.String name,
			java.lang.Long paCfg, java.lang.String type) {

		this.setId(id);
		this.setName(name);
		this.setPaCfg(paCfg);
		this.setType(type);
		initialize();
	}

	protected void initialize() {

	}

	/**
	 * Integer.MIN_VALUE means no cached hash.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Long _id;

	// fields
	private java.lang.String _name;
	private java.lang.String _remark;
	private java.lang.Long _paCfg;
	private java.lang.String _type;

	// collections
	private java.util.Set _indicatorSet;

	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Long getId() {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * 
	 * @param id
	 *            the new ID
	 */
	public void setId(java.lang.Long id) {
		this._id = id;
		// Clears the cached hash so the next hashCode call uses the new id.
		this.hashCode = Integer.MIN_VALUE;
	}

	public java.lang.String getName() {
		return _name;
	}

	public void setName(java.lang.String name) {
		this._name = name;
	}

	public java.lang.String getRemark() {
		return _remark;
	}

	public void setRemark(java.lang.String remark) {
		this._remark = remark;
	}

	public java.lang.Long getPaCfg() {
		return _paCfg;
	}

	public void setPaCfg(java.lang.Long paCfg) {
		this._paCfg = paCfg;
	}

	public java.util.Set getIndicatorSet() {
		return _indicatorSet;
	}

	public void setIndicatorSet(java.util.Set indicatorSet) {
		this._indicatorSet = indicatorSet;
	}

	/**
	 * Creates a HashSet on the first add. Duplicates by equals are ignored.
	 */
	public void addToIndicatorSet(java.lang.Object obj) {
		if (null == this._indicatorSet)
			this._indicatorSet = new java.util.HashSet();
		_indicatorSet.add(obj);
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof BasePaper))
			return false;
		else {
			BasePaper mObj = (BasePaper) obj;
			// Returns false if either id is null, including when comparing an object with itself.
			if (null == this.getId() || null == mObj.getId())
				return false;
			else
				return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, the identity hash is returned uncached, so it changes once an id is
			// assigned.
			if (null == this.getId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":"
						+ this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}

	public java.lang.String getType() {
		return _type;
	}

	public void setType(java.lang.String type) {
		this._type = type;
	}

}
