/*
 * Concrete, empty subclass whose behavior is all inherited from BaseScopeDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseScopeDAO;

public class ScopeDAO  extends BaseScopeDAO{
	
}
