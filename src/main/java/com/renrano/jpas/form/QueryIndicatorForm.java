/*
 * Struts form bean holding the four criteria of the assessed-person query.
 */
package com.renrano.jpas.form;

import org.apache.struts.action.ActionForm;

/**
 * 查询被考核人考核表的表单
 */
public class QueryIndicatorForm extends ActionForm {

    /**
     * All four fields start as empty strings rather than null, so reading them before any
     * submission yields "" and string methods called on them do not fail.
     */
    private String employee = "";
    private String paCfg = "";
    private String dept = "";
    private String post = "";

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getPaCfg() {
        return paCfg;
    }

    public void setPaCfg(String paCfg) {
        this.paCfg = paCfg;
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
}
