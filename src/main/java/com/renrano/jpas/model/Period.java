/*
 * Period entity giving a department's start and end dates within a configuration;
 * PaCfg.userCanAssess treats a null date as an open bound.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BasePeriod;

public class Period extends BasePeriod {
    public Period() {
        super();
    }

    /**
     * Constructor for primary key
     */
    public Period(java.lang.Long _id) {
        super(_id);
    }

    /**
     * Constructor for required fields
     */
    public Period(java.lang.Long _id, com.renrano.jpas.model.Dept _dept,
        com.renrano.jpas.model.PaCfg _paCfg, java.util.Date _startDate, java.util.Date _endDate) {
        super(_id, _dept, _paCfg, _startDate, _endDate);
    }
}
