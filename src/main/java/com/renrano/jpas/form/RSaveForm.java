/*
 * Receives a report upload: a key id, a name, a document type id, and the uploaded file as a
 * Struts FormFile. validate returns null and reset is empty, so nothing is checked and no field is
 * cleared. A reused instance keeps its previous file and values until the next binding overwrites
 * them.
 */
package com.renrano.jpas.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class RSaveForm extends ActionForm {
	private Long id;             //报告主键
	private String repname;      //文件名称
	private Long sortid;         //文档类型 id
	private FormFile reppath;    //文件路径

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRepname() {
		return repname;
	}

	public void setRepname(String repname) {
		this.repname = repname;
	}

	public Long getSortid() {
		return sortid;
	}

	public void setSortid(Long sortid) {
		this.sortid = sortid;
	}
	
	public FormFile getReppath() {
		return reppath;
	}

	public void setReppath(FormFile reppath) {
		this.reppath = reppath;
	}

	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) 
	{
		
		return null;
	}

	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) 
	{
	}

}
