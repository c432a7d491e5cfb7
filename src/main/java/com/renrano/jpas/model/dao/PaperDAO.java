/*
 * Concrete, empty subclass whose behavior is all inherited from BasePaperDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BasePaperDAO;

public class PaperDAO extends BasePaperDAO {

}
