/*
 * Score2 subclass of BaseScore2 that only adds constructors.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseScore2;

public class Score2 extends BaseScore2 {

	public Score2() {
	}

	public Score2(Long _id) {
		super(_id);
	}

	/**
	 * Takes employee, dept and post as Strings, unlike Score's entity objects, and passes all
	 * arguments on in a new order.
	 */
	public Score2(Long _id, String _grade, String _modGrade, Float _modScore,
			Float _score, Long _paCfg, String _employee, String _dept,
			String _post) {
		super(_id, _grade, _modGrade, _modScore, _score, _paCfg, _employee,
				_dept, _post);
	}

}
