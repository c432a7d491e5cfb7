/*
 * Struts form bean for indicator-template pages, filled from request parameters by name; it holds
 * no logic beyond its getters and setters.
 */
package com.renrano.jpas.form;

import com.renrano.jpas.model.IndSort;
import org.apache.struts.action.ActionForm;

/**
 * 指标模板表单，属性与 IndicatorTemplate 相同，供 BeanUtils 复制
 */
public class IndTemplateForm extends ActionForm {

    private Long id;
    private String name;
    private String desc;
    /**
     * Starts as an empty IndSort so that a nested parameter such as sort.id has an object to land
     * on during BeanUtils population; if setSort puts null here, nested properties have nowhere to
     * go.
     */
    private IndSort sort = new IndSort();
    private Long scale;
    private Float viewScale;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public IndSort getSort() {
        return sort;
    }

    public void setSort(IndSort sort) {
        this.sort = sort;
    }

    public Long getScale() {
        return scale;
    }

    public void setScale(Long scale) {
        this.scale = scale;
    }

    public Float getViewScale() {
        return viewScale;
    }

    public void setViewScale(Float viewScale) {
        this.viewScale = viewScale;
    }
}
