/*
 * Base persistent state for a department keyed by a String id. It carries a name, status, canNewPa
 * flag, expiry date, remark, sort, level, duty and people count, a parent Dept and a set of
 * further entries. equals and hashCode both use the trimmed id, so ids that differ only by
 * surrounding whitespace denote the same department. The hash is cached until setId clears it.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Dept;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseDept implements Serializable {

	/**
	 * Each PROP_ constant spells a property name matching a getter below; duty, peopCount and
	 * deptSet have no constant.
	 */
	public static String PROP_STATUS = "status";

	public static String PROP_CAN_NEW_PA = "canNewPa";

	public static String PROP_REMARK = "remark";

	public static String PROP_EXP_DATE = "expDate";

	public static String PROP_PARENT = "parent";

	public static String PROP_NAME = "name";

	public static String PROP_ID = "id";

	public static String PROP_LEVEL = "level";

	public static String PROP_SORT = "sort";

	// constructors
	public BaseDept() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseDept(String id) {
		setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseDept(String id, Boolean canNewPa, Long status, String name) {

		setId(id);
		setCanNewPa(canNewPa);
		setStatus(status);
		setName(name);
		// initialize runs after the four required fields are assigned.
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE stands for "hash not computed"; setId restores it.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String _id;

	// fields
	private Boolean _canNewPa;

	private Long _status;

	private Date _expDate;

	private String _name;

	private String _remark;

	private Integer _sort;
	
	private String _duty;
	
	public String getDuty() {
		return _duty;
	}

	public void setDuty(String duty) {
		this._duty = duty;
	}

	private Long _peopCount;
	public Long getPeopCount() {
		return _peopCount;
	}

	public void setPeopCount(Long count) {
		this._peopCount = count;
	}

	private Long _level;

	// many to one
	private Dept _parent;

	/**
	 * A raw Set, so any object type can be added. It stays null until setDeptSet or addToDeptSet
	 * assigns it.
	 */
	private Set _deptSet;

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		this._id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public Boolean getCanNewPa() {
		return _canNewPa;
	}

	public void setCanNewPa(Boolean canNewPa) {
		this._canNewPa = canNewPa;
	}

	public Long getStatus() {
		return _status;
	}

	public void setStatus(Long status) {
		this._status = status;
	}

	public Date getExpDate() {
		return _expDate;
	}

	public void setExpDate(Date expDate) {
		this._expDate = expDate;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public String getRemark() {
		return _remark;
	}

	public void setRemark(String remark) {
		this._remark = remark;
	}

	public Long getLevel() {
		return _level;
	}

	public void setLevel(Long level) {
		this._level = level;
	}

	public Dept getParent() {
		return _parent;
	}

	public void setParent(Dept parent) {
		this._parent = parent;
	}

	public Set getDeptSet() {
		return _deptSet;
	}

	public void setDeptSet(Set deptSet) {
		this._deptSet = deptSet;
	}

	public void addToDeptSet(Object obj) {
		// A HashSet is created on the first add, so callers need not call setDeptSet first. An
		// element equal to one already present leaves the set unchanged.
		if (null == this._deptSet)
			this._deptSet = new HashSet();
		this._deptSet.add(obj);
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof BaseDept))
			return false;
		else {
			BaseDept mObj = (BaseDept) obj;
			// If either id is null the result is false. Otherwise the ids are compared after
			// trim(), so "D01 " equals "D01".
			if (null == this.getId() || null == mObj.getId())
				return false;
			else
				return (this.getId().trim().equals(
						mObj.getId().trim()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId())
				return super.hashCode();
			else {
				// Hashing the trimmed id keeps equal ids on one hash. For a subclass
				// com.renrano.jpas.model.Dept, the ids "D01 " and "D01" both hash
				// "com.renrano.jpas.model.Dept:" followed by the decimal hash code of "D01".
				String hashStr = this.getClass().getName() + ":"
						+ this.getId().trim().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}

	public void setSort(Integer sort) {
		this._sort = sort;
	}

	public Integer getSort() {
		return _sort;
	}
}
