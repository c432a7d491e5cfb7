/*
 * Holds one department's assessment progress: its id and name, its employee total, and how many
 * members have or have not been submitted and have or have not done a self-assessment. It has no
 * logic of its own; the counters start at zero and callers fill every value through the setters.
 */
package com.renrano.jpas.dto;

public class PaProgress {

	private int id;
	private String deptId;
	private String deptName;
	/**
	 * The employee total is stored as text, while the submission counts below are ints.
	 */
	private String sumEmp;
	private int haveSubmit=0; //已提交本部门人数
	private int notSubmit=0;	//未提交本部门人数
	private int selfSubmit=0; //已自评人数
	private int noSelfSubmit=0; //未自评人数
	
	public int getHaveSubmit() {
		return haveSubmit;
	}
	public int getNotSubmit() {
		return notSubmit;
	}
	public String getSumEmp() {
		return sumEmp;
	}
	public String getDeptName() {
		return deptName;
	}
	public String getDeptId() {
		return deptId;
	}
	public int getId() {
		return id;
	}
	public void setSumEmp(String sumEmp) {
		this.sumEmp = sumEmp;
	}
	public void setNotSubmit(int notSubmit) {
		this.notSubmit = notSubmit;
	}
	public void setHaveSubmit(int haveSubmit) {
		this.haveSubmit = haveSubmit;
	}
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSelfSubmit() {
		return selfSubmit;
	}
	public void setSelfSubmit(int selfSubmit) {
		this.selfSubmit = selfSubmit;
	}
	public int getNoSelfSubmit() {
		return noSelfSubmit;
	}
	public void setNoSelfSubmit(int noSelfSubmit) {
		this.noSelfSubmit = noSelfSubmit;
	}
	
	
}
