/*
 * Struts form bean for the indicator-category pages: Struts fills these properties from request
 * parameters by name and actions read them back, with no validation or conversion logic of its
 * own.
 */
package com.renrano.jpas.form;

import org.apache.struts.action.ActionForm;

/**
 * 指标分类表单：flag 为操作类型，其余属性与 IndSort 相同
 */
public class IndSortForm extends ActionForm {

    private Long flag;
    private Long id;
    private String name;
    private String remark;
    private Long patid;
    /**
     * An integer display position, not an IndSort reference as the sort property is in
     * IndTemplateForm.
     */
    private Integer sort;

    public Long getFlag() {
        return flag;
    }

    public void setFlag(Long flag) {
        this.flag = flag;
    }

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

    public Long getPatid() {
        return patid;
    }

    public void setPatid(Long patid) {
        this.patid = patid;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
