/*
 * Concrete, empty subclass whose behavior is all inherited from BaseIndScoreDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseIndScoreDAO;

public class IndScoreDAO extends BaseIndScoreDAO{
	
}
