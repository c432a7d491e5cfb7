/*
 * TempPscore subclass of BaseTempPscore that adds only constructors. Each one forwards its
 * arguments unchanged, in the same order, to the base constructor.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseTempPscore;

public class TempPscore extends BaseTempPscore {

	public TempPscore() {
	}

	public TempPscore(Long _id) {
		super(_id);
	}

	public TempPscore(Long _id, Long _scoreSum, Long _prsnCount, Long _assGrp,
			Long _indicator, String _employee, Long _paCfg) {
		super(_id, _scoreSum, _prsnCount, _assGrp, _indicator, _employee,
				_paCfg);
	}

}
