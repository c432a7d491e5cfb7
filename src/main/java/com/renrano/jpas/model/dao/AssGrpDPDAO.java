/*
 * Concrete, empty subclass whose behavior is all inherited from BaseAssGrpDPDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseAssGrpDPDAO;

public class AssGrpDPDAO extends BaseAssGrpDPDAO{
	
}
