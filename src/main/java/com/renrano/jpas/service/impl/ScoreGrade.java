/*
 * Wraps a Grade so that a numeric score can be mapped to the name of a grade band, using the
 * grade's band list sorted once and then cached for later lookups.
 */
package com.renrano.jpas.service.impl;

import com.renrano.jpas.model.Grade;
import com.renrano.jpas.model.GradeStd;

import java.util.List;

/**
 * 
 * 扩展考核评价等级的实体对象
 * */
public class ScoreGrade extends Grade {

	// 考核评价细化标准集合
	private List stdList = null;

	public ScoreGrade(Grade grade) {
		super(grade.getId(), grade.getType(), grade.getName());
		super.setGradeStdSet(grade.getGradeStdSet());
	}

	/**
	 * 
	 * @param score
	 *            考核的值
	 * @return 返回具体的评价等级
	 */
	public String getGradeOfScore(Float score) {
		String gradeName = null;
		initStd();
		GradeStd std = null;
		// The first band whose minimum the score reaches wins, so with minimums 90, 75, 60 in that
		// order a score of 80 gives the 75 band. Below every minimum the result stays null, and a
		// null score throws on unboxing.
		for (int i = 0; i < stdList.size(); i++) {
			std = (GradeStd) stdList.get(i);
			if (score >= std.getMinScore()) {
				gradeName = std.getName();
				break;
			}
		}

		return gradeName;
	}

	private void initStd() {
		if (stdList == null) {
			// The sorted list is fetched once on first use, so changes to the band set after that
			// are not seen.
			stdList = this.getSortedGradeStd();
		}
	}
}
