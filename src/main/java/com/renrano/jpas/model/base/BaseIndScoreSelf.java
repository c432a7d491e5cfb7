/*
 * Holds one score record as a serializable bean keyed by a Long id, with a Float score, Long
 * references for indicator and configuration, and an employee string. Unlike the average-score
 * bean, it offers only the empty and primary-key constructors. Equality and hashing depend on the
 * id alone, with the hash cached until setId changes it.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;

public abstract class BaseIndScoreSelf  implements Serializable {

	/**
	 * Each PROP_ constant spells the bean property name read by the matching getter and setter,
	 * including employee.
	 */
	public static String PROP_INDICATOR = "indicator";
	public static String PROP_EMPLOYEE = "employee";
	public static String PROP_SCORE = "score";
	public static String PROP_ID = "id";
	public static String PROP_PA_CFG = "paCfg";


	// constructors
	public BaseIndScoreSelf () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseIndScoreSelf (Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize () {}



	// cached hash, reset whenever the id changes
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private Long _indicator;
	private Float _score;
	private Long _paCfg;
	
	private String employee ;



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
		// Resets the cached hash to the Integer.MIN_VALUE marker, so the next hashCode call
		// rebuilds it from the new id.
		this.hashCode = Integer.MIN_VALUE;
	}




	public Long getIndicator () {
		return _indicator;
	}

	public void setIndicator (Long indicator) {
		this._indicator = indicator;
	}




	public Float getScore () {
		return _score;
	}

	public void setScore (Float score) {
		this._score = score;
	}




	public Long getPaCfg () {
		return _paCfg;
	}

	public void setPaCfg (Long paCfg) {
		this._paCfg = paCfg;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseIndScoreSelf)) return false;
		else {
			BaseIndScoreSelf mObj = (BaseIndScoreSelf) obj;
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, the identity hash is returned and not cached.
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

	public String getEmployee() {
		return employee;
	}

	public void setEmployee(String employee) {
		this.employee = employee;
	}
	
	


}
