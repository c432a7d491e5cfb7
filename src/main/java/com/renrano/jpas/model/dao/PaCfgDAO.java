/*
 * Concrete, empty subclass whose behavior is all inherited from BasePaCfgDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BasePaCfgDAO;

public class PaCfgDAO extends BasePaCfgDAO{
	
}
