/*
 * Struts form bean carrying one score record: an id, several Float score values, grade strings,
 * employee, a modification reason and a paCfg Long. Struts sets each field by request parameter
 * name through the matching setter. Nothing is checked or cleared here, so values arrive as sent
 * and persist on the instance.
 */
package com.renrano.jpas.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ScorActionForm extends ActionForm {
	/**
	 * Boxed types let null stand for a value never set, which a primitive could not express.
	 */
	private Long id;
	private Float modPaperScore;
	private String grade;
	private Float handinScore;
	private Float orgPaperScore;
	private String modGrade;
	private Float modScore;
	private Float score;
	private String employee;
	private Float paperScore;
	private String modReason;
	private Long paCfg;

	/**
	 * Always null, so Struts raises no input errors and the action must cope with missing or odd
	 * values itself.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null;
	}

	/**
	 * Clears nothing, unlike ScoreForm.reset. When Struts reuses an instance, any field absent
	 * from the next request keeps its earlier value.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {

	}

	public String getEmployee() {
		return employee;
	}

	public String getGrade() {
		return grade;
	}

	public Float getHandinScore() {
		return handinScore;
	}

	public Long getId() {
		return id;
	}

	public String getModGrade() {
		return modGrade;
	}

	public Float getModPaperScore() {
		return modPaperScore;
	}

	public String getModReason() {
		return modReason;
	}

	public Float getModScore() {
		return modScore;
	}

	public Float getOrgPaperScore() {
		return orgPaperScore;
	}

	public Long getPaCfg() {
		return paCfg;
	}

	public Float getPaperScore() {
		return paperScore;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public void setPaperScore(Float paperScore) {
		this.paperScore = paperScore;
	}

	public void setPaCfg(Long paCfg) {
		this.paCfg = paCfg;
	}

	public void setOrgPaperScore(Float orgPaperScore) {
		this.orgPaperScore = orgPaperScore;
	}

	public void setModScore(Float modScore) {
		this.modScore = modScore;
	}

	public void setModReason(String modReason) {
		this.modReason = modReason;
	}

	public void setModPaperScore(Float modPaperScore) {
		this.modPaperScore = modPaperScore;
	}

	public void setModGrade(String modGrade) {
		this.modGrade = modGrade;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setHandinScore(Float handinScore) {
		this.handinScore = handinScore;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setEmployee(String employee) {
		this.employee = employee;
	}

}
