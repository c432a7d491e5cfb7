/*
 * Concrete, empty subclass whose behavior is all inherited from BasePtpCfgDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BasePtpCfgDAO;

public class PtpCfgDAO extends BasePtpCfgDAO{
	
}
