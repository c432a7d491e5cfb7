/*
 * Abstract, empty layer over _BaseRootDAO, extended by BaseTempPscoreDAO and BaseWorkSummaryDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base._BaseRootDAO;

public abstract class _RootDAO  extends _BaseRootDAO {

}
