/*
 * Concrete, empty subclass whose behavior is all inherited from BasePeriodDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BasePeriodDAO;

public class PeriodDAO extends BasePeriodDAO {
	
}
