/*
 * Concrete, empty subclass whose behavior is all inherited from BaseDeptDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseDeptDAO;

public class DeptDAO extends BaseDeptDAO{
	
}
