package com.renrano.jpas.form;

import com.renrano.jpas.model.Grade;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for a grade group. Struts calls reset before each request fills it.
 */
public class GradeGrpForm extends ActionForm{
	private String name;
	private String desc;
	private Grade grade;
	private String[] deptAndPostID;
	/**
	 * This is the default operation code. reset puts back the same value, so change both places
	 * together.
	 */
	private Integer opType=new Integer(7);
	private Long id;


	/**
	 * grade is created up front so nested request fields under grade have an object to be set on.
	 */
	public	GradeGrpForm(){
		this.grade=new Grade();
	}
	public String getName() {
		return name;
	}
	/**
	 * @return 返回 desc。
	 */
	public String getDesc() {
		return desc;
	}
	/**
	 * @return 返回 grade。
	 */
	public Grade getGrade() {
		return grade;
	}
	/**
	 * @return 返回 deptAndPostID。
	 */
	public String[] getDeptAndPostID() {
		return deptAndPostID;
	}
	public Integer getOpType() {
		return opType;
	}
	/**
	 * 设定
	 * @param name 设定 name。
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 设定
	 * @param desc 设定 desc。
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}
	/**
	 * 设定
	 * @param grade 设定 grade。
	 */
	public void setGrade(Grade grade) {
		this.grade = grade;
	}
	/**
	 * 设定
	 * @param deptAndPostID 设定 deptAndPostID。
	 */
	public void setDeptAndPostID(String[] deptAndPostID) {
		this.deptAndPostID = deptAndPostID;
	}
	/**
	 * 设定
	 * @param opType 设定 opType。
	 */
	public void setOpType(Integer opType) {
		this.opType = opType;
	}
	/**
	 * Returning null tells Struts there are no errors, so every submission goes on to the action.
	 */
	public ActionErrors validate(ActionMapping actionMapping,
			HttpServletRequest httpServletRequest) {

		return null;
	}
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * Runs before request fields are bound. It restores the defaults and a fresh grade so values
	 * from an earlier request do not carry over.
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
		this.opType=new Integer(7);
		this.grade=new Grade();
		this.name=null;
		this.desc=null;
		this.deptAndPostID=null;
		this.id=null;

	}
	
}
