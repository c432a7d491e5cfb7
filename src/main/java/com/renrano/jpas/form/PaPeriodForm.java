/*
 * Binds per-department period rows: the dept, id, startDate and endDate arrays are each sized
 * JPAS_MAX_DEPNUM, and index i across all four describes one row. Pre-sizing lets an indexed
 * parameter such as startDate[3] be written into an existing slot, while an index at or beyond
 * that size has no slot. reset rebuilds all four arrays empty before each binding, so no row from
 * an earlier request survives.
 */
package com.renrano.jpas.form;

import com.renrano.jpas.JPASConstant;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.SqlDateConverter;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class PaPeriodForm extends ActionForm {

	static {
		// BeanUtils 没有 java.util.Date 的转换器：日期按 yyyy-MM-dd 绑定，空值为 null
		ConvertUtils.register(new SqlDateConverter(null), Date.class);
	}

	private String[] dept;

	private Long[] id = new Long[JPASConstant.JPAS_MAX_DEPNUM.intValue()];

	private Date[] endDate;

	private Date[] startDate;

	public PaPeriodForm() {
		this.dept = new String[JPASConstant.JPAS_MAX_DEPNUM.intValue()];
		this.endDate = new Date[JPASConstant.JPAS_MAX_DEPNUM.intValue()];
		this.startDate = new Date[JPASConstant.JPAS_MAX_DEPNUM.intValue()];
	}

	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

		return null;
	}

	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
		// Allocates new arrays rather than clearing in place, so arrays handed out earlier through
		// the getters are left unchanged.
		this.id = new Long[JPASConstant.JPAS_MAX_DEPNUM.intValue()];
		this.dept = new String[JPASConstant.JPAS_MAX_DEPNUM.intValue()];
		this.endDate = new Date[JPASConstant.JPAS_MAX_DEPNUM.intValue()];
		this.startDate = new Date[JPASConstant.JPAS_MAX_DEPNUM.intValue()];
	}

	public String[] getDept() {
		return dept;
	}

	public Date[] getEndDate() {
		return endDate;
	}

	public Date[] getStartDate() {
		return startDate;
	}

	public Long[] getId() {
		return id;
	}

	public void setDept(String[] dept) {
		this.dept = dept;
	}

	public void setEndDate(Date[] endDate) {
		this.endDate = endDate;
	}

	public void setStartDate(Date[] startDate) {
		this.startDate = startDate;
	}

	public void setId(Long[] id) {
		this.id = id;
	}

}
