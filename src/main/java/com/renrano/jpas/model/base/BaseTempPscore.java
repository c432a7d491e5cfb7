/*
 * Holds a serializable record keyed by a Long id, with Long values scoreSum, prsnCount, assGrp,
 * indicator and paCfg and a string employee. Identity comes from the id alone: equals compares ids
 * and hashCode caches a hash derived from the runtime class name and id, cleared again by setId.
 * Constructors assign through the setters, then call the initialize hook.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;

public abstract class BaseTempPscore  implements Serializable {

	/**
	 * Property names as text; each matches the getter and setter of the same name.
	 */
	public static String PROP_SCORE_SUM = "scoreSum";
	public static String PROP_INDICATOR = "indicator";
	public static String PROP_EMPLOYEE = "employee";
	public static String PROP_ASS_GRP = "assGrp";
	public static String PROP_PRSN_COUNT = "prsnCount";
	public static String PROP_ID = "id";
	public static String PROP_PA_CFG = "paCfg";


	// constructors
	public BaseTempPscore () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseTempPscore (Long _id) {
		this.setId(_id);
		initialize();
	}

	/**
	 * Sets every declared field, with the arguments in the same order as the field declarations.
	 */
	public BaseTempPscore (
		Long _id,
		java.lang.Long _scoreSum,
		java.lang.Long _prsnCount,
		java.lang.Long _assGrp,
		java.lang.Long _indicator,
		java.lang.String _employee,
		java.lang.Long _paCfg) {

		this.setId(_id);
		this.setScoreSum(_scoreSum);
		this.setPrsnCount(_prsnCount);
		this.setAssGrp(_assGrp);
		this.setIndicator(_indicator);
		this.setEmployee(_employee);
		this.setPaCfg(_paCfg);
		// Last step, so an initialize override sees all the values just set.
		initialize();
	}

	/**
	 * Empty hook run at the end of each constructor for subclasses to override.
	 */
	protected void initialize () {}



	// cached hash, reset whenever the id changes
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private java.lang.Long _scoreSum;
	/**
	 * scoreSum and prsnCount are stored exactly as given; no method here computes anything from
	 * them.
	 */
	private java.lang.Long _prsnCount;
	private java.lang.Long _assGrp;
	private java.lang.Long _indicator;
	/**
	 * employee is a plain string here, not an Employee object.
	 */
	private java.lang.String _employee;
	private java.lang.Long _paCfg;




	/**
	 * Return the unique identifier of this class
	 */
	public Long getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _id the new ID
	 */
	public void setId (Long _id) {
		this._id = _id;
		// Resets the hash cache so hashCode reflects the new id.
		this.hashCode = Integer.MIN_VALUE;
	}



	public java.lang.Long getScoreSum () {
		return _scoreSum;
	}

	public void setScoreSum (java.lang.Long _scoreSum) {
		this._scoreSum = _scoreSum;
	}



	public java.lang.Long getPrsnCount () {
		return _prsnCount;
	}

	public void setPrsnCount (java.lang.Long _prsnCount) {
		this._prsnCount = _prsnCount;
	}



	public java.lang.Long getAssGrp () {
		return _assGrp;
	}

	public void setAssGrp (java.lang.Long _assGrp) {
		this._assGrp = _assGrp;
	}



	public java.lang.Long getIndicator () {
		return _indicator;
	}

	public void setIndicator (java.lang.Long _indicator) {
		this._indicator = _indicator;
	}



	public java.lang.String getEmployee () {
		return _employee;
	}

	public void setEmployee (java.lang.String _employee) {
		this._employee = _employee;
	}



	public java.lang.Long getPaCfg () {
		return _paCfg;
	}

	public void setPaCfg (java.lang.Long _paCfg) {
		this._paCfg = _paCfg;
	}





	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.renrano.jpas.model.base.BaseTempPscore)) return false;
		else {
			com.renrano.jpas.model.base.BaseTempPscore mObj = (com.renrano.jpas.model.base.BaseTempPscore) obj;
			// Any null id gives false; otherwise equality is Long.equals on the two ids.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode () {
		// For id 5000000000, Long's hash is the low 32 bits of the value XOR its upper half,
		// 705032704 ^ 1 = 705032705, so the string "<runtime class name>:705032705" is hashed and
		// cached; a null id returns the identity hash uncached.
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
		// Uses Object's form, whose hex part comes from the overridden hashCode().
		return super.toString();
	}


}
