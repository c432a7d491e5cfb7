/*
 * Concrete, empty subclass whose behavior is all inherited from BaseGradeStdDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseGradeStdDAO;

public class GradeStdDAO extends BaseGradeStdDAO{
	
}
