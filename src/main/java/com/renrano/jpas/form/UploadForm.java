/*
 * Struts multipart form bean. file receives the uploaded report as a Struts FormFile, and the
 * parallel id and score arrays carry one self-assessment score per indicator, alongside the
 * employee, name and advice text.
 */
package com.renrano.jpas.form;

import org.apache.struts.action.ActionForm;
import org.apache.struts.upload.FormFile;

/**
 * 述职报告上传表单：id 为指标 id，score 为对应的自评分
 */
public class UploadForm extends ActionForm {

    private String name;
    private FormFile file;
    private String employee;
    private String advice;
    /**
     * Paired with score by index, so the two arrays must arrive in the same order and with the
     * same length; nothing here checks that.
     */
    private Long[] id;
    private Float[] score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FormFile getFile() {
        return file;
    }

    public void setFile(FormFile file) {
        this.file = file;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public Long[] getId() {
        return id;
    }

    public void setId(Long[] id) {
        this.id = id;
    }

    public Float[] getScore() {
        return score;
    }

    public void setScore(Float[] score) {
        this.score = score;
    }
}
