/*
 * Concrete, empty subclass whose behavior is all inherited from BaseAvgScoreDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseAvgScoreDAO;

public class AvgScoreDAO  extends BaseAvgScoreDAO {

}
