/*
 * Concrete, empty subclass whose behavior is all inherited from BaseScore2DAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseScore2DAO;

public class Score2DAO extends BaseScore2DAO{
	
}
