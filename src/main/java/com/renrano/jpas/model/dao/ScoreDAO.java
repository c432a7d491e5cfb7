/*
 * Concrete, empty subclass whose behavior is all inherited from BaseScoreDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseScoreDAO;

public class ScoreDAO extends BaseScoreDAO{
	
}
