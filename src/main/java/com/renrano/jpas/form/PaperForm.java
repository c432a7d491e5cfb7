/*
 * Struts form bean for assessment papers: type is free text and paCfg is a numeric id. These are
 * the same four fields that updatePaper in CorpInfoManagerImp copies onto the stored Paper, along
 * with name and remark. Absent parameters leave fields null.
 */
package com.renrano.jpas.form;

import org.apache.struts.action.ActionForm;

/**
 * 考核表表单
 */
public class PaperForm extends ActionForm {

    private Long id;
    private String name;
    private String remark;
    private String type;
    private Long paCfg;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getPaCfg() {
        return paCfg;
    }

    public void setPaCfg(Long paCfg) {
        this.paCfg = paCfg;
    }
}
