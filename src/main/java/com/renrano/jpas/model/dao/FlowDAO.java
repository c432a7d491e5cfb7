/*
 * Concrete, empty subclass whose behavior is all inherited from BaseFlowDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseFlowDAO;

public class FlowDAO extends BaseFlowDAO{
	
}
