/*
 * Assessor/assessed pairing entity that records the checking and checked employees, an assessment
 * group and a configuration id. It supports cloning: super.clone() gives a shallow copy,
 * BeanUtils.copyProperties then copies the bean properties onto it, and any failure during the
 * copy is rethrown as a RuntimeException.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BasePtpCfg;

import org.apache.commons.beanutils.BeanUtils;

public class PtpCfg extends BasePtpCfg implements Cloneable{
	
    public PtpCfg() {
        super();
    }

    /**
     * Constructor for primary key
     */
    public PtpCfg(java.lang.Long _id) {
        super(_id);
    }

    /**
     * Constructor for required fields
     */
    public PtpCfg(java.lang.Long _id, com.renrano.jpas.model.Employee _check,
        com.renrano.jpas.model.Employee _checked, java.lang.Long _assGrp,
        java.lang.Long _paCfg) {
        super(_id, _check, _checked, _assGrp, _paCfg);
    }
    
	public Object clone() throws CloneNotSupportedException{        
		PtpCfg copy = (PtpCfg)super.clone();
		
		try {
			BeanUtils.copyProperties(copy, this);
		} catch (Exception e) {
			throw new RuntimeException("", e);
		} 
		return copy;
	}
}
