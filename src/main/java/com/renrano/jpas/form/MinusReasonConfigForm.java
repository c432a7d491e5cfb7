/*
 * Holds four raw Lists for display (pa configs, departments, posts and employees) and three String
 * ids for the current config, department and post selection. With no reset or validate override,
 * the inherited ActionForm behaviour applies, so values set on a reused instance persist until a
 * setter replaces them.
 */
package com.renrano.jpas.form;

import java.util.List;

import org.apache.struts.action.ActionForm;

public class MinusReasonConfigForm  extends ActionForm {
	/**
	 * Fixes the serialized form version, since ActionForm is Serializable.
	 */
	private static final long serialVersionUID = 5804939985015943028L;
	
	private List paCfgList;
	
	private List deptList;
	
	private List postList;
	
	private List empList;
	
	private String paCfgId;
	
	private String deptId;
	
	private String postId;

	public List getPaCfgList() {
		return paCfgList;
	}

	public void setPaCfgList(List paCfgList) {
		this.paCfgList = paCfgList;
	}

	public List getDeptList() {
		return deptList;
	}

	public void setDeptList(List deptList) {
		this.deptList = deptList;
	}

	public List getPostList() {
		return postList;
	}

	public void setPostList(List postList) {
		this.postList = postList;
	}

	public List getEmpList() {
		return empList;
	}

	public void setEmpList(List empList) {
		this.empList = empList;
	}

	public String getPaCfgId() {
		return paCfgId;
	}

	public void setPaCfgId(String paCfgId) {
		this.paCfgId = paCfgId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

}
