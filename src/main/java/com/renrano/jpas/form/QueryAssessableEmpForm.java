/*
 * Holds three String ids used as query criteria: department, post and assessed employee. reset
 * nulls all three before binding, so any criterion the request leaves out is null.
 */
package com.renrano.jpas.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class QueryAssessableEmpForm extends ActionForm {

	// 部门id
	private String dept;

	// 岗位id
	private String post;

	// 被考核者id
	private String employee;

	/**
	 * Accepts any input by returning null.
	 */
	public ActionErrors validate(ActionMapping actionMapping,
			HttpServletRequest httpServletRequest) {
		return null;
	}

	public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.dept = null;
		this.post = null;
		this.employee = null;
	}
	public void setDept(String dept) {
		this.dept = dept;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public void setEmployee(String employee) {
		this.employee = employee;
	}

	public String getDept() {
		return dept;
	}

	public String getPost() {
		return post;
	}

	public String getEmployee() {
		return employee;
	}




}
