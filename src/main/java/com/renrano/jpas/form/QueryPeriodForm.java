/*
 * Carries a single Boolean flag, forUpdate, which is FALSE at construction and again after each
 * reset. It therefore reads TRUE only after a setter call in the current request cycle.
 */
package com.renrano.jpas.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class QueryPeriodForm extends ActionForm {
	private Boolean forUpdate = Boolean.FALSE;
	/**
	 * @return 返回 forUpdate。
	 */
	public Boolean getForUpdate() {
		return forUpdate;
	}
	/**
	 * @param forUpdate 要设定 forUpdate。
	 */
	public void setForUpdate(Boolean forUpdate) {
		this.forUpdate = forUpdate;
	}
	public ActionErrors validate(ActionMapping actionMapping,
			HttpServletRequest httpServletRequest) {

		return null;
	}

	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
		this.forUpdate = Boolean.FALSE;
		
	}

}
