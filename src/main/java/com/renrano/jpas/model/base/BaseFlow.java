/*
 * Holds the persistent state of a flow record keyed by a Long id, with a required flow value,
 * optional start and end dates, and a many-to-one link to a PaCfg. As in the other base classes,
 * equals and hashCode depend only on the id. The hash is cached until setId runs again, and each
 * constructor calls initialize after its setters so subclasses can add setup.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.PaCfg;

import java.io.Serializable;
import java.util.Date;

public abstract class BaseFlow implements Serializable {

	public static String PROP_END_DATE = "endDate";
	public static String PROP_FLOW = "flow";
	public static String PROP_START_DATE = "startDate";
	public static String PROP_ID = "id";
	public static String PROP_PA_CFG = "paCfg";


	// constructors
	public BaseFlow () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFlow (Long id) {
		setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFlow (
		Long id,
		PaCfg paCfg,
		Long flow) {

		setId(id);
		setPaCfg(paCfg);
		setFlow(flow);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed for the current id.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private Long _flow;
	private Date _startDate;
	private Date _endDate;

	// many to one
	private PaCfg _paCfg;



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
		// Clearing the cache here keeps hashCode in step with the new id.
		this.hashCode = Integer.MIN_VALUE;
	}


	public Long getFlow () {
		return _flow;
	}

	public void setFlow (Long flow) {
		this._flow = flow;
	}


	public Date getStartDate () {
		return _startDate;
	}

	public void setStartDate (Date startDate) {
		this._startDate = startDate;
	}


	public Date getEndDate () {
		return _endDate;
	}

	public void setEndDate (Date endDate) {
		this._endDate = endDate;
	}


	public PaCfg getPaCfg () {
		return _paCfg;
	}

	public void setPaCfg (PaCfg paCfg) {
		this._paCfg = paCfg;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseFlow)) return false;
		else {
			BaseFlow mObj = (BaseFlow) obj;
			// Long.equals compares numeric values, so two instances with id 5L are equal, while a
			// null id on either side gives false.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId()) return super.hashCode();
			else {
				// For an instance of com.renrano.jpas.model.Flow with id 7L, Long.hashCode gives
				// 7, so the hashed string is "com.renrano.jpas.model.Flow:7".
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
