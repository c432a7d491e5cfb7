/*
 * Concrete, empty subclass whose behavior is all inherited from BaseParamDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseParamDAO;

public class ParamDAO extends BaseParamDAO{
	
}
