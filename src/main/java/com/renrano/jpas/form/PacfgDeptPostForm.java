/*
 * Holds department and post Lists for display plus four String selections: dept, postId, paCfg and
 * input. The Strings start empty and the Lists null, and with no reset override, values set on one
 * request remain until a setter replaces them.
 */
package com.renrano.jpas.form;

import java.util.List;

import org.apache.struts.action.ActionForm;

public class PacfgDeptPostForm extends ActionForm {
	private static final long serialVersionUID = -2580227250908179044L;
	
	/**
	 * These fields are package-private, so classes in this package can read them without the
	 * getters.
	 */
	List deptList=null;
	List postList=null;
	String dept="";
	String postId="";
	String paCfg="";
	String input="";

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

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getPaCfg() {
		return paCfg;
	}

	public void setPaCfg(String paCfg) {
		this.paCfg = paCfg;
	}

	public String getInput() {
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}

}
