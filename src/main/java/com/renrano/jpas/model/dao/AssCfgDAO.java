/*
 * Concrete, empty subclass whose behavior is all inherited from BaseAssCfgDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseAssCfgDAO;

public class AssCfgDAO extends BaseAssCfgDAO{
	
}
