/*
 * Concrete, empty subclass whose behavior is all inherited from BaseIndSortDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseIndSortDAO;

public class IndSortDAO extends BaseIndSortDAO{
	
}
