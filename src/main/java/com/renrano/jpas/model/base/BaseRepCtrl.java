/*
 * Abstract serializable base for a persistent record keyed by a Long id that ties a Dept reference
 * and a paCfg number to prsnCount, repCount and repPer counts. Equality and the cached hash follow
 * the id only, and setId invalidates the cache.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Dept;

import java.io.Serializable;

public abstract class BaseRepCtrl implements Serializable {

	public static String PROP_DEPT = "dept";
	public static String PROP_REP_PER = "repPer";
	public static String PROP_PRSN_COUNT = "prsnCount";
	public static String PROP_ID = "id";
	public static String PROP_REP_COUNT = "repCount";
	public static String PROP_PA_CFG = "paCfg";

	// constructors
	public BaseRepCtrl() {
		initialize();
	}

	public BaseRepCtrl(Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * The full constructor fills only id, dept and paCfg; the three counts stay null until their
	 * setters run.
	 */
	public BaseRepCtrl(Long id, Dept dept, Long paCfg) {
		this.setId(id);
		this.setDept(dept);
		this.setPaCfg(paCfg);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE is the sentinel for an uncomputed hash.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		this._id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	// fields
	private Long _prsnCount;
	private Long _repCount;
	private Long _repPer;
	private Long _paCfg;

	// many to one
	private Dept _dept;

	public Long getPrsnCount() {
		return _prsnCount;
	}

	public void setPrsnCount(Long prsnCount) {
		this._prsnCount = prsnCount;
	}

	public Long getRepCount() {
		return _repCount;
	}

	public void setRepCount(Long repCount) {
		this._repCount = repCount;
	}

	public Long getRepPer() {
		return _repPer;
	}

	public void setRepPer(Long repPer) {
		this._repPer = repPer;
	}

	public Long getPaCfg() {
		return _paCfg;
	}

	public void setPaCfg(Long paCfg) {
		this._paCfg = paCfg;
	}

	public Dept getDept() {
		return _dept;
	}

	public void setDept(Dept dept) {
		this._dept = dept;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof BaseRepCtrl))
			return false;
		else {
			BaseRepCtrl mObj = (BaseRepCtrl) obj;
			// Two instances with null ids compare unequal, and an instance of any subclass equals
			// any other BaseRepCtrl instance with the same id.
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
				// Long.hashCode folds the high and low 32 bits together, so id 4294967296 (2^32)
				// contributes 1, the same as id 1, and both produce the same hash string.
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

}
