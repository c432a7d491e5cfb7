/*
 * Struts form bean for one score record. It has the same fields as ScorActionForm plus a Float
 * increment. Struts fills the fields by parameter name through the setters. reset nulls every
 * field except increment before each fill, so only increment can carry over between requests on a
 * reused instance. validate never reports errors.
 */
package com.renrano.jpas.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ScoreForm extends ActionForm {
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
     * The only field reset leaves alone. A value set once stays until a request or a setter
     * replaces it.
     */
    private Float increment;
    public Float getIncrement() {
        return increment;
    }

    public void setIncrement(Float increment) {
        this.increment = increment;
    }
    
  /**
   * Always null, so no input is rejected here and the action must handle null or missing scores.
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    return null;
  }

  /**
   * Struts calls this before filling the form. Nulling the fields makes parameters missing from a
   * request read as null instead of a stale value. Any field added later must also be cleared
   * here, or it will behave like increment.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    id = null;
    modPaperScore = null;
    grade = null;
    handinScore = null;
    orgPaperScore = null;
    modGrade = null;
    modScore = null;
    score = null;
    employee = null;
    paperScore = null;
    modReason = null;
    paCfg = null;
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
