/*
 * Base persistent state for an average-score record: a Long id plus avgScore, dept, deptAvgScore
 * and paCfg, each with a getter and setter. Identity rests on the id alone. equals compares ids,
 * and hashCode derives from the class name and id, caching its result until setId clears it.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;

public abstract class BaseAvgScore implements Serializable {
	public static String PROP_DEPT = "dept";

	public static String PROP_AVG_SCORE = "avgScore";

	public static String PROP_DEPT_AVG_SCORE = "deptAvgScore";

	public static String PROP_ID = "id";

	public static String PROP_PA_CFG = "paCfg";

	// constructors
	public BaseAvgScore() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAvgScore(Long id) {
		setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseAvgScore(Long id, Float avgScore, String dept, Float deptAvgScore,
			Long paCfg) {

		setId(id);
		setAvgScore(avgScore);
		setDept(dept);
		setDeptAvgScore(deptAvgScore);
		setPaCfg(paCfg);
		// initialize() runs last, so an override sees the values set above. Because it is called
		// from the constructor, it runs before a subclass's own field initializers.
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed; setId resets it to this value.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private Float _avgScore;

	private String _dept;

	private Float _deptAvgScore;

	private Long _paCfg;

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		this._id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public Float getAvgScore() {
		return _avgScore;
	}

	public void setAvgScore(Float avgScore) {
		this._avgScore = avgScore;
	}

	public String getDept() {
		return _dept;
	}

	public void setDept(String dept) {
		this._dept = dept;
	}

	public Float getDeptAvgScore() {
		return _deptAvgScore;
	}

	public void setDeptAvgScore(Float deptAvgScore) {
		this._deptAvgScore = deptAvgScore;
	}

	public Long getPaCfg() {
		return _paCfg;
	}

	public void setPaCfg(Long paCfg) {
		this._paCfg = paCfg;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof BaseAvgScore))
			return false;
		else {
			BaseAvgScore mObj = (BaseAvgScore) obj;
			// An object whose id is null is unequal to every object, itself included.
			if (null == this.getId() || null == mObj.getId())
				return false;
			else
				return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId())
				return super.hashCode();
			else {
				// For a subclass named com.renrano.jpas.model.AvgScore with id 7, this hashes the
				// string "com.renrano.jpas.model.AvgScore:7". With a null id, the identity hash
				// above is returned and nothing is cached.
				String hashStr = this.getClass().getName() + ":"
						+ this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		// Object.toString prints the class name and the hex hashCode(), so this text follows the
		// id-based hash.
		return super.toString();
	}

}
