/*
 * Abstract serializable base for a persistent record keyed by a Long id that links two Employee
 * references, check and checked, with assGrp and paCfg numbers. equals and hashCode depend on the
 * id alone. The hash is cached after first use and cleared by setId, and constructors set values
 * and then call the initialize hook.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Employee;

import java.io.Serializable;

public abstract class BasePtpCfg implements Serializable {

	public static String PROP_CHECK = "check";
	public static String PROP_ASS_GRP = "assGrp";
	public static String PROP_CHECKED = "checked";
	public static String PROP_ID = "id";
	public static String PROP_PA_CFG = "paCfg";

	// constructors
	public BasePtpCfg() {
		initialize();
	}

	public BasePtpCfg(Long id) {
		this.setId(id);
		initialize();
	}

	public BasePtpCfg(Long id, Employee check, Employee checked, Long assGrp,
			Long paCfg) {
		this.setId(id);
		this.setCheck(check);
		this.setChecked(checked);
		this.setAssGrp(assGrp);
		this.setPaCfg(paCfg);
		initialize();
	}

	/**
	 * Runs last in every constructor, after the id and other values are assigned, so an override
	 * can read them.
	 */
	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	public Long getId() {
		return _id;
	}

	/**
	 * Clearing the cached hash makes the next hashCode call recompute from the new id.
	 */
	public void setId(Long id) {
		this._id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	// fields
	private Long _assGrp;
	private Long _paCfg;

	// many to one
	private Employee _check;
	private Employee _checked;

	public Long getAssGrp() {
		return _assGrp;
	}

	public void setAssGrp(Long assGrp) {
		this._assGrp = assGrp;
	}

	public Long getPaCfg() {
		return _paCfg;
	}

	public void setPaCfg(Long paCfg) {
		this._paCfg = paCfg;
	}

	public Employee getCheck() {
		return _check;
	}

	public void setCheck(Employee check) {
		this._check = check;
	}

	public Employee getChecked() {
		return _checked;
	}

	public void setChecked(Employee checked) {
		this._checked = checked;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof BasePtpCfg))
			return false;
		else {
			BasePtpCfg mObj = (BasePtpCfg) obj;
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
				// For a Long id of 7 the id hash is 7, so the string hashed is the runtime class
				// name followed by ":7".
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
