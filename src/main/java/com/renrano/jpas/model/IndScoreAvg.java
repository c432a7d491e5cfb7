/*
 * Average-score record over BaseIndScoreAvg; the full constructor takes the Float average with the
 * indicator and paCfg as Long ids and passes them on unchanged.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseIndScoreAvg;

public class IndScoreAvg extends BaseIndScoreAvg {

	public IndScoreAvg () {
		super();
	}

	public IndScoreAvg (java.lang.Long _id) {
		super(_id);
	}

	public IndScoreAvg (
		java.lang.Long _id,
		java.lang.Float _avgScore,
		java.lang.Long _indicator,
		java.lang.Long _paCfg) {

		super(
			_id,
			_avgScore,
			_indicator,
			_paCfg);
	}

}
