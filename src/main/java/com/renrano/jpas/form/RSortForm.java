/*
 * Holds a document category's id, name and parent id. reset clears only sortid, so on a reused
 * instance sortname and uppid keep the values from an earlier binding unless the request sends
 * them again.
 */
package com.renrano.jpas.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class RSortForm extends ActionForm {
	// 文档类别Id
	private Long sortid;

	// 文档类别名称
	private String sortname;

	// 父文档类别Id
	private Long uppid;

	public Long getSortid() {
		return sortid;
	}

	public void setSortid(Long sortid) {
		this.sortid = sortid;
	}

	public String getSortname() {
		return sortname;
	}

	public void setSortname(String sortname) {
		this.sortname = sortname;
	}

	public Long getUppid() {
		return uppid;
	}

	public void setUppid(Long uppid) {
		this.uppid = uppid;
	}

	/**
	 * Returns null, so every submission passes.
	 */
	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		return null;
	}

	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
		this.sortid = null;
	}

}
