/*
 * Serializable row of ten public String fields. Most getters swap a null field for a default: text
 * fields give "" and the score-like fields scale, self_score, or_score and score give "0".
 */
package com.renrano.jpas.model;

import java.io.Serializable;

public class ReportFormFirst implements Serializable {

	private static final long serialVersionUID = -9070114163470517886L;
	/**
	 * The fields are public, so code that reads them directly skips the getters' null defaults and
	 * can see null.
	 */
	public String indicator = "";
	public String sortname = "";
	public String indname = "";
	public String scale = "";
	public String description = "";
	public String self_score = "";
	public String or_score = "";
	public String score = "";
	public String sort = "";
	public String deptments="";
	/**
	 * Unlike the other getters, getSort has no null default and returns the field as stored.
	 */
	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getDescription() {
		return description == null ? "" : description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIndicator() {
		return indicator == null ? "" : indicator;
	}

	public void setIndicator(String indicator) {
		this.indicator = indicator;
	}

	public String getIndname() {
		return indname == null ? "" : indname;
	}

	public void setIndname(String indname) {
		this.indname = indname;
	}

	/**
	 * Score-like getters return "0" for null, so callers can parse them as numbers. For example,
	 * setOr_score(null) followed by getOr_score() returns "0". An empty string passes through
	 * unchanged.
	 */
	public String getOr_score() {
		return or_score == null ? "0" : or_score;
	}

	public void setOr_score(String or_score) {
		this.or_score = or_score;
	}

	public String getScale() {
		return scale == null ? "0" : scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getScore() {
		return score == null ? "0" : score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getSelf_score() {
		return self_score == null ? "0" : self_score;
	}

	public void setSelf_score(String self_score) {
		this.self_score = self_score;
	}

	public String getSortname() {
		return sortname == null ? "" : sortname;
	}

	public void setSortname(String sortname) {
		this.sortname = sortname;
	}

	/**
	 * Returns "" when deptments is null.
	 */
	public String getDeptments() {
		return deptments == null ? "" : deptments;
	}

	public void setDeptments(String deptments) {
		this.deptments = deptments;
	}
}
