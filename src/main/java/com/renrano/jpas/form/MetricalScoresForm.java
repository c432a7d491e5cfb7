package com.renrano.jpas.form;

import org.apache.struts.action.ActionForm;

/**
 * 量化指标得分录入表单：metricalScores 的行为员工，列为考核表排序后的指标
 */
public class MetricalScoresForm extends ActionForm {

    private Long paper;
    private String dept;
    private String post;
    private String[] employee;
    private Float[][] metricalScores = new Float[200][];

    public Long getPaper() {
        return paper;
    }

    public void setPaper(Long paper) {
        this.paper = paper;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String[] getEmployee() {
        return employee;
    }

    public void setEmployee(String[] employee) {
        this.employee = employee;
    }

    public Float[][] getMetricalScores() {
        return metricalScores;
    }

    public void setMetricalScores(Float[][] metricalScores) {
        this.metricalScores = metricalScores;
    }
}
