/*
 * Concrete, empty subclass whose behavior is all inherited from BaseEmployeeDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseEmployeeDAO;

public class EmployeeDAO extends BaseEmployeeDAO{
	
}
