/*
 * Concrete, empty subclass whose behavior is all inherited from BaseGradeDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseGradeDAO;

public class GradeDAO extends BaseGradeDAO{
	
}
