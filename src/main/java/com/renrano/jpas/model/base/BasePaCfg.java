/*
 * Abstract serializable bean that stores one record's values as nullable boxed fields, with a Long
 * id as its key and two sets that are created on first add. Identity depends only on the id:
 * equals compares ids, and hashCode builds a value from the runtime class name and the id's hash,
 * then caches it in a field that setId clears. Each constructor assigns its arguments through the
 * setters first and calls the empty initialize hook last. The PROP_ constants give each property's
 * name as a string.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;

public abstract class BasePaCfg implements Serializable {

	/**
	 * Each value is spelled like the bean property it names. For example, PROP_MIN_SCORE is
	 * "minScore", which matches getMinScore and setMinScore.
	 */
	public static String PROP_TYPE = "type";
	public static String PROP_MIN_SCORE = "minScore";
	public static String PROP_STATUS = "status";
	public static String PROP_END_DATE = "endDate";
	public static String PROP_START_DATE = "startDate";
	public static String PROP_DESC = "desc";
	public static String PROP_YEAR = "year";
	public static String PROP_REVISE = "revise";
	public static String PROP_REP_FLAG = "repFlag";
	public static String PROP_MONTH_SEASON = "monthSeason";
	public static String PROP_REMAIN_OS = "remainOs";
	public static String PROP_PAUSE_FLAG = "pauseFlag";
	public static String PROP_NAME = "name";
	public static String PROP_MAX_SCORE = "maxScore";
	public static String PROP_ID = "id";
	public static String PROP_CREATOR = "creator";

	// constructors
	public BasePaCfg() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BasePaCfg(java.lang.Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BasePaCfg(java.lang.Long id, java.lang.Long remainOs,
			java.lang.Long type, java.lang.Long revise,
			java.lang.Long status, java.lang.String name,
			java.lang.Long repFlag) {

		// setId runs first and clears the cached hash. The other setters only store values, so
		// their order does not matter before initialize runs.
		this.setId(id);
		this.setRemainOs(remainOs);
		this.setType(type);
		this.setRevise(revise);
		this.setStatus(status);
		this.setName(name);
		this.setRepFlag(repFlag);
		initialize();
	}

	/**
	 * Called at the end of every constructor, so an override can set defaults. It runs before the
	 * subclass's own field initializers, so those fields are still unset inside it.
	 */
	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE means no hash has been cached yet. If a computed hash happens to equal it,
	 * the value is recomputed on every call but stays the same.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Long _id;

	// fields
	private java.lang.String _year;
	private java.lang.Long _monthSeason;
	private java.lang.Long _remainOs;
	private java.lang.Long _type;
	private java.lang.Float _minScore;
	private java.lang.Long _revise;
	private java.lang.String _desc;
	private java.lang.Long _status;
	private java.lang.String _name;
	private java.lang.Long _repFlag;
	private java.util.Date _startDate;
	private java.util.Date _endDate;
	private java.lang.Float _maxScore;
	private java.lang.Long _pauseFlag;
	private java.lang.String _creator;

	// collections
	private java.util.Set _periodSet;
	/**
	 * Like _periodSet, this is null until it is set or added to.
	 */
	private java.util.Set _flowSet;

	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Long getId() {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * 
	 * @param id
	 *            the new ID
	 */
	public void setId(java.lang.Long id) {
		this._id = id;
		// Changing the id changes the hash. Do not change it while the object sits in a hashed
		// collection, or lookups will search the wrong bucket.
		this.hashCode = Integer.MIN_VALUE;
	}

	public java.lang.String getYear() {
		return _year;
	}

	public void setYear(java.lang.String year) {
		this._year = year;
	}

	public java.lang.Long getMonthSeason() {
		return _monthSeason;
	}

	public void setMonthSeason(java.lang.Long monthSeason) {
		this._monthSeason = monthSeason;
	}

	public java.lang.Long getRemainOs() {
		return _remainOs;
	}

	public void setRemainOs(java.lang.Long remainOs) {
		this._remainOs = remainOs;
	}

	public java.lang.Long getType() {
		return _type;
	}

	public void setType(java.lang.Long type) {
		this._type = type;
	}

	public java.lang.Float getMinScore() {
		return _minScore;
	}

	public void setMinScore(java.lang.Float minScore) {
		this._minScore = minScore;
	}

	public java.lang.Long getRevise() {
		return _revise;
	}

	public void setRevise(java.lang.Long revise) {
		this._revise = revise;
	}

	public java.lang.String getDesc() {
		return _desc;
	}

	public void setDesc(java.lang.String desc) {
		this._desc = desc;
	}

	public java.lang.Long getStatus() {
		return _status;
	}

	public void setStatus(java.lang.Long status) {
		this._status = status;
	}

	public java.lang.String getName() {
		return _name;
	}

	public void setName(java.lang.String name) {
		this._name = name;
	}

	public java.lang.Long getRepFlag() {
		return _repFlag;
	}

	public void setRepFlag(java.lang.Long repFlag) {
		this._repFlag = repFlag;
	}

	public java.util.Date getStartDate() {
		return _startDate;
	}

	public void setStartDate(java.util.Date startDate) {
		this._startDate = startDate;
	}

	public java.util.Date getEndDate() {
		return _endDate;
	}

	public void setEndDate(java.util.Date endDate) {
		this._endDate = endDate;
	}

	public java.lang.Float getMaxScore() {
		return _maxScore;
	}

	public void setMaxScore(java.lang.Float maxScore) {
		this._maxScore = maxScore;
	}

	public java.lang.Long getPauseFlag() {
		return _pauseFlag;
	}

	public void setPauseFlag(java.lang.Long pauseFlag) {
		this._pauseFlag = pauseFlag;
	}

	/**
	 * Returns the stored set itself, which may be null.
	 */
	public java.util.Set getPeriodSet() {
		return _periodSet;
	}

	public void setPeriodSet(java.util.Set periodSet) {
		this._periodSet = periodSet;
	}

	public void addToPeriodSet(java.lang.Object obj) {
		// Creates a HashSet on the first add. Adding an element that equals one already present
		// has no effect.
		if (null == this._periodSet)
			this._periodSet = new java.util.HashSet();
		_periodSet.add(obj);
	}

	public java.util.Set getFlowSet() {
		return _flowSet;
	}

	public void setFlowSet(java.util.Set flowSet) {
		this._flowSet = flowSet;
	}

	public void addToFlowSet(java.lang.Object obj) {
		if (null == this._flowSet)
			this._flowSet = new java.util.HashSet();
		_flowSet.add(obj);
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof BasePaCfg))
			return false;
		else {
			BasePaCfg mObj = (BasePaCfg) obj;
			// An object with a null id equals nothing, not even itself. Any BasePaCfg subclass
			// with the same non-null id counts as equal.
			if (null == this.getId() || null == mObj.getId())
				return false;
			else
				return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Until an id exists, the identity hash is returned and not cached, so the hash
			// changes once an id is assigned.
			if (null == this.getId())
				return super.hashCode();
			else {
				// Example: for class com.renrano.jpas.model.PaCfg with id 42, Long's hash of 42 is
				// 42. The string "com.renrano.jpas.model.PaCfg:42" is then hashed and cached.
				String hashStr = this.getClass().getName() + ":"
						+ this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		// Object's toString prints the class name and the hex form of hashCode(), so once an id is
		// set the output reflects the id-based hash.
		return super.toString();
	}

	public java.lang.String getCreator() {
		return _creator;
	}

	public void setCreator(java.lang.String creator) {
		this._creator = creator;
	}

}
