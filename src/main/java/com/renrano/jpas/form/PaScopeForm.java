/*
 * Binds a multi-value selection, deptAndPostID, together with an Integer opType that starts at 7
 * and returns to 7 on reset.
 */
package com.renrano.jpas.form;

import com.renrano.jpas.JPASConstant;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class PaScopeForm extends ActionForm {
	private Integer opType = new Integer(7);

	private String[] deptAndPostID;

	public String[] getDeptAndPostID() {
		return deptAndPostID;
	}

	public Integer getOpType() {
		return opType;
	}

	public void setDeptAndPostID(String[] deptAndPostID) {
		this.deptAndPostID = deptAndPostID;
	}

	public void setOpType(Integer opType) {
		this.opType = opType;
	}

	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

		return null;
	}

	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
		this.opType = new Integer(7);
		// Preallocates JPAS_MAX_DEPNUM * 5 empty slots. A request with no deptAndPostID values
		// leaves an array of nulls of that length, whereas a freshly constructed form starts with
		// null.
		this.deptAndPostID = new String[JPASConstant.JPAS_MAX_DEPNUM
				.intValue() * 5];
	}

}
