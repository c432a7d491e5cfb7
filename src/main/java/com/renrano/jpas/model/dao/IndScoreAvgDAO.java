/*
 * Concrete, empty subclass whose behavior is all inherited from BaseIndScoreAvgDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseIndScoreAvgDAO;

public class IndScoreAvgDAO extends BaseIndScoreAvgDAO{

}
