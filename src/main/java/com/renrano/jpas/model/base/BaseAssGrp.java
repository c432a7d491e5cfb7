package com.renrano.jpas.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Identity for equals and hashCode rests on the Long id alone.
 */
public abstract class BaseAssGrp
	implements Serializable
{

	public static String PROP_SCALE = "scale";
	public static String PROP_ASS_CFG = "assCfg";
	public static String PROP_NAME = "name";
	public static String PROP_SHOW_INDS = "showInds";
	public static String PROP_ID = "id";


	// constructors
	public BaseAssGrp () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAssGrp (Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor with additional fields
	 */
	public BaseAssGrp (
			Long id,
			com.renrano.jpas.model.AssCfg assCfg,
			java.lang.String name,
			java.lang.String showInds,
			Long scale)
	{

		// Fields are set before initialize so the hook sees them; assGrpDPSet stays null.
		this.setId(id);
		this.setAssCfg(assCfg);
		this.setName(name);
		this.setShowInds(showInds);
		this.setScale(scale);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private java.lang.String _name;
	private java.lang.String _showInds;
	private Long _scale;

	private com.renrano.jpas.model.AssCfg _assCfg;
	private Set _assGrpDPSet;


	public Long getId () {
		return _id;
	}

	public void setId (Long id) {
		this._id = id;
		// Drop the cached hash, since it was derived from the old id.
		this.hashCode = Integer.MIN_VALUE;
	}



	/**
	 * @return java.lang.String
	 */
	public java.lang.String getName () {
		return _name;
	}

	/**
	 * Set the value related to the column: name
	 * @param name the value for name
	 */
	public void setName (java.lang.String name) {
		this._name = name;
	}

	/**
	 * @return java.lang.String
	 */
	public java.lang.String getShowInds () {
		return _showInds;
	}

	/**
	 * Set the value related to the column: showInds
	 * @param showInds the value for showInds
	 */
	public void setShowInds (java.lang.String showInds) {
		this._showInds = showInds;
	}

	/**
	 * @return java.lang.Long
	 */
	public java.lang.Long getScale () {
		return _scale;
	}

	/**
	 * Set the value related to the column: scale
	 * @param scale the value for scale
	 */
	public void setScale (Long scale) {
		this._scale = scale;
	}

	

	public com.renrano.jpas.model.AssCfg getAssCfg () {
		return _assCfg;
	}

	public void setAssCfg (com.renrano.jpas.model.AssCfg assCfg) {
		this._assCfg = assCfg;
	}


	/**
	 * Return the value associated with the column: assGrpDPSet.
	 */
	public Set getAssGrpDPSet () {
		return _assGrpDPSet;
	}

	/**
	 * Set the value related to the column: assGrpDPSet.
	 * @param assGrpDPSet The value for the assGrpDPSet.
	 */
	public void setAssGrpDPSet (Set assGrpDPSet) {
		this._assGrpDPSet = assGrpDPSet;
	}

	public void addToAssGrpDPSet (Object obj) {
		// Created lazily on first add, so getAssGrpDPSet returns null until then, unless
		// setAssGrpDPSet was called.
		if (null == _assGrpDPSet) _assGrpDPSet = new HashSet();
		_assGrpDPSet.add(obj);
	}
	
	



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.renrano.jpas.model.base.BaseAssGrp)) return false;
		else {
			com.renrano.jpas.model.base.BaseAssGrp mObj = (com.renrano.jpas.model.base.BaseAssGrp) obj;
			// Objects without an id are never equal, not even to themselves.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, fall back to the identity hash and cache nothing. The hash changes
			// once an id is assigned.
			if (null == this.getId()) return super.hashCode();
			else {
				// For id 12 the string is the runtime class name followed by ":12", then hashed
				// with String.hashCode.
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
