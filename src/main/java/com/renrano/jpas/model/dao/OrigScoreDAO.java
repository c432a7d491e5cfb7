/*
 * Concrete, empty subclass whose behavior is all inherited from BaseOrigScoreDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseOrigScoreDAO;

public class OrigScoreDAO extends BaseOrigScoreDAO{
	
}
