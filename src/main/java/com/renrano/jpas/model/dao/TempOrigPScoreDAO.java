/*
 * Concrete, empty subclass whose behavior is all inherited from BaseTempOrigPScoreDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseTempOrigPScoreDAO;

public class TempOrigPScoreDAO  extends BaseTempOrigPScoreDAO{
	
}
