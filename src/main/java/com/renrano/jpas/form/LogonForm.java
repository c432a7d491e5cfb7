/*
 * Collects logon input: an id and a password as strings, and a Long level that defaults to
 * Employee.NORMAL_USER. reset restores that default and nulls the other two, so a request that
 * omits the level keeps the normal-user level.
 */
package com.renrano.jpas.form;

import com.renrano.jpas.model.Employee;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class LogonForm extends ActionForm {

	private String id;

	private String passwd;

	/**
	 * Wraps the Employee constant as a Long so the bound property starts at the normal-user level.
	 */
	private Long level = new Long(Employee.NORMAL_USER);

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public void setLevel(Long level) {
		this.level = level;
	}

	public String getPasswd() {
		return passwd;
	}

	public Long getLevel() {
		return level;
	}

	/**
	 * Returns null, so no input is rejected here.
	 */
	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

		return null;
	}

	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
		this.id = null;
		this.passwd = null;
		this.level = new Long(Employee.NORMAL_USER);
	}

}
