/*
 * Concrete, empty subclass whose behavior is all inherited from BaseInformDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseInformDAO;

public class InformDAO extends BaseInformDAO{

}
