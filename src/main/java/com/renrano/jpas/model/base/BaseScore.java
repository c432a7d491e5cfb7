/*
 * Holds one score record as a serializable bean whose identity rests only on its Long id: equals
 * compares ids, and hashCode caches a value built from the runtime class name and the id. Score
 * fields and the linked Employee, Dept and Post objects are set through paired getters and
 * setters. The constructors assign through those same setters and then call the overridable
 * initialize hook. The PROP_ strings give each property's name as text for code that names
 * properties by string.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Post;

import java.io.Serializable;

public abstract class BaseScore implements Serializable {

	/**
	 * Each PROP_ value is the bean property name behind the matching getter and setter, for
	 * example "modScore" for getModScore and setModScore.
	 */
	public static String PROP_MOD_SCORE = "modScore";
	public static String PROP_EMPLOYEE = "employee";
	public static String PROP_HANDIN_SCORE = "handinScore";
	public static String PROP_SCORE = "score";
	public static String PROP_POST = "post";
	public static String PROP_PA_CFG = "paCfg";
	public static String PROP_GRADE = "grade";
	public static String PROP_DEPT = "dept";
	public static String PROP_ORG_PAPER_SCORE = "orgPaperScore";
	public static String PROP_MOD_GRADE = "modGrade";
	public static String PROP_PAPER_SCORE = "paperScore";
	public static String PROP_ID = "id";
	public static String PROP_MOD_PAPER_SCORE = "modPaperScore";
	public static String PROP_MOD_REASON = "modReason";
	/**
	 * The constant's name differs from its value: "increment" matches getIncrement and
	 * setIncrement, and no property here is called modAdd.
	 */
	public static String PROP_MOD_ADD = "increment";

	// constructors
	public BaseScore () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseScore (Long _id) {
		this.setId(_id);
		initialize();
	}

	/**
	 * Sets nine fields; modPaperScore, handinScore, orgPaperScore, paperScore, modReason and
	 * increment stay null until their setters are called.
	 */
	public BaseScore (
		Long _id,
		Employee _employee,
		Dept _dept,
		Post _post,
		java.lang.String _grade,
		java.lang.String _modGrade,
		java.lang.Float _modScore,
		java.lang.Float _score,
		java.lang.Long _paCfg) {

		this.setId(_id);
		this.setEmployee(_employee);
		this.setDept(_dept);
		this.setPost(_post);
		this.setGrade(_grade);
		this.setModGrade(_modGrade);
		this.setModScore(_modScore);
		this.setScore(_score);
		this.setPaCfg(_paCfg);
		// initialize runs after the setters, so an override already sees the values passed in.
		initialize();
	}

	/**
	 * Empty hook for subclasses, run at the end of every constructor; because it runs inside the
	 * constructor, an override executes before that subclass's own field initializers.
	 */
	protected void initialize () {}



	// cached hash, reset whenever the id changes
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private java.lang.Float _modPaperScore;
	private java.lang.String _grade;
	private java.lang.Float _handinScore;
	private java.lang.Float _orgPaperScore;
	private java.lang.String _modGrade;
	private java.lang.Float _modScore;
	private java.lang.Float _score;
	private java.lang.Float _paperScore;
	private java.lang.String _modReason;
	/**
	 * paCfg is kept as a bare Long, unlike employee, dept and post, which hold objects.
	 */
	private java.lang.Long _paCfg;
	private java.lang.Float _increment;

	private com.renrano.jpas.model.Employee _employee;
	private com.renrano.jpas.model.Dept _dept;
	private com.renrano.jpas.model.Post _post;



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
		// Clears the cached hash so the next hashCode call rebuilds it from the new id; an object
		// already stored in a hashed collection under the old hash will not be found there after
		// the id changes.
		this.hashCode = Integer.MIN_VALUE;
	}



	public java.lang.Float getModPaperScore () {
		return _modPaperScore;
	}

	public void setModPaperScore (java.lang.Float _modPaperScore) {
		this._modPaperScore = _modPaperScore;
	}



	public java.lang.String getGrade () {
		return _grade;
	}

	public void setGrade (java.lang.String _grade) {
		this._grade = _grade;
	}



	public java.lang.Float getHandinScore () {
		return _handinScore;
	}

	public void setHandinScore (java.lang.Float _handinScore) {
		this._handinScore = _handinScore;
	}



	public java.lang.Float getOrgPaperScore () {
		return _orgPaperScore;
	}

	public void setOrgPaperScore (java.lang.Float _orgPaperScore) {
		this._orgPaperScore = _orgPaperScore;
	}



	public java.lang.String getModGrade () {
		return _modGrade;
	}

	public void setModGrade (java.lang.String _modGrade) {
		this._modGrade = _modGrade;
	}



	public java.lang.Float getModScore () {
		return _modScore;
	}

	public void setModScore (java.lang.Float _modScore) {
		this._modScore = _modScore;
	}



	public java.lang.Float getScore () {
		return _score;
	}

	public void setScore (java.lang.Float _score) {
		this._score = _score;
	}



	public java.lang.Float getPaperScore () {
		return _paperScore;
	}

	public void setPaperScore (java.lang.Float _paperScore) {
		this._paperScore = _paperScore;
	}



	public java.lang.String getModReason () {
		return _modReason;
	}

	public void setModReason (java.lang.String _modReason) {
		this._modReason = _modReason;
	}



	public java.lang.Long getPaCfg () {
		return _paCfg;
	}

	public void setPaCfg (java.lang.Long _paCfg) {
		this._paCfg = _paCfg;
	}



	public com.renrano.jpas.model.Employee getEmployee () {
		return _employee;
	}

	public void setEmployee (com.renrano.jpas.model.Employee _employee) {
		this._employee = _employee;
	}



	public com.renrano.jpas.model.Dept getDept () {
		return _dept;
	}

	public void setDept (com.renrano.jpas.model.Dept _dept) {
		this._dept = _dept;
	}



	public com.renrano.jpas.model.Post getPost () {
		return _post;
	}

	public void setPost (com.renrano.jpas.model.Post _post) {
		this._post = _post;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.renrano.jpas.model.base.BaseScore)) return false;
		else {
			com.renrano.jpas.model.base.BaseScore mObj = (com.renrano.jpas.model.base.BaseScore) obj;
			// If either id is null the result is false, so two instances without ids never match;
			// otherwise the Long ids decide, and any BaseScore subtype is accepted.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode () {
		// Integer.MIN_VALUE marks an empty cache. With a null id the identity hash is returned and
		// nothing is cached; with id 42, Long's hash is 42, so the string "<runtime class
		// name>:42" is hashed and stored.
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
		// Object.toString appends the hex form of hashCode(), so once an id is set the text
		// carries the id-based hash.
		return super.toString();
	}


	public java.lang.Float getIncrement()
	{
		return _increment;
	}

	public void setIncrement( java.lang.Float increment )
	{
		this._increment = increment;
	}

}
