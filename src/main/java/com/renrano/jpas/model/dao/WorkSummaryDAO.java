/*
 * Empty subclass of BaseWorkSummaryDAO; that base's getInstance creates this type.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseWorkSummaryDAO;

public class WorkSummaryDAO extends BaseWorkSummaryDAO{
	
}
