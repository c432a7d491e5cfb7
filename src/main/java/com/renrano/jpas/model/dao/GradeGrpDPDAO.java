/*
 * Concrete, empty subclass whose behavior is all inherited from BaseGradeGrpDPDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseGradeGrpDPDAO;

public class GradeGrpDPDAO extends BaseGradeGrpDPDAO{
	
}
