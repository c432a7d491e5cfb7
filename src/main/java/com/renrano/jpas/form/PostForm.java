package com.renrano.jpas.form;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Form bean for a post, including the descPath upload. A FormFile is only bound when the form is
 * posted as multipart/form-data.
 */
public class PostForm extends ActionForm {

	/**
	 * 返回 dept。
	 * 
	 * @return String
	 */
	public String getDept() {
		return dept;
	}

	/**
	 * 设定 dept。
	 * 
	 * @param dept
	 *            dept 要设置的 dept。
	 */
	public void setDept(String dept) {
		this.dept = dept;
	}
	private String id;

	/**
	 * revise and repflag both default to 2, and reset restores the same value, so change both
	 * places together.
	 */
	private Long revise = new Long(2);

	private Long repflag = new Long(2);

	private Long status;

	private Date expDate;

	private String name;

	private String remark;

	private Long level;
	
	private String dept;

	/**
	 * Returning null means no errors, so every submission goes on to the action.
	 */
	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

		return null;
	}

	/**
	 * Before binding, restores the defaults for revise and repflag and nulls the other listed
	 * fields. dept and descPath are not cleared here, so they keep earlier values unless posted
	 * again.
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
		this.revise = new Long(2);
		this.repflag = new Long(2);
		this.id = null;
		this.status = null;
		this.expDate = null;
		this.name = null;
		this.remark = null;
		this.level = null;
	}

	/**
	 * 返回 expDate。
	 * 
	 * @return Date
	 */
	public Date getExpDate() {
		return expDate;
	}

	/**
	 * 返回 level。
	 * 
	 * @return Long
	 */
	public Long getLevel() {
		return level;
	}

	/**
	 * 返回 name。
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * 返回 remark。
	 * 
	 * @return String
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * 返回 repflag。
	 * 
	 * @return Long
	 */
	public Long getRepflag() {
		return repflag;
	}

	/**
	 * 返回 revise。
	 * 
	 * @return Long
	 */
	public Long getRevise() {
		return revise;
	}

	/**
	 * 返回 status。
	 * 
	 * @return Long
	 */
	public Long getStatus() {
		return status;
	}

	/**
	 * 返回 id。
	 * 
	 * @return String
	 */
	public String getId() {
		return id;
	}

	/**
	 * 设定 status。
	 * 
	 * @param status
	 *            要设定 status。
	 */
	public void setStatus(Long status) {
		this.status = status;
	}

	/**
	 * 设定 revise。
	 * 
	 * @param revise
	 *            要设定 revise。
	 */
	public void setRevise(Long revise) {
		this.revise = revise;
	}

	/**
	 * 设定 repflag。
	 * 
	 * @param repflag
	 *            要设定 repflag。
	 */
	public void setRepflag(Long repflag) {
		this.repflag = repflag;
	}

	/**
	 * 设定 remark。
	 * 
	 * @param remark
	 *            要设定 remark。
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 设定 name。
	 * 
	 * @param name
	 *            要设定 name。
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 设定 level。
	 * 
	 * @param level
	 *            要设定 level。
	 */
	public void setLevel(Long level) {
		this.level = level;
	}

	/**
	 * 设定 expDate。
	 * 
	 * @param expDate
	 *            要设定 expDate。
	 */
	public void setExpDate(Date expDate) {
		this.expDate = expDate;
	}

	/**
	 * 设定 id。
	 * 
	 * @param id
	 *            要设定 id。
	 */
	public void setId(String id) {
		this.id = id;
	}

	public FormFile getDescPath() {
		return descPath;
	}

	/**
	 * 设定 
	 * @param descPath 设定 descPath。
	 */
	public void setDescPath(FormFile descPath) {
		this.descPath = descPath;
	}

	private FormFile descPath;
}
