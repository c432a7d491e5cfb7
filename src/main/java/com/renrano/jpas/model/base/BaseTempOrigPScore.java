/*
 * Holds a serializable record keyed by a Long id, with a Float score kept beside a separate
 * scoreString, the string fields check, checked and advice, and the Long values assGrp and paCfg.
 * equals and hashCode depend only on the id, and the hash stays cached until setId changes the id.
 * Constructors store values through the setters before running the initialize hook. The PROP_
 * strings name each property for code that refers to it by text.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;

public abstract class BaseTempOrigPScore  implements Serializable {

	/**
	 * Each value equals the property name of its getter and setter, e.g. PROP_SCORE_STRING is
	 * "scoreString" for getScoreString.
	 */
	public static String PROP_CHECK = "check";
	public static String PROP_ASS_GRP = "assGrp";
	public static String PROP_SCORE = "score";
	public static String PROP_CHECKED = "checked";
	public static String PROP_ID = "id";
	public static String PROP_SCORE_STRING = "scoreString";
	public static String PROP_PA_CFG = "paCfg";
	public static String PROP_ADVICE = "advice";


	// constructors
	public BaseTempOrigPScore () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseTempOrigPScore (Long _id) {
		this.setId(_id);
		initialize();
	}

	/**
	 * Fills every declared field; the argument order, with checked before check, differs from the
	 * PROP_ constant order, so match arguments by parameter name.
	 */
	public BaseTempOrigPScore (
		Long _id,
		java.lang.String _checked,
		java.lang.Float _score,
		java.lang.String _scoreString,
		java.lang.String _check,
		java.lang.Long _assGrp,
		java.lang.Long _paCfg,
		java.lang.String _advice) {

		this.setId(_id);
		this.setChecked(_checked);
		this.setScore(_score);
		this.setScoreString(_scoreString);
		this.setCheck(_check);
		this.setAssGrp(_assGrp);
		this.setPaCfg(_paCfg);
		this.setAdvice(_advice);
		// Runs after all setters so an override of initialize can rely on the assigned values.
		initialize();
	}

	/**
	 * Empty extension point called at the end of each constructor.
	 */
	protected void initialize () {}



	// cached hash, reset whenever the id changes
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private java.lang.String _checked;
	private java.lang.Float _score;
	/**
	 * scoreString is set on its own; no code here keeps it in step with score.
	 */
	private java.lang.String _scoreString;
	private java.lang.String _check;
	private java.lang.Long _assGrp;
	private java.lang.Long _paCfg;
	private java.lang.String _advice;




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
		// Invalidates the cached hash so it is rebuilt from the new id.
		this.hashCode = Integer.MIN_VALUE;
	}



	public java.lang.String getChecked () {
		return _checked;
	}

	public void setChecked (java.lang.String _checked) {
		this._checked = _checked;
	}



	public java.lang.Float getScore () {
		return _score;
	}

	public void setScore (java.lang.Float _score) {
		this._score = _score;
	}



	public java.lang.String getScoreString () {
		return _scoreString;
	}

	public void setScoreString (java.lang.String _scoreString) {
		this._scoreString = _scoreString;
	}



	public java.lang.String getCheck () {
		return _check;
	}

	public void setCheck (java.lang.String _check) {
		this._check = _check;
	}



	public java.lang.Long getAssGrp () {
		return _assGrp;
	}

	public void setAssGrp (java.lang.Long _assGrp) {
		this._assGrp = _assGrp;
	}



	public java.lang.Long getPaCfg () {
		return _paCfg;
	}

	public void setPaCfg (java.lang.Long _paCfg) {
		this._paCfg = _paCfg;
	}



	public java.lang.String getAdvice () {
		return _advice;
	}

	public void setAdvice (java.lang.String _advice) {
		this._advice = _advice;
	}





	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.renrano.jpas.model.base.BaseTempOrigPScore)) return false;
		else {
			com.renrano.jpas.model.base.BaseTempOrigPScore mObj = (com.renrano.jpas.model.base.BaseTempOrigPScore) obj;
			// Returns false whenever either id is null; only two equal non-null ids make instances
			// equal.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode () {
		// Caches only when the id is non-null: for id 100, Long's hash is 100, so the stored value
		// is the hash of "<runtime class name>:100"; with a null id the identity hash is returned
		// each time.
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
		// Prints class name, "@" and the hex of the overridden hashCode().
		return super.toString();
	}


}
