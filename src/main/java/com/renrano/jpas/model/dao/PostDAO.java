/*
 * Concrete, empty subclass whose behavior is all inherited from BasePostDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BasePostDAO;

public class PostDAO extends BasePostDAO {

}
