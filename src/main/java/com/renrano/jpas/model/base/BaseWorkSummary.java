package com.renrano.jpas.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * Base of WorkSummary; identity rests only on the id.
 */
public abstract class BaseWorkSummary  implements Serializable
{
	/**
	 * Property names, not column names, for building queries by property.
	 */
	public static String PROP_FILE_PATH = "filePath";
	public static String PROP_EMPLOYEE = "employee";
	public static String PROP_DATE = "date";
	public static String PROP_TITLE = "title";
	public static String PROP_ID = "id";
	public static String PROP_PA_CFG = "paCfg";


	// constructors
	public BaseWorkSummary ()
	{
		// Runs from the constructor, so a subclass override runs before that subclass's own field
		// initializers.
		initialize();
	}

	
	public BaseWorkSummary (Long _id)
	{
		this.setId(_id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseWorkSummary (
		Long _id,
		String _title,
		String _filePath,
		String _employee,
		java.util.Date _date,
		Long _paCfg)
	{
		this.setId(_id);
		this.setTitle(_title);
		this.setFilePath(_filePath);
		this.setEmployee(_employee);
		this.setDate(_date);
		this.setPaCfg(_paCfg);
		initialize();
	}

	protected void initialize ()
	{}



	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;


	// id
	private Long _id;

	// title
	private String _title;

	// file_path
	private String _filePath;

	// employee
	private String _employee;

	// date
	private Date _date;

	// pa_cfg
	private Long _paCfg;
	
	// advice
	private String advice;

	
	public Long getId()
	{
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _id the new ID
	 */
	public void setId (Long _id)
	{
		this._id = _id;
		// Clears the cached hash so it is recomputed from the new id.
		this.hashCode = Integer.MIN_VALUE;
	}


	/**
	 * Return the value associated with the column: title
	 */
	public String getTitle ()
	{
		return _title;
	}

	/**
	 * Set the value related to the column: title
	 * @param _title the title value
	 */
	public void setTitle (String _title)
	{
		this._title = _title;
	}


	/**
	 * Return the value associated with the column: file_path
	 */
	public String getFilePath ()
	{
		return _filePath;
	}

	/**
	 * Set the value related to the column: file_path
	 * @param _filePath the file_path value
	 */
	public void setFilePath (String _filePath)
	{
		this._filePath = _filePath;
	}


	/**
	 * Return the value associated with the column: employee
	 */
	public String getEmployee ()
	{
		return _employee;
	}

	/**
	 * Set the value related to the column: employee
	 * @param _employee the employee value
	 */
	public void setEmployee (String _employee)
	{
		this._employee = _employee;
	}


	/**
	 * Return the value associated with the column: date
	 */
	public Date getDate ()
	{
		return _date;
	}

	/**
	 * Set the value related to the column: date
	 * @param _date the date value
	 */
	public void setDate (Date _date)
	{
		this._date = _date;
	}


	/**
	 * Return the value associated with the column: pa_cfg
	 */
	public Long getPaCfg ()
	{
		return _paCfg;
	}

	/**
	 * Set the value related to the column: pa_cfg
	 * @param _paCfg the pa_cfg value
	 */
	public void setPaCfg (Long _paCfg)
	{
		this._paCfg = _paCfg;
	}


	/**
	 * Two objects are equal only when both ids are non-null and equal; an object with a null id
	 * equals nothing.
	 */
	public boolean equals (Object obj)
	{
		if (null == obj) return false;
		if (!(obj instanceof BaseWorkSummary)) return false;
		else {
			BaseWorkSummary mObj = (BaseWorkSummary) obj;
			if ((null != this.getId()) && (null != mObj.getId()))
			{
				return (this.getId().equals(mObj.getId()));
			}
		}

		return false;
	}

	public int hashCode ()
	{
		if (Integer.MIN_VALUE == this.hashCode)
		{
			// Identity hash while unsaved; it is not cached, so it is taken again once an id is
			// set.
			if (null == this.getId()) return super.hashCode();
			else
			{
				// For a WorkSummary with id 5L this hashes "com.renrano.jpas.model.WorkSummary:5";
				// a result of MIN_VALUE is simply recomputed on each call.
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString ()
	{
		return super.toString();
	}

	public String getAdvice() {
		return advice;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}

}
