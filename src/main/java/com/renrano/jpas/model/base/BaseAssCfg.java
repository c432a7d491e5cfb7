/*
 * Abstract serializable base for an assessment configuration. It holds Dept and Post object
 * references, Long values for subjectivePaper, metricalPaper, calTemplate and paCfg, and a set of
 * related group objects. Constructors assign fields through the setters and call the initialize
 * hook last. Identity rests only on the id, which both equals and the cached hashCode read, and
 * setId resets that cache.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseAssCfg
	implements Serializable
{

	public static String PROP_CAL_TEMPLATE = "calTemplate";
	public static String PROP_DEPT = "dept";
	/**
	 * SUBJECTIVE_PAPER and METRICAL_PAPER have no PROP_ prefix, but like the other constants they
	 * hold property names.
	 */
	public static String SUBJECTIVE_PAPER="subjectivePaper";
	public static String METRICAL_PAPER="metricalPaper";
	public static String PROP_POST = "post";
	public static String PROP_ID = "id";
	public static String PROP_PA_CFG = "paCfg";


	// constructors
	public BaseAssCfg () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAssCfg (Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor with additional fields
	 */
	public BaseAssCfg (
			Long id,
			com.renrano.jpas.model.Dept dept,
			com.renrano.jpas.model.Post post,
			java.lang.Long subjectivePaper,
			java.lang.Long metricalPaper,
			java.lang.Long paCfg)
	{

		// Sets every field except calTemplate and assGrpSet, which stay null until their setters
		// run.
		this.setId(id);
		this.setDept(dept);
		this.setPost(post);
		this.setSubjectivePaper(subjectivePaper);
		this.setMetricalPaper(metricalPaper);
		this.setPaCfg(paCfg);
		initialize();
	}

	/**
	 * Hook that runs as the last step of each constructor, so overrides see the values that were
	 * already set.
	 */
	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long _id;

	// fields
	private java.lang.Long _subjectivePaper;
	private java.lang.Long _metricalPaper;
	private java.lang.Long _calTemplate;
	private java.lang.Long _paCfg;

	/**
	 * Dept and Post are held as objects, whereas the paper, template and paCfg fields are plain
	 * Long values.
	 */
	private com.renrano.jpas.model.Dept _dept;
	private com.renrano.jpas.model.Post _post;
	/**
	 * Raw Set of related objects; it stays null until setAssGrpSet or addToAssGrpSet assigns it.
	 */
	private Set _assGrpSet;


	public Long getId () {
		return _id;
	}

	public void setId (Long id) {
		this._id = id;
		// Clears the cached hash so that hashCode rebuilds it from the new id.
		this.hashCode = Integer.MIN_VALUE;
	}



	/**
	 * @return Long
	 */
	public java.lang.Long getSubjectivePaper () {
		return _subjectivePaper;
	}

	/**
	 * Set the value related to the column: subjectivePaper
	 * @param paper the value for subjectivePaper
	 */
	public void setSubjectivePaper (java.lang.Long paper) {
		this._subjectivePaper = paper;
	}

	/**
	 * @return Long
	 */
	public java.lang.Long getMetricalPaper () {
		return _metricalPaper;
	}

	/**
	 * Set the value related to the column: metricalPaper
	 * @param paper the value for metricalPaper
	 */
	public void setMetricalPaper (java.lang.Long paper) {
		this._metricalPaper = paper;
	}

	

	public java.lang.Long getCalTemplate () {
		return _calTemplate;
	}

	public void setCalTemplate (java.lang.Long calTemplate) {
		this._calTemplate = calTemplate;
	}


	public java.lang.Long getPaCfg () {
		return _paCfg;
	}

	public void setPaCfg (java.lang.Long paCfg) {
		this._paCfg = paCfg;
	}




	public com.renrano.jpas.model.Dept getDept () {
		return _dept;
	}

	public void setDept (com.renrano.jpas.model.Dept dept) {
		this._dept = dept;
	}


	public com.renrano.jpas.model.Post getPost () {
		return _post;
	}

	public void setPost (com.renrano.jpas.model.Post post) {
		this._post = post;
	}


	/**
	 * Return the value associated with the column: assGrpSet.
	 */
	public Set getAssGrpSet () {
		return _assGrpSet;
	}

	/**
	 * Set the value related to the column: assGrpSet.
	 * @param assGrpSet The value for the assGrpSet.
	 */
	public void setAssGrpSet (Set assGrpSet) {
		this._assGrpSet = assGrpSet;
	}

	public void addToAssGrpSet (Object obj) {
		// Creates a HashSet on the first add, so callers need not preset the collection; adding an
		// element equal to one already present leaves the set unchanged.
		if (null == _assGrpSet) _assGrpSet = new HashSet();
		_assGrpSet.add(obj);
	}
	
	



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.renrano.jpas.model.base.BaseAssCfg)) return false;
		else {
			com.renrano.jpas.model.base.BaseAssCfg mObj = (com.renrano.jpas.model.base.BaseAssCfg) obj;
			// Only the ids decide equality: any BaseAssCfg or subclass with an equal non-null id
			// matches, and a null id on either side gives false.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}


	public int hashCode () {
		// Built once from the runtime class name, a colon and the id's hash (id 7 hashes
		// 'ClassName:7') and then cached; without an id, the identity hash is returned each time
		// and not stored.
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
