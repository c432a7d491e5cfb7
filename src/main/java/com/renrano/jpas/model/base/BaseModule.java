package com.renrano.jpas.model.base;

import java.io.Serializable;

/**
 * Persistent base for modules. Identity rests on the id, and the PROP_ constants name each
 * property.
 */
public abstract class BaseModule implements Serializable {

	public static String PROP_LINK = "link";
	public static String PROP_ROLE_MASK = "roleMask";
	public static String PROP_PARENT = "parent";
	public static String PROP_NAME = "name";
	public static String PROP_ID = "id";

	// constructors
	public BaseModule () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseModule (Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseModule (
		Long id,
		String roleMask,
		Long parent,
		String name,
		String link) {

		this.setId(id);
		this.setRoleMask(roleMask);
		this.setParent(parent);
		this.setName(name);
		this.setLink(link);
		initialize();
	}

	protected void initialize () {}

	/**
	 * This field is declared after the constructors but is still initialized before any
	 * constructor body runs, so the setId call there is not undone. Integer.MIN_VALUE means no
	 * hash is cached.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	public Long getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (Long id) {
		this._id = id;
		// Changing the id drops the cached hash. Keep the id stable while the object sits in a
		// hash-based collection.
		this.hashCode = Integer.MIN_VALUE;
	}



	// fields
	private String _roleMask;
	/**
	 * parent is a Long value, not a Module reference.
	 */
	private Long _parent;
	private String _name;
	private String _link;

	/**
	 * Return the role mask
	 */
	public String getRoleMask () {
		return _roleMask;
	}

	/**
	 * Set the role mask
	 * @param roleMask the role mask value
	 */
	public void setRoleMask (String roleMask) {
		this._roleMask = roleMask;
	}

	/**
	 * Return the parent
	 */
	public Long getParent () {
		return _parent;
	}

	/**
	 * Set the parent
	 * @param parent the parent value
	 */
	public void setParent (Long parent) {
		this._parent = parent;
	}

	/**
	 * Return the name
	 */
	public String getName () {
		return _name;
	}

	/**
	 * Set the name
	 * @param name the name value
	 */
	public void setName (String name) {
		this._name = name;
	}

	/**
	 * Return the link
	 */
	public String getLink () {
		return _link;
	}

	/**
	 * Set the link
	 * @param link the link value
	 */
	public void setLink (String link) {
		this._link = link;
	}

	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseModule)) return false;
		else {
			BaseModule mObj = (BaseModule) obj;
			// Both ids must be present for equality, so two modules without ids never compare
			// equal.
			if ((null == this.getId()) || (null == mObj.getId())) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id yet, the identity hash is returned uncached, so the value changes once an
			// id is assigned.
			if (null == this.getId()) return super.hashCode();
			else {
				// For id 12 this hashes the runtime class name followed by ":12".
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
