/*
 * Holds one indicator template as a serializable bean keyed by a Long id, with a name, a
 * description, a Long scale and a reference to its IndSort. It carries the same fields as the
 * indicator bean except the paper and display number. Equality and hashing rest only on the id,
 * and the hash is cached until setId resets it.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.IndSort;

import java.io.Serializable;

public abstract class BaseIndicatorTemplate  implements Serializable {

	public static String PROP_SORT = "sort";
	public static String PROP_NAME = "name";
	public static String PROP_ID = "id";
	public static String PROP_DESC = "desc";
	public static String PROP_SCALE = "scale";


	// constructors
	public BaseIndicatorTemplate () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseIndicatorTemplate (Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor with initial field values
	 */
	public BaseIndicatorTemplate (
		Long id,
		IndSort sort,
		String name,
		Long scale) {

		this.setId(id);
		this.setSort(sort);
		this.setName(name);
		this.setScale(scale);
		initialize();
	}

	/**
	 * Empty hook run at the end of every constructor, after the setters, for subclasses to
	 * override.
	 */
	protected void initialize () {}



	// cached hash, reset whenever the id changes
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private String _desc;
	private String _name;
	private Long _scale;

	private IndSort _sort;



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

	public IndSort getSort () {
		return _sort;
	}

	public void setSort (IndSort sort) {
		this._sort = sort;
	}

	/**
	 * Sets the value read by getScale; the full constructor also sets it.
	 */
	public void setScale (Long _scale) {
		this._scale = _scale;
	}

	public Long getScale () {
		return _scale;
	}
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseIndicatorTemplate)) return false;
		else {
			BaseIndicatorTemplate mObj = (BaseIndicatorTemplate) obj;
			// False when either id is null, so a new template equals neither another template nor
			// itself.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode () {
		// Example: id 12 caches the hash of the runtime class name plus ':12'; a later setId puts
		// back the MIN_VALUE marker.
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
