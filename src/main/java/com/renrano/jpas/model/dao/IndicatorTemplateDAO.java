/*
 * Concrete, empty subclass whose behavior is all inherited from BaseIndicatorTemplateDAO.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseIndicatorTemplateDAO;

public class IndicatorTemplateDAO extends BaseIndicatorTemplateDAO {

}
