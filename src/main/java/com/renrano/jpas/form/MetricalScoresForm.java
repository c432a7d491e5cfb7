/*
 * Struts form bean for entering quantified scores. A static block registers a Float[] converter
 * that splits each employee's comma-separated input into one row of scores. The indexed
 * metricalScores property keeps one such row per employee, next to the paper, dept, post and
 * employee values.
 */
package com.renrano.jpas.form;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;
import org.apache.struts.action.ActionForm;

/**
 * 量化指标得分录入表单：metricalScores 的行为员工，列为考核表排序后的指标
 */
public class MetricalScoresForm extends ActionForm {

    private Long paper;
    private String dept;
    private String post;
    private String[] employee;
    /**
     * Pre-sized so that indexed writes to metricalScores[i] have a slot; each row stays null until
     * the converter fills it, and index 200 or above has no slot.
     */
    private Float[][] metricalScores = new Float[200][];

    /**
     * 页面每个员工一个输入框 metricalScores[i]，按指标顺序以逗号分隔各得分；
     * BeanUtils 1.7 只把该参数的第一个值转换为 Float[]，而它没有 Float[] 的转换器。
     * 空白的得分为 null；非数字的得分转换为 NaN，由 saveMetricalScores 拒绝。
     */
    static {
        // Registered on the shared ConvertUtils, so once this class is loaded every Float[]
        // conversion in the application goes through this converter.
        ConvertUtils.register(new Converter() {
            public Object convert(Class type, Object value) {
                // The -1 limit keeps trailing empty items: "1,,3," gives four items and so the
                // scores 1.0, null, 3.0, null. A null value becomes the text "null" and so a
                // single NaN.
                String[] items = String.valueOf(value).split(",", -1);
                Float[] scores = new Float[items.length];
                for (int i = 0; i < items.length; i++) {
                    try {
                        scores[i] = items[i].trim().length() == 0 ? null : Float.valueOf(items[i].trim());
                    } catch (NumberFormatException ex) {
                        scores[i] = new Float(Float.NaN);
                    }
                }
                return scores;
            }
        }, Float[].class);
    }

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
