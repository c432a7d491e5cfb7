/*
 * Struts form for a department record. It holds string id and name, level, expiry date, status,
 * remark, duty text, people count, sort order, the canNewPa flag and a parent Dept. validate
 * checks nothing. reset returns canNewPa to FALSE, gives parent a new Dept and sets the other
 * basic fields to null.
 */
package com.renrano.jpas.form;

import com.renrano.jpas.model.Dept;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class DeptForm extends ActionForm {

    /**
     * Defaults to FALSE rather than null, and reset restores FALSE, so getCanNewPa never returns
     * null unless a caller sets it.
     */
    private Boolean canNewPa = Boolean.FALSE;

    private Date expDate;

    private String id;

    private Long level;

    private String name;

    /**
     * Created up front so nested request parameters under parent can be written by BeanUtils
     * without meeting a null parent.
     */
    private Dept parent = new Dept();

    private String remark;
    
    private String duty;
    private Long peopCount;
    private String status;
    
    private Integer sort;

    
    
    
    public Integer getSort() {
        return sort;
    }


    
    public void setSort(Integer sort) {
        this.sort = sort;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setParent(Dept parent) {
        this.parent = parent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setExpDate(Date expDate) {
        this.expDate = expDate;
    }

    public void setCanNewPa(Boolean canNewPa) {
        this.canNewPa = canNewPa;
    }

    public Date getExpDate() {
        return expDate;
    }

    public String getId() {
        return id;
    }

    public Long getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public Dept getParent() {
        return parent;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getCanNewPa() {
        return canNewPa;
    }

    /**
     * Returning null tells Struts no errors were found.
     */
    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        return null;
    }

    public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {

        // duty, peopCount and sort are not cleared here, so a reused instance keeps their earlier
        // values unless the request supplies new ones.
        canNewPa = Boolean.FALSE;
        expDate = null;
        id = null;
        level = null;
        name = null;
        parent = new Dept();
        remark = null;
        status = null;
    }

    /**
     * @return 当前部门职责
     */
    public String getDuty() {
        return duty;
    }

    /**
     * @param duty 当前部门职责
     */
    public void setDuty(String duty) {
        this.duty = duty;
    }

    public Long getPeopCount() {
        return peopCount;
    }

    public void setPeopCount(Long peopCount) {
        this.peopCount = peopCount;
    }

}
