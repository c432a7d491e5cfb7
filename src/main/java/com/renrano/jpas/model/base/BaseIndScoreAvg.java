/*
 * Holds one average-score record as a serializable bean keyed by a Long id, with a Float average,
 * Long references for indicator and configuration, and a department string. Identity rests on the
 * id alone: equals compares ids, and hashCode hashes the runtime class name with the id, caching
 * the value until setId clears it.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;

public abstract class BaseIndScoreAvg  implements Serializable {

	public static String PROP_DEPT = "dept";
	public static String PROP_INDICATOR = "indicator";
	public static String PROP_AVG_SCORE = "avgScore";
	public static String PROP_ID = "id";
	public static String PROP_PA_CFG = "paCfg";


	// constructors
	public BaseIndScoreAvg () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseIndScoreAvg (Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor with initial field values
	 */
	public BaseIndScoreAvg (
		Long id,
		Float avgScore,
		Long indicator,
		Long paCfg) {

		this.setId(id);
		this.setAvgScore(avgScore);
		this.setIndicator(indicator);
		this.setPaCfg(paCfg);
		initialize();
	}

	/**
	 * Empty hook run last by every constructor, after the setters, so an override already sees the
	 * fields those constructors set.
	 */
	protected void initialize () {}



	// cached hash, reset whenever the id changes
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private Float _avgScore;
	private Long _indicator;
	private String _dept;
	private Long _paCfg;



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




	public Float getAvgScore () {
		return _avgScore;
	}

	public void setAvgScore (Float avgScore) {
		this._avgScore = avgScore;
	}




	public Long getIndicator () {
		return _indicator;
	}

	public void setIndicator (Long indicator) {
		this._indicator = indicator;
	}




	public String getDept () {
		return _dept;
	}

	public void setDept (String dept) {
		this._dept = dept;
	}




	public Long getPaCfg () {
		return _paCfg;
	}

	public void setPaCfg (Long paCfg) {
		this._paCfg = paCfg;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseIndScoreAvg)) return false;
		else {
			BaseIndScoreAvg mObj = (BaseIndScoreAvg) obj;
			// The result is false unless both sides have an id, even when comparing the same
			// instance.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode () {
		// Example: id 7 builds the runtime class name plus ':7' and caches that string's hash. A
		// null id returns the identity hash and caches nothing, so the value can change once an id
		// is set.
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
