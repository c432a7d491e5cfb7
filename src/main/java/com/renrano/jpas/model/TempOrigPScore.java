/*
 * TempOrigPScore subclass of BaseTempOrigPScore that adds only constructors. Each one forwards its
 * id and field arguments unchanged, in the same order, to the matching base constructor.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseTempOrigPScore;

public class TempOrigPScore extends BaseTempOrigPScore {

	public TempOrigPScore() {
	}

	public TempOrigPScore(Long _id) {
		super(_id);
	}

	public TempOrigPScore(Long _id, String _checked, Float _score,
			String _scoreString, String _check, Long _assGrp, Long _paCfg,
			String _advice) {
		super(_id, _checked, _score, _scoreString, _check, _assGrp, _paCfg,
				_advice);
	}
}
