/*
 * Struts form bean that holds one ValueCount, reachable both as a public field and through
 * getVc/setVc, and null until set.
 */
package com.renrano.jpas.form;

import com.renrano.util.ValueCount;

import org.apache.struts.action.ActionForm;

public class ReportFormToExcelForm extends ActionForm {

	/**
	 * 生成excel文件结果集
	 */
	public ValueCount vc = null;

	private static final long serialVersionUID = -8241570262335160023L;


	public ValueCount getVc() {
		return vc;
	}

	public void setVc(ValueCount vc) {
		this.vc = vc;
	}


}
