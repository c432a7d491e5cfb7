/*
 * Struts form bean that carries an operation type and three arrays, deptID, id and repPer, from a
 * request to an action. Struts fills the fields through the setters. reset puts opType back to 7
 * and nulls the arrays before each fill. validate never reports errors.
 */
package com.renrano.jpas.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class RepCtrlForm extends ActionForm {
	
	/**
	 * Default value, repeated in reset so a new and a reused form start the same.
	 */
	private Integer opType = new Integer(7);
	private String[] deptID;
	private Long[] id;
	private Long[] repPer;
	
	/**
	 * Returning null tells Struts there are no validation errors, so every submission reaches the
	 * action.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null;
	}
	
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		opType = new Integer(7);
		deptID = null;
		id = null;
		repPer = null;
	}

	public  String[] getDeptID() {
		return deptID;
	}

	public Long[] getId() {
		return id;
	}

	public Long[] getRepPer() {
		return repPer;
	}

	public Integer getOpType() {
		return opType;
	}

	public  void setDeptID(String[] deptIDParam) {
		this.deptID = deptIDParam;
	}

	public void setId(Long[] idParam) {
		this.id = idParam;
	}

	public void setRepPer(Long[] repPerParam) {
		this.repPer = repPerParam;
	}

	public void setOpType(Integer opTypeParam) {
		this.opType = opTypeParam;
	}
}
