/*
 * Carries one scoring submission: the assessment group and employee it concerns, a total, an
 * advice text, and three arrays (id, score and minusReason) read by position. reset nulls all
 * seven fields before binding, so any field the request omits arrives as null rather than as a
 * prior value.
 */
package com.renrano.jpas.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class PaperScoreForm extends ActionForm {
	private Long assGrp;

	private String employee;

	private Float totalScore;

	/**
	 * id, score and minusReason have no preset length. Each takes the length of the values
	 * submitted under its name, so the three can differ in length, and a reader should not assume
	 * they match.
	 */
	private Long[] id;

	private Double[] score;

	private String advice;

	private String[] minusReason;
	public String[] getMinusReason() {
		return minusReason;
	}

	public void setMinusReason(String[] minusReason) {
		this.minusReason = minusReason;
	}

	public Long getAssGrp() {
		return assGrp;
	}

	public void setAssGrp(Long assGrp) {
		this.assGrp = assGrp;
	}

	public void setTotalScore(Float totalScore) {
		this.totalScore = totalScore;
	}

	public void setEmployee(String employee) {
		this.employee = employee;
	}

	public void setId(Long[] id) {
		this.id = id;
	}

	public void setScore(Double[] score) {
		this.score = score;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}

	public String getEmployee() {
		return employee;
	}

	public Float getTotalScore() {
		return totalScore;
	}

	public Double[] getScore() {
		return score;
	}

	public Long[] getId() {
		return id;
	}

	public String getAdvice() {
		return advice;
	}

	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

		return null;
	}

	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
		this.assGrp = null;
		this.employee = null;
		this.totalScore = null;
		this.id = null;
		this.score = null;
		this.advice = null;
		this.minusReason = null;
	}

}
