/*
 * Holds the persistent state of a grade record keyed by a Long id, with a required type and name,
 * an optional desc, and an untyped set of related objects. equals and hashCode rest only on the
 * id, and the hash is cached until setId replaces the id. The set can be replaced through its
 * setter or grown one element at a time through addToGradeStdSet.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseGrade implements Serializable {

	public static String PROP_TYPE = "type";
	public static String PROP_NAME = "name";
	public static String PROP_ID = "id";
	public static String PROP_DESC = "desc";


	// constructors
	public BaseGrade () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseGrade (Long id) {
		setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseGrade (
		Long id,
		Long type,
		String name) {

		setId(id);
		setType(type);
		setName(name);
		initialize();
	}

	protected void initialize () {}



	/**
	 * This field holds the cached hash; Integer.MIN_VALUE means none is stored yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private Long _type;
	private String _desc;
	private String _name;

	// collections
	private Set _gradeStdSet;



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


	public Long getType () {
		return _type;
	}

	public void setType (Long type) {
		this._type = type;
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


	public Set getGradeStdSet () {
		return _gradeStdSet;
	}

	public void setGradeStdSet (Set gradeStdSet) {
		this._gradeStdSet = gradeStdSet;
	}

	/**
	 * The raw Set is null until it is assigned or first added to. This method creates a HashSet on
	 * first use, so callers need not call setGradeStdSet beforehand, and otherwise it adds to
	 * whatever set is already held.
	 */
	public void addToGradeStdSet (Object obj) {
		if (null == this._gradeStdSet) this._gradeStdSet = new HashSet();
		// A duplicate, judged by the element's own equals and hashCode, leaves the set unchanged.
		this._gradeStdSet.add(obj);
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseGrade)) return false;
		else {
			BaseGrade mObj = (BaseGrade) obj;
			// A null id on either side makes equals return false.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode () {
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
