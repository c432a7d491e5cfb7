/*
 * Base persistent state for a calculation template: a Long id, a name, an expression and an
 * optional desc. Only the id decides equality and hashing, and the hash is cached until the id
 * changes.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;

public abstract class BaseCalTemplate implements Serializable {
	/**
	 * Each PROP_ constant spells the name of a property whose getter and setter appear below.
	 */
	public static String PROP_EXPRESSION = "expression";

	public static String PROP_NAME = "name";

	public static String PROP_ID = "id";

	public static String PROP_DESC = "desc";

	// constructors
	public BaseCalTemplate() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseCalTemplate(Long id) {
		setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseCalTemplate(Long id, String name, String expression) {

		setId(id);
		setName(name);
		setExpression(expression);
		// The initialize hook runs after the required fields are set.
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE means no cached hash yet; setId puts this value back.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private String _desc;

	private String _name;

	private String _expression;

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		this._id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getDesc() {
		return _desc;
	}

	public void setDesc(String desc) {
		this._desc = desc;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public String getExpression() {
		return _expression;
	}

	public void setExpression(String expression) {
		this._expression = expression;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof BaseCalTemplate))
			return false;
		else {
			BaseCalTemplate mObj = (BaseCalTemplate) obj;
			// With a null id on either side the result is false, even when obj is this same
			// object.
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
				// For a subclass com.renrano.jpas.model.CalTemplate with id 3, the hashed string
				// is "com.renrano.jpas.model.CalTemplate:3". Until an id exists, no value is
				// cached.
				String hashStr = this.getClass().getName() + ":"
						+ this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}

}
