/*
 * Raw score record whose scoreString packs per-indicator scores; parseScoreString splits it into a
 * Map from String indicator to String score.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseOrigScore;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class OrigScore extends BaseOrigScore {
	
    public OrigScore () {
		super();
	}

	public OrigScore (java.lang.Long _id) {
		super(_id);
	}

	public OrigScore (
		java.lang.Long _id,
		java.lang.String _checked,
		java.lang.Float _score,
		java.lang.String _scoreString,
		java.lang.String _check,
		java.lang.Long _assGrp,
		java.lang.Long _paCfg) {

		super(
			_id,
			_checked,
			_score,
			_scoreString,
			_check,
			_assGrp,
			_paCfg);
	}
	
	// scoreString has the form "indicator=score;indicator=score;..."
	public Map parseScoreString(){
		Map map = new HashMap();
		// scoreString must not be null; an empty string yields an empty map.
		StringTokenizer st = new StringTokenizer(getScoreString(), ";");
		while(st.hasMoreTokens()){
			String indicatorScore = st.nextToken();
			// A token without "=" or with an empty score ("a=") is skipped.
			String[] temp = indicatorScore.split("=");
			if (temp.length > 1) {
				// Only the first two parts are used, so "5=8=9" maps 5 to 8, and a repeated
				// indicator keeps its last score.
				map.put(temp[0], temp[1]);
			}
		}
		return map;
	}

}
