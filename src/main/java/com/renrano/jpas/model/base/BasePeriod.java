/*
 * Abstract serializable bean with a Long id, start and end dates, and direct references to a Dept
 * and a PaCfg object. Identity is by id alone: equals compares ids, and hashCode is derived from
 * the runtime class name and the id, cached until setId clears it. The linked objects take no part
 * in equality or hashing.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.PaCfg;

import java.io.Serializable;

public abstract class BasePeriod implements Serializable {

	public static String PROP_DEPT = "dept";
	public static String PROP_END_DATE = "endDate";
	public static String PROP_START_DATE = "startDate";
	public static String PROP_ID = "id";
	public static String PROP_PA_CFG = "paCfg";

	// constructors
	public BasePeriod() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BasePeriod(java.lang.Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BasePeriod(java.lang.Long id, Dept dept, PaCfg paCfg,
			java.util.Date startDate, java.util.Date endDate) {

		// The values are stored as given, with no check that startDate comes before endDate or
		// that either reference is non-null.
		this.setId(id);
		this.setDept(dept);
		this.setPaCfg(paCfg);
		this.setStartDate(startDate);
		this.setEndDate(endDate);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Long _id;

	// fields
	private java.util.Date _startDate;
	private java.util.Date _endDate;

	/**
	 * Both references hold whole objects, not ids. Because equals and hashCode ignore them,
	 * hashing a period never touches the linked objects.
	 */
	private Dept _dept;
	private PaCfg _paCfg;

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
		// Resetting the cache means an object's hash changes along with its id.
		this.hashCode = Integer.MIN_VALUE;
	}

	public java.util.Date getStartDate() {
		return _startDate;
	}

	public void setStartDate(java.util.Date startDate) {
		this._startDate = startDate;
	}

	public java.util.Date getEndDate() {
		return _endDate;
	}

	public void setEndDate(java.util.Date endDate) {
		this._endDate = endDate;
	}

	public Dept getDept() {
		return _dept;
	}

	public void setDept(Dept dept) {
		this._dept = dept;
	}

	public PaCfg getPaCfg() {
		return _paCfg;
	}

	public void setPaCfg(PaCfg paCfg) {
		this._paCfg = paCfg;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof BasePeriod))
			return false;
		else {
			BasePeriod mObj = (BasePeriod) obj;
			// A null id on either side makes the result false.
			if (null == this.getId() || null == mObj.getId())
				return false;
			else
				return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// The identity hash is used only while the id is null and is never cached.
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
		// The printed hash follows hashCode(), so it is id-based once an id exists.
		return super.toString();
	}

}
