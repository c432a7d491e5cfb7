/*
 * Applies the same tenfold score conversion as IndScore2 on BaseIndScore2, but has only the
 * implicit no-arg constructor.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseIndScore2;

public class OrigIndScore2 extends BaseIndScore2 {

	private static final long serialVersionUID = -1542269806608456394L;
	private static int CONVERSION_NUM = 10;
	private Float viewScore;
	public Float getViewScore(){
		if(this.getScore()!= null){
			// A score of 72.0 gives 7.2; a null score returns the previously stored viewScore.
			viewScore = new Float(getScore().floatValue() / (float)CONVERSION_NUM);
		}
		return viewScore;
	}
	public void setViewScore(Float viewScore) {
		if(viewScore != null)
			this.setScore(new Float(viewScore.floatValue() * CONVERSION_NUM));
		this.viewScore = viewScore;
	}

}
