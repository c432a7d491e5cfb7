/*
 * Concrete, empty subclass whose behavior is all inherited from BaseAssessorDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseAssessorDAO;

public class AssessorDAO extends BaseAssessorDAO{
	
}
