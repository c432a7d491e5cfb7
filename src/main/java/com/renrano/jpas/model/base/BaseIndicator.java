/*
 * Holds one indicator as a serializable bean keyed by a Long id, with a name, a description, a
 * Long scale and display number, and direct references to its Paper and IndSort objects rather
 * than their ids. The full constructor sets every field except desc through the setters and then
 * calls the overridable initialize hook. equals and hashCode use only the id, and the hash is
 * cached until setId clears it.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.IndSort;
import com.renrano.jpas.model.Paper;

import java.io.Serializable;

public abstract class BaseIndicator  implements Serializable {

	/**
	 * PROP_ constants spell the bean property names; PROP_SORT refers to the IndSort reference,
	 * not a number.
	 */
	public static String PROP_SORT = "sort";
	public static String PROP_SCALE = "scale";
	public static String PROP_PAPER = "paper";
	public static String PROP_DISP_NO = "dispNo";
	public static String PROP_NAME = "name";
	public static String PROP_ID = "id";
	public static String PROP_DESC = "desc";


	// constructors
	public BaseIndicator () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseIndicator (Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor with initial field values
	 */
	public BaseIndicator (
		Long id,
		Paper paper,
		IndSort sort,
		Long scale,
		Long dispNo,
		String name) {

		this.setId(id);
		this.setPaper(paper);
		this.setSort(sort);
		this.setScale(scale);
		this.setDispNo(dispNo);
		this.setName(name);
		initialize();
	}

	/**
	 * Empty hook called last by each constructor; an override sees paper, sort and the other
	 * fields already set by the full constructor.
	 */
	protected void initialize () {}



	// cached hash, reset whenever the id changes
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private String _desc;
	private Long _scale;
	private Long _dispNo;
	private String _name;

	/**
	 * Holds the Paper object itself; assigning it stores only the reference.
	 */
	private Paper _paper;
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




	public Long getScale () {
		return _scale;
	}

	public void setScale (Long scale) {
		this._scale = scale;
	}




	public Long getDispNo () {
		return _dispNo;
	}

	public void setDispNo (Long dispNo) {
		this._dispNo = dispNo;
	}




	public String getName () {
		return _name;
	}

	public void setName (String name) {
		this._name = name;
	}




	public Paper getPaper () {
		return _paper;
	}

	public void setPaper (Paper paper) {
		this._paper = paper;
	}




	public IndSort getSort () {
		return _sort;
	}

	public void setSort (IndSort sort) {
		this._sort = sort;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseIndicator)) return false;
		else {
			BaseIndicator mObj = (BaseIndicator) obj;
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// An object without an id falls back to the identity hash and caches nothing.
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
