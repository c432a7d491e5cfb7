/*
 * Struts form bean for one score deduction: the date, the reason text, the employee id as a
 * string, and the indicator id, the paCfgId and the deducted points as Long values. It overrides
 * neither validate nor reset, so the inherited ActionForm defaults apply.
 */
package com.renrano.jpas.form;

import java.util.Date;

import org.apache.struts.action.ActionForm;

public class AddMinusReasonForm extends ActionForm {

	/**
	 * Explicit serialization version, needed because ActionForm is Serializable; changing it makes
	 * earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = -8066690274475226776L;
	
	/**记录日期*/
	private Date minusDate;
	
	/**扣分原因*/
	private String minusReason;
	
	/**员工id*/
	private String employee;
	
	/**指标ID*/
	private Long indicator;
	
	/**绩效考核ID*/
	private Long paCfgId;
	
	/**指标扣分*/
	private Long score;
	
	public Date getMinusDate() {
		return minusDate;
	}
	
	public void setMinusDate(Date minusDate) {
		this.minusDate = minusDate;
	}
	
	public String getMinusReason() {
		return minusReason;
	}
	
	public void setMinusReason(String minusReason) {
		this.minusReason = minusReason;
	}
	
	public String getEmployee() {
		return employee;
	}
	
	public void setEmployee(String employee) {
		this.employee = employee;
	}
	
	public Long getIndicator() {
		return indicator;
	}
	
	public void setIndicator(Long indicator) {
		this.indicator = indicator;
	}
	
	public Long getPaCfgId() {
		return paCfgId;
	}
	
	public void setPaCfgId(Long paCfgId) {
		this.paCfgId = paCfgId;
	}
	
	public Long getScore() {
		return score;
	}
	
	public void setScore(Long score) {
		this.score = score;
	}
}
