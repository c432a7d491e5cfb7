/*
 * Plain bean for one assessment row, combining department, employee, score, indicator and
 * assessment fields. It is not Serializable, and its accessors are unsynchronized.
 */
package com.renrano.jpas.model;

public class SelectAssess {

	private String deptname;
	/**
	 * The uppercase field name is matched by the accessor pair getPA_CFG and setPA_CFG. Bean tools
	 * that derive property names from accessors will use those names.
	 */
	private Long PA_CFG;
	private String deptid;
	private String empid;
	private String empname;
	private String emppost;
	private String empdept;
	/**
	 * empscore and emplevel are boxed types and stay null until set, so they must be null-checked
	 * before unboxing.
	 */
	private Float empscore;
	private Long emplevel;
	/**
	 * Each int field, such as moasocre, indexid, assessmark, selfgrade and assessgscore, defaults
	 * to 0. A value that was never set therefore reads as a genuine zero.
	 */
	private int moasocre;
	/**
	 * moareason is the text paired with the int moasocre, and it starts as null.
	 */
	private String moareason;
	private int indexid;
	private int indexsortid;
	private String indexsortname;
	private String indexname;
	private int assessmark;
	private String assessmethod;
	private int selfgrade;
	private int assessgscore;

	
	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public String getEmpdept() {
		return empdept;
	}

	public void setEmpdept(String empdept) {
		this.empdept = empdept;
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

	public Long getEmplevel() {
		return emplevel;
	}

	public void setEmplevel(Long emplevel) {
		this.emplevel = emplevel;
	}

	public Float getEmpscore() {
		return empscore;
	}

	public void setEmpscore(Float empscore) {
		this.empscore = empscore;
	}

	public String getAssessmethod() {
		return assessmethod;
	}

	public void setAssessmethod(String assessmethod) {
		this.assessmethod = assessmethod;
	}

	public String getIndexname() {
		return indexname;
	}

	public void setIndexname(String indexname) {
		this.indexname = indexname;
	}

	/**
	 * Returns 0 until setAssessgscore is called, with no unset marker.
	 */
	public int getAssessgscore() {
		return assessgscore;
	}

	public void setAssessgscore(int assessgscore) {
		this.assessgscore = assessgscore;
	}

	public int getAssessmark() {
		return assessmark;
	}

	public void setAssessmark(int assessmark) {
		this.assessmark = assessmark;
	}

	public int getIndexid() {
		return indexid;
	}

	public void setIndexid(int indexid) {
		this.indexid = indexid;
	}

	public int getIndexsortid() {
		return indexsortid;
	}

	public void setIndexsortid(int indexsortid) {
		this.indexsortid = indexsortid;
	}

	public int getSelfgrade() {
		return selfgrade;
	}

	public void setSelfgrade(int selfgrade) {
		this.selfgrade = selfgrade;
	}

	public String getIndexsortname() {
		return indexsortname;
	}

	public void setIndexsortname(String indexsortname) {
		this.indexsortname = indexsortname;
	}

	public Long getPA_CFG() {
		return PA_CFG;
	}

	/**
	 * The parameter pa_cfg differs from the field PA_CFG in case, so the assignment needs no this
	 * qualifier.
	 */
	public void setPA_CFG(Long pa_cfg) {
		PA_CFG = pa_cfg;
	}

	public String getMoareason() {
		return moareason;
	}

	public void setMoareason(String moareason) {
		this.moareason = moareason;
	}

	/**
	 * The accessor names keep the field's spelling, moasocre.
	 */
	public int getMoasocre() {
		return moasocre;
	}

	public void setMoasocre(int moasocre) {
		this.moasocre = moasocre;
	}

}
