/*
 * Concrete, empty subclass whose behavior is all inherited from BaseAdviceDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseAdviceDAO;

public class AdviceDAO extends BaseAdviceDAO{
	
}
