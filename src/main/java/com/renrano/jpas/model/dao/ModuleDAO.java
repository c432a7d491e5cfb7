/*
 * Concrete, empty subclass whose behavior is all inherited from BaseModuleDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseModuleDAO;

public class ModuleDAO extends BaseModuleDAO {

}
