/*
 * Plain holder of one exam row with only getters and setters; all five values, the achieved and
 * required grades included, are Strings stored as given, and an unset one reads back as null.
 */
package com.renrano.jpas.model;

/**
 * 此类为一个员工考试信息的中间类
 *
 */
public class MiddleBeanAboutEmpExam {
	private String examType;//考试类型
	private String examItem;//考试项目
	private String examStandard;//考试标准
	/**
	 * Held as text like examGrade, so comparing the two needs a conversion outside this class.
	 */
	private String standardGrade;//达标成绩
	private String examGrade;//考试成绩
	public String getExamItem() {
		return examItem;
	}
	public void setExamItem(String examItem) {
		this.examItem = examItem;
	}
	public String getExamStandard() {
		return examStandard;
	}
	public void setExamStandard(String examStandard) {
		this.examStandard = examStandard;
	}
	public String getExamType() {
		return examType;
	}
	public void setExamType(String examType) {
		this.examType = examType;
	}
	public String getExamGrade() {
		return examGrade;
	}
	public void setExamGrade(String examGrade) {
		this.examGrade = examGrade;
	}
	public String getStandardGrade() {
		return standardGrade;
	}
	public void setStandardGrade(String standardGrade) {
		this.standardGrade = standardGrade;
	}
}
