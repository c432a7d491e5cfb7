/*
 * Struts form bean holding employee selection inputs: a fromPa flag, dept and post, the strings
 * postOptions, fresh and empOptions, and the Long values assGrp and assGrpOptions. Struts fills
 * them through the setters after reset. reset stores Boolean.FALSE in fromPa and nulls the rest,
 * so fromPa reads false, not null, unless a request or setter supplies another value.
 */
package com.renrano.jpas.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SelectEmployeeForm extends ActionForm {
	/**
	 * Null on a fresh instance until reset first runs; after reset it is Boolean.FALSE.
	 */
	private Boolean fromPa;
	 private String dept;
	 private String post;
	 private String postOptions;
	 private String fresh;
	 private String empOptions;
	 private Long assGrp;
	 private Long assGrpOptions;

	/**
	 * Always null, so Struts passes every submission to the action.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * Struts calls this before populating, so fields not sent in a request read as null, and
	 * fromPa reads false.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		fromPa = Boolean.FALSE;
		dept = null;
		post = null;
		postOptions = null;
		fresh = null;
		empOptions = null;
		assGrp = null;
		assGrpOptions = null;
	}

	public void setFromPa(Boolean from) {
		fromPa = from;
    }

    public void setDept(String dept1) {
        dept = dept1;
    }

    public void setPost(String post1) {
        post = post1;
    }

    public void setPostOptions(String postOptions1) {
        postOptions = postOptions1;
    }

    public void setFresh(String fresh1) {
        fresh = fresh1;
    }

    public void setEmpOptions(String empOptions1) {
        empOptions = empOptions1;
    }

    public void setAssGrp(Long assGrp1) {
        assGrp = assGrp1;
    }

    public void setAssGrpOptions(Long assGrpOptions1) {
        assGrpOptions = assGrpOptions1;
    }

    public Boolean getFromPa() {
	return fromPa;
    }

    public String getDept() {
        return dept;
    }

    public String getPost() {
        return post;
    }

    public String getPostOptions() {
        return postOptions;
    }

    public String getFresh() {
        return fresh;
    }

    public String getEmpOptions() {
        return empOptions;
    }

    public Long getAssGrp() {
        return assGrp;
    }

    public Long getAssGrpOptions() {
        return assGrpOptions;
    }

}
