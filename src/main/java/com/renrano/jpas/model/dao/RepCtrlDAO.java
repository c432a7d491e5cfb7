/*
 * Concrete, empty subclass whose behavior is all inherited from BaseRepCtrlDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseRepCtrlDAO;

public class RepCtrlDAO  extends BaseRepCtrlDAO {
	
	
}
