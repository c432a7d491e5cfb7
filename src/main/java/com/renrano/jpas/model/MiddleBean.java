/*
 * Plain holder with only getters and setters; each of its eight values, ids, score and grade
 * included, is a String, and nothing here parses, formats or validates them.
 */
package com.renrano.jpas.model;

/**
 * 此类为一个中间类,保存员工及其岗位、部门、得分和等级信息
 *
 */
public class MiddleBean {
	
	private String empid;
	private String empname;
	private String emppost;
	private String empdep;
	/**
	 * The score is text, so callers must convert it before any arithmetic or numeric sorting.
	 */
	private String empscor;
	private String empgrade;
	/**
	 * The ids of post and department are kept next to their names, also as Strings.
	 */
	private String emppostid;
	private String empdepid;
	public String getEmpdepid() {
		return empdepid;
	}
	public void setEmpdepid(String empdepid) {
		this.empdepid = empdepid;
	}
	public String getEmppostid() {
		return emppostid;
	}
	public void setEmppostid(String emppostid) {
		this.emppostid = emppostid;
	}
	public String getEmpdep() {
		return empdep;
	}
	public void setEmpdep(String empdep) {
		this.empdep = empdep;
	}
	public String getEmpgrade() {
		return empgrade;
	}
	public void setEmpgrade(String empgrade) {
		this.empgrade = empgrade;
	}
	public String getEmpid() {
		return empid;
	}
	public void setEmpid(String empid) {
		this.empid = empid;
	}
	public String getEmpname() {
		return empname;
	}
	public void setEmpname(String empname) {
		this.empname = empname;
	}
	public String getEmppost() {
		return emppost;
	}
	public void setEmppost(String emppost) {
		this.emppost = emppost;
	}
	public String getEmpscor() {
		return empscor;
	}
	public void setEmpscor(String empscor) {
		this.empscor = empscor;
	}

}
