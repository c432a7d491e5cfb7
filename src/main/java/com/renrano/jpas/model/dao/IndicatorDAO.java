/*
 * Concrete, empty subclass whose behavior is all inherited from BaseIndicatorDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseIndicatorDAO;

public class IndicatorDAO extends BaseIndicatorDAO{
	
}
