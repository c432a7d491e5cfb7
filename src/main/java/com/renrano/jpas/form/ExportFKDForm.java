package com.renrano.jpas.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean that selects an employee and a performance assessment. validate always returns null.
 */
public class ExportFKDForm extends ActionForm {

	private String employee; // 员工ID
	/**
	 * Defaults to 1, and reset restores the same value, so change both together.
	 */
	private Integer opType = new Integer(1);// 操作类型
	private Long paCfg; // 绩效考核

	public ExportFKDForm() {
		super();
		
	} // end constructor

	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		return null;
	}

	/**
	 * Nulls employee and paCfg so a reused instance carries no earlier selection.
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {

		employee = null;
		paCfg = null;
		opType = new Integer(1);

	} // end reset

	/**
	 * @param employee the employee to set
	 */
	public void setEmployee(String employee) {
		this.employee = employee;
	}
	/**
	 * @param opType the opType to set
	 */
	public void setOpType(Integer opType) {
		this.opType = opType;
	}
	/**
	 * @param paCfg the paCfg to set
	 */
	public void setPaCfg(Long paCfg) {
		this.paCfg = paCfg;
	}
	/**
	 * @return the employee
	 */
	public String getEmployee() {
		return employee;
	}
	/**
	 * @return the opType
	 */
	public Integer getOpType() {
		return opType;
	}
	/**
	 * @return the paCfg
	 */
	public Long getPaCfg() {
		return paCfg;
	}
}
