/*
 * Binds an assessment pairing of two Employee objects, check and checked, with an assGrp id and an
 * opType that starts at 7. Both employees are built with an empty Dept and Post attached, so
 * nested request parameters that go through dept or post meet no null in the path. reset repeats
 * that construction and clears assGrp.
 */
package com.renrano.jpas.form;

import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Post;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class PtpCfgForm extends ActionForm {

	private Integer opType;
	
	private Employee checked;

	private Employee check;

	private Long assGrp;

	public PtpCfgForm() {

		this.opType = new Integer(7);
		this.checked = new Employee();
		checked.setDept(new Dept());
		checked.setPost(new Post());
		this.check = new Employee();
		check.setDept(new Dept());
		check.setPost(new Post());

	}

	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

		return null;
	}

	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {

		// Replaces the employees instead of clearing them, so objects from an earlier binding that
		// are still held elsewhere are left unchanged.
		this.opType = new Integer(7);
		this.checked = new Employee();
		checked.setDept(new Dept());
		checked.setPost(new Post());
		this.check = new Employee();
		check.setDept(new Dept());
		check.setPost(new Post());
		this.assGrp = null;

	}

	// -------------------------------------------------------------opType
	public void setOpType(Integer opType) {
		this.opType = opType;
	}

	// -------------------------------------------------------------check
	public void setCheck(Employee check) {
		this.check = check;
	}

	// --------------------------------------------------------------checked
	public void setChecked(Employee checked) {
		this.checked = checked;
	}

	// ---------------------------------------------------------------assgrp
	public void setAssGrp(Long assGrp) {
		this.assGrp = assGrp;
	}

	public Integer getOpType() {
		return opType;
	}

	public Employee getChecked() {
		return checked;
	}

	public Employee getCheck() {
		return check;
	}

	public Long getAssGrp() {
		return assGrp;
	}

}
