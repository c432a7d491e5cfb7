/*
 * Concrete, empty subclass whose behavior is all inherited from BaseGradeGrpDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseGradeGrpDAO;

public class GradeGrpDAO extends BaseGradeGrpDAO{
	
}
