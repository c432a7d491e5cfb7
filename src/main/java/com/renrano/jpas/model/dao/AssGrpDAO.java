/*
 * Concrete, empty subclass whose behavior is all inherited from BaseAssGrpDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseAssGrpDAO;

public class AssGrpDAO extends BaseAssGrpDAO{
	
}
