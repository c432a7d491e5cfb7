/*
 * Score entity with a final-score helper and a natural ordering based on the adjusted score first.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseScore;

public class Score extends BaseScore implements Comparable {

	public Score() {
	}

	public Score(Long _id) {
		super(_id);
	}

	public Score(Long _id, Employee _employee, Dept _dept, Post _post,
			String _grade, String _modGrade, Float _modScore, Float _score,
			Long _paCfg) {
		super(_id, _employee, _dept, _post, _grade, _modGrade, _modScore,
				_score, _paCfg);
	}

	/** 最后得分：有调整后的分数（modScore）时取它，否则取综合分 */
	public Float getFinalScore() {
		return getModScore() != null ? getModScore() : getScore();
	}

	/**
	 * Rows that have a modScore sort before rows without one, and within that group they sort
	 * ascending. For example, 80 against 90 gives a negative result, and 80 against null gives -1.
	 * When neither has a modScore, rows compare by employee name if both names are present, and
	 * otherwise they are equal (0). A null argument returns 1, and a non-Score argument throws
	 * ClassCastException.
	 */
	public int compareTo(Object object) {
		if (object == null)
			return 1;
		Score s = (Score) object;
		if (this.getModScore() != null) {
			if (s.getModScore() == null) {
				return -1;
			} else {
				return this.getModScore().compareTo(s.getModScore());
			}
		}
		if (s.getModScore() != null) {
			return 1;
		} else if (this.getEmployee() != null && s.getEmployee() != null && this.getEmployee().getName() != null
				&& s.getEmployee().getName() != null) {
			return this.getEmployee().getName().compareTo(s.getEmployee().getName());
		}
		return 0;
	}
}
