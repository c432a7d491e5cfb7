/*
 * Concrete, empty subclass whose behavior is all inherited from BaseIndScore2DAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseIndScore2DAO;

public class IndScore2DAO extends BaseIndScore2DAO{
	
}
