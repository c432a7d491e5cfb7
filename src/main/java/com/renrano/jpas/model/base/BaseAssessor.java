/*
 * Abstract serializable base for an assessor record holding an employee String plus submit and
 * paCfg Long values, identified by a Long id. Constructors assign fields through the setters and
 * then call the initialize hook. equals and the cached hashCode read only the id.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;

public abstract class BaseAssessor
	implements Serializable
{

	public static String PROP_EMPLOYEE = "employee";
	public static String PROP_SUBMIT = "submit";
	public static String PROP_PACFG = "paCfg";
	public static String PROP_ID = "id";


	// constructors
	public BaseAssessor () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAssessor (Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor with additional fields
	 */
	public BaseAssessor (
			Long id,
			java.lang.String employee)
	{

		// Sets only the id and employee; submit and paCfg stay null.
		this.setId(id);
		this.setEmployee(employee);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private java.lang.Long _submit;
	private java.lang.Long _paCfg;
	private java.lang.String _employee;


	public Long getId () {
		return _id;
	}

	public void setId (Long id) {
		this._id = id;
		// Resets the cached hash so that the next hashCode call rebuilds it from this id.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.Long getSubmit () {
		return _submit;
	}

	public void setSubmit (java.lang.Long submit) {
		this._submit = submit;
	}


	public java.lang.Long getPaCfg () {
		return _paCfg;
	}

	public void setPaCfg (java.lang.Long paCfg) {
		this._paCfg = paCfg;
	}


	public java.lang.String getEmployee () {
		return _employee;
	}

	public void setEmployee (java.lang.String employee) {
		this._employee = employee;
	}

	



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.renrano.jpas.model.base.BaseAssessor)) return false;
		else {
			com.renrano.jpas.model.base.BaseAssessor mObj = (com.renrano.jpas.model.base.BaseAssessor) obj;
			// A null id on either side makes the result false, even when comparing an instance
			// with itself.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}


	public int hashCode () {
		// MIN_VALUE marks an empty cache; the first call with an id stores the hash of
		// 'ClassName:' plus the id's hash, and later calls reuse it.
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
