/*
 * Struts form holding two lists, paCfgList and postList, plus selected ids and paper ids as
 * strings. It defines neither validate nor reset, so the ActionForm defaults apply. Values set on
 * an instance stay until they are overwritten.
 */
package com.renrano.jpas.form;

import java.util.List;

import org.apache.struts.action.ActionForm;

public class GetPostByDeptAndPaCfgForm extends ActionForm {

	private static final long serialVersionUID = 3311719937828582542L;

	/**
	 * The lists start as null, so readers must handle null when nothing was set. The string fields
	 * below start as empty strings instead.
	 */
	private List paCfgList=null;
	
	private List postList=null;
	
	private String paCfgId="";
	
	private String postId="";
	
	private String paperType="";
	
	private String mpaperId="";
	
	private String spaperId="";
	
	private String paperId="";
	
    /**
     * 获取绩效考核列表
     * @return 绩效考核列表
     */
	public List getPaCfgList() {
        return paCfgList;
    }

    /**
     * 设置绩效考核列表
     * @param paCfgList
     * 	绩效考核列表
     */
    public void setPaCfgList(List paCfgList) {
        this.paCfgList = paCfgList;
    }

    /**
     * 获取岗位列表
     * @return 岗位列表
     */
    public List getPostList() {
        return postList;
    }

    /**
     * 设置岗位列表
     * @param postList
     * 	岗位列表
     */
    public void setPostList(List postList) {
        this.postList = postList;
    }

    public String getPaperType() {
		return paperType;
	}
	
	public void setPaperType(String paperType) {
		this.paperType = paperType;
	}

	/**
	 * @return the paCfgId
	 */
	public String getPaCfgId() {
		return paCfgId;
	}

	/**
	 * @param paCfgId
	 * 	the paCfgId to set
	 */
	public void setPaCfgId(String paCfgId) {
		this.paCfgId = paCfgId;
	}

	/**
	 * @return the postId
	 */
	public String getPostId() {
		return postId;
	}

	/**
	 * @param postId
	 * 	 the postId to set
	 */
	public void setPostId(String postId) {
		this.postId = postId;
	}
	
	public String getMpaperId() {
		return mpaperId;
	}

	public void setMpaperId(String mpaperId) {
		this.mpaperId = mpaperId;
	}

	public String getSpaperId() {
		return spaperId;
	}


	/**
	 * The parameter name differs from the field only in case, which is why the assignment works
	 * without this.
	 */
	public void setSpaperId(String spaperid) {
		spaperId = spaperid;
	}

	public String getPaperId() {
		return paperId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

}
