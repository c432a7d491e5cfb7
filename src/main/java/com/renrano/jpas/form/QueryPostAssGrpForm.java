/*
 * Pairs a selected post id and employee id with the post and employee Lists they are chosen from,
 * plus an employee name. There is no reset override, so on a reused instance every field keeps its
 * last value until a setter overwrites it.
 */
package com.renrano.jpas.form;

import java.util.List;

import org.apache.struts.action.ActionForm;

public class QueryPostAssGrpForm extends ActionForm {

	private static final long serialVersionUID = 1L;

	private Long postId;
	
	private List postList;
	
	private List employeeList;
	
	private Long empId;
	
	private String employeeName;

	public Long getPostId() {
		return postId;
	}

	public void setPostId(Long postId) {
		this.postId = postId;
	}

	public List getPostList() {
		return postList;
	}

	public void setPostList(List postList) {
		this.postList = postList;
	}

	public List getEmployeeList() {
		return employeeList;
	}

	public void setEmployeeList(List employeeList) {
		this.employeeList = employeeList;
	}

	public Long getEmpId() {
		return empId;
	}

	public void setEmpId(Long empId) {
		this.empId = empId;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

}
