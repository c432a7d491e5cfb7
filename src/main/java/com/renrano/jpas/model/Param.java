/*
 * Parameter entity, created empty, by primary key, or with kind, value, number and flag; all
 * fields and behavior come from BaseParam.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseParam;

public class Param extends BaseParam {
    public Param() {
        super();
    }

    /**
     * Constructor for primary key
     */
    public Param(java.lang.Long _id) {
        super(_id);
    }

    /**
     * Constructor for required fields
     */
    public Param(java.lang.Long _id, java.lang.Long _paraKind,
        java.lang.String _paraValue, java.lang.Long _paraNo, java.lang.Long _paraFlag) {
        super(_id, _paraKind, _paraValue, _paraNo, _paraFlag);
    }
}
