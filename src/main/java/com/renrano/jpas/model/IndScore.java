/*
 * Score record built on BaseIndScore; its full constructor takes employee, dept and post as model
 * objects but indicator and paCfg only as Long ids, with the score as a Float.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseIndScore;

public class IndScore extends BaseIndScore {

	public IndScore () {
		super();
	}

	public IndScore (java.lang.Long _id) {
		super(_id);
	}

	public IndScore (
		java.lang.Long _id,
		com.renrano.jpas.model.Employee _employee,
		com.renrano.jpas.model.Dept _dept,
		com.renrano.jpas.model.Post _post,
		java.lang.Long _indicator,
		java.lang.Float _score,
		java.lang.Long _paCfg) {

		super(
			_id,
			_employee,
			_dept,
			_post,
			_indicator,
			_score,
			_paCfg);
	}

}
