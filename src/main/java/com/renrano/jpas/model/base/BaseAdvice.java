/*
 * Abstract serializable base holding an advice record's content, employee, date and paCfg values,
 * identified by a Long id. Constructors set the id before calling the initialize hook. Both equals
 * and hashCode read only the id, and setId clears the cached hash so the two stay consistent.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;
import java.util.Date;

public abstract class BaseAdvice
	implements Serializable
{

	/**
	 * Property names held as strings, so callers can refer to mapped properties by name; these
	 * fields are public static but not final.
	 */
	public static String PROP_EMPLOYEE = "employee";
	public static String PROP_DATE = "date";
	public static String PROP_CONTENT = "content";
	public static String PROP_ID = "id";
	public static String PROP_PA_CFG = "paCfg";


	// constructors
	public BaseAdvice () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAdvice (Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Empty hook that each constructor calls as its last step, after any id is set, so that
	 * subclass overrides can already see the id.
	 */
	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private java.lang.String _content;
	private java.lang.String _employee;
	private java.util.Date _date;
	private java.lang.Long _paCfg;




	public Long getId () {
		return _id;
	}

	public void setId (Long id) {
		this._id = id;
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getContent () {
		return _content;
	}

	public void setContent (java.lang.String content) {
		this._content = content;
	}


	public java.lang.String getEmployee () {
		return _employee;
	}

	public void setEmployee (java.lang.String employee) {
		this._employee = employee;
	}


	public java.util.Date getDate () {
		return _date;
	}

	public void setDate (java.util.Date date) {
		this._date = date;
	}


	public java.lang.Long getPaCfg () {
		return _paCfg;
	}

	public void setPaCfg (java.lang.Long paCfg) {
		this._paCfg = paCfg;
	}

	



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.renrano.jpas.model.base.BaseAdvice)) return false;
		else {
			com.renrano.jpas.model.base.BaseAdvice mObj = (com.renrano.jpas.model.base.BaseAdvice) obj;
			// Equality rests on the id alone; if either side's id is null the result is false.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}


	public int hashCode () {
		// The hash is computed once and cached: the class name, a colon and the id's hash, so id 5
		// gives the String hash of 'ClassName:5'. With no id, the identity hash is returned and
		// not cached, so the value changes once an id is set.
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
