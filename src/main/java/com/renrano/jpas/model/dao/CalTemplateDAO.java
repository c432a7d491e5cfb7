/*
 * Concrete, empty subclass whose behavior is all inherited from BaseCalTemplateDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseCalTemplateDAO;

public class CalTemplateDAO extends BaseCalTemplateDAO{
	
}
