/*
 * Serializable holder for six year-level values (average, charactor score, score, modeAdd,
 * modeReason, modeScore), all kept as Strings. The accessors are plain and unsynchronized.
 */
package com.renrano.jpas.model;

import java.io.Serializable;

public class ReportFormEmployeeYearPo  implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Each field starts as "", so a fresh instance yields empty strings rather than null. A setter
	 * given null still stores null, and the getter then returns it.
	 */
	private String averageScore = "";
	private String charactorScore = "";
	private String score = "";
	private String modeAdd = "";
	private String modeReason = "";
	private String modeScore="";
	public String getAverageScore() {
		return averageScore;
	}
	public void setAverageScore(String averageScore) {
		this.averageScore = averageScore;
	}
	public String getCharactorScore() {
		return charactorScore;
	}
	public void setCharactorScore(String charactorScore) {
		this.charactorScore = charactorScore;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getModeAdd() {
		return modeAdd;
	}
	public void setModeAdd(String modeAdd) {
		this.modeAdd = modeAdd;
	}
	public String getModeReason() {
		return modeReason;
	}
	public void setModeReason(String modeReason) {
		this.modeReason = modeReason;
	}
	public String getModeScore() {
		return modeScore;
	}
	public void setModeScore(String modeScore) {
		this.modeScore = modeScore;
	}

	

}
