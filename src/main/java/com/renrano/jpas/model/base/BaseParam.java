/*
 * Abstract serializable bean with a Long id and four value fields (kind, value, number, flag) and
 * no collections. Identity is by id alone: equals compares ids, and hashCode is derived from the
 * runtime class name and the id, cached until setId clears it. Constructors assign values through
 * the setters before calling the empty initialize hook.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;

public abstract class BaseParam implements Serializable {

	public static String PROP_PARA_VALUE = "paraValue";
	public static String PROP_PARA_FLAG = "paraFlag";
	public static String PROP_PARA_NO = "paraNo";
	public static String PROP_PARA_KIND = "paraKind";
	public static String PROP_ID = "id";

	// constructors
	public BaseParam() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseParam(java.lang.Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseParam(java.lang.Long id, java.lang.Long paraKind,
			java.lang.String paraValue, java.lang.Long paraNo,
			java.lang.Long paraFlag) {

		// setId runs first and resets the cached hash. The remaining setters only store values.
		this.setId(id);
		this.setParaKind(paraKind);
		this.setParaValue(paraValue);
		this.setParaNo(paraNo);
		this.setParaFlag(paraFlag);
		initialize();
	}

	/**
	 * Overridable hook run last by every constructor, before any subclass field initializers.
	 */
	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Long _id;

	// fields
	private java.lang.Long _paraKind;
	private java.lang.String _paraValue;
	private java.lang.Long _paraNo;
	private java.lang.Long _paraFlag;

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
		this.hashCode = Integer.MIN_VALUE;
	}

	public java.lang.Long getParaKind() {
		return _paraKind;
	}

	public void setParaKind(java.lang.Long paraKind) {
		this._paraKind = paraKind;
	}

	public java.lang.String getParaValue() {
		return _paraValue;
	}

	public void setParaValue(java.lang.String paraValue) {
		this._paraValue = paraValue;
	}

	public java.lang.Long getParaNo() {
		return _paraNo;
	}

	public void setParaNo(java.lang.Long paraNo) {
		this._paraNo = paraNo;
	}

	public java.lang.Long getParaFlag() {
		return _paraFlag;
	}

	public void setParaFlag(java.lang.Long paraFlag) {
		this._paraFlag = paraFlag;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof BaseParam))
			return false;
		else {
			BaseParam mObj = (BaseParam) obj;
			// Unsaved objects with a null id never compare equal, even to themselves.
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
				// Example: id 7 on class X gives the string "X:7", whose hash is cached.
				String hashStr = this.getClass().getName() + ":"
						+ this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		// Object's toString includes hashCode() in hex, so it reflects the id-based hash once an
		// id exists.
		return super.toString();
	}

}
