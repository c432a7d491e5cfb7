/*
 * Struts form bean with two text ids chosen on the department report page; it does no parsing or
 * checking.
 */
package com.renrano.jpas.form;

import org.apache.struts.action.ActionForm;

/**
 * 部门考核报表的查询表单
 */
public class ReportForm extends ActionForm {

    private String deptId;
    private String paCfgId;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getPaCfgId() {
        return paCfgId;
    }

    public void setPaCfgId(String paCfgId) {
        this.paCfgId = paCfgId;
    }
}
