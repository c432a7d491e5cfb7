/*
 * Holds one score record with the same scoring fields and id-based identity as BaseScore, but
 * stores employee, dept and post as plain strings rather than linked objects. equals compares only
 * the Long ids, and hashCode caches a value derived from the runtime class name and id; setId
 * clears that cache. Constructors assign through the setters and then call the initialize hook.
 * The PROP_ constants name each property as text.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;

public abstract class BaseScore2 implements Serializable {

	/**
	 * Property names as strings, each matching its accessor pair; PROP_EMPLOYEE, PROP_DEPT and
	 * PROP_POST name string properties in this class.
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
	 * Despite the constant's name, its value "increment" matches getIncrement and setIncrement.
	 */
	public static String PROP_MOD_ADD = "increment";

	// constructors
	public BaseScore2 () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseScore2 (Long _id) {
		this.setId(_id);
		initialize();
	}

	/**
	 * Nine values are set: _empId, _deptId and _postId go into the employee, dept and post fields
	 * through their setters, while modPaperScore, handinScore, orgPaperScore, paperScore,
	 * modReason and increment remain null.
	 */
	public BaseScore2 (
		Long _id,
		java.lang.String _grade,
		java.lang.String _modGrade,
		java.lang.Float _modScore,
		java.lang.Float _score,
		java.lang.Long _paCfg,
		String _empId,
		String _deptId,
		String _postId ) {

		this.setId(_id);
		this.setGrade(_grade);
		this.setModGrade(_modGrade);
		this.setModScore(_modScore);
		this.setScore(_score);
		this.setPaCfg(_paCfg);
		this.setEmployee( _empId );
		this.setDept( _deptId );
		this.setPost( _postId );
		// Called last so an override of the hook sees every value already assigned.
		initialize();
	}

	/**
	 * Does nothing here; subclasses override it to run extra setup at the end of each constructor.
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
	private java.lang.Long _paCfg;
	/**
	 * These three hold whatever strings reach setEmployee, setDept and setPost; nothing here
	 * checks or resolves them.
	 */
	private java.lang.String _employee;
	private java.lang.String _dept;
	private java.lang.String _post;
	private java.lang.Float _increment;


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
		// Resetting to the Integer.MIN_VALUE marker forces hashCode to recompute from the new id
		// on its next call.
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



	public java.lang.String getEmployee () {
		return _employee;
	}

	public void setEmployee (java.lang.String _employee) {
		this._employee = _employee;
	}



	public java.lang.String getDept () {
		return _dept;
	}

	public void setDept (java.lang.String _dept) {
		this._dept = _dept;
	}



	public java.lang.String getPost () {
		return _post;
	}

	public void setPost (java.lang.String _post) {
		this._post = _post;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.renrano.jpas.model.base.BaseScore2)) return false;
		else {
			com.renrano.jpas.model.base.BaseScore2 mObj = (com.renrano.jpas.model.base.BaseScore2) obj;
			// A null id on either side yields false, even when an object is compared with itself;
			// two non-null ids decide through Long.equals.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode () {
		// No id means the identity hash is returned uncached. For id 7, Long's hash is 7, so the
		// cached value is the hash of "<runtime class name>:7"; if that hash were
		// Integer.MIN_VALUE it would be recomputed on each call.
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
		// Object's form, class name plus "@" and the hex of hashCode(), so the printed hash
		// follows the id once one is set.
		return super.toString();
	}

	public java.lang.Float getIncrement()
	{
		return this._increment;
	}

	public void setIncrement( java.lang.Float increment )
	{
		this._increment = increment;
	}

}
