/*
 * Holds the persistent state of a grade group keyed by a Long id. It has a required name,
 * many-to-one links to a PaCfg and a Grade, an optional desc, and an untyped set of related
 * objects. Identity follows the id alone: equals compares ids, and hashCode caches a value built
 * from the runtime class name and the id. The set can be replaced through its setter or grown one
 * element at a time through addToGradeGrpDPSet.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Grade;
import com.renrano.jpas.model.PaCfg;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseGradeGrp implements Serializable {

	public static String PROP_GRADE = "grade";
	public static String PROP_NAME = "name";
	public static String PROP_ID = "id";
	public static String PROP_PA_CFG = "paCfg";
	public static String PROP_DESC = "desc";


	// constructors
	public BaseGradeGrp () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseGradeGrp (Long id) {
		setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseGradeGrp (
		Long id,
		PaCfg paCfg,
		Grade grade,
		String name) {

		// The setters run before initialize, so an overriding initialize sees the id, config,
		// grade and name already set.
		setId(id);
		setPaCfg(paCfg);
		setGrade(grade);
		setName(name);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private String _desc;
	private String _name;

	// many to one
	private PaCfg _paCfg;
	private Grade _grade;

	// collections
	private Set _gradeGrpDPSet;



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


	public String getDesc () {
		return _desc;
	}

	public void setDesc (String desc) {
		this._desc = desc;
	}


	public String getName () {
		return _name;
	}

	public void setName (String name) {
		this._name = name;
	}


	public PaCfg getPaCfg () {
		return _paCfg;
	}

	public void setPaCfg (PaCfg paCfg) {
		this._paCfg = paCfg;
	}


	public Grade getGrade () {
		return _grade;
	}

	public void setGrade (Grade grade) {
		this._grade = grade;
	}


	public Set getGradeGrpDPSet () {
		return _gradeGrpDPSet;
	}

	public void setGradeGrpDPSet (Set gradeGrpDPSet) {
		this._gradeGrpDPSet = gradeGrpDPSet;
	}

	/**
	 * The raw set stays null until it is assigned or the first element is added here. This method
	 * lazily creates a HashSet so that adding works without a prior setter call.
	 */
	public void addToGradeGrpDPSet (Object obj) {
		if (null == this._gradeGrpDPSet) this._gradeGrpDPSet = new HashSet();
		this._gradeGrpDPSet.add(obj);
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseGradeGrp)) return false;
		else {
			BaseGradeGrp mObj = (BaseGradeGrp) obj;
			// Ids are compared with Long.equals, so groups match by numeric id value, and a group
			// without an id matches none.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the Object identity hash is returned and nothing is cached.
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
