/*
 * Score record whose stored score is ten times the value shown to users; viewScore converts in
 * both directions, and the constructors forward to BaseIndScore2 unchanged.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseIndScore2;

public class IndScore2 extends BaseIndScore2 {

	private static int CONVERSION_NUM = 10;
	
	private Float viewScore;
	
	/**
	 * Recomputes from score on each call, so 85.0 gives 8.5; with a null score it returns the last
	 * stored viewScore.
	 */
	public Float getViewScore(){
		if(this.getScore()!= null){
			viewScore = new Float(getScore().floatValue() / (float)10);
		}
		return viewScore;
	}
	
	public void setViewScore(Float viewScore) {
		if(viewScore != null) {
			this.setScore(new Float(viewScore.floatValue() * CONVERSION_NUM));
		}
		this.viewScore = viewScore;
	}

	public IndScore2 () {
		super();
	}

	public IndScore2 (java.lang.Long _id) {
		super(_id);
	}

	public IndScore2 (
		java.lang.Long _id,
		java.lang.Long _indicator,
		java.lang.Float _score,
		java.lang.Long _paCfg,
		java.lang.String _employee,
		java.lang.String _dept,
		java.lang.String _post) {

		super(
			_id,
			_indicator,
			_score,
			_paCfg,
			_employee,
			_dept,
			_post);
	}

}
