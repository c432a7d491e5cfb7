/*
 * Report-control entity for a department within a configuration. It derives repCount from the
 * person count and a selection percentage, and clones itself with the same
 * shallow-copy-plus-BeanUtils pattern as the other entities.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseRepCtrl;

import org.apache.commons.beanutils.BeanUtils;

public class RepCtrl extends BaseRepCtrl implements Cloneable{
    public RepCtrl() {
        super();
    }

    /**
     * Constructor for primary key
     */
    public RepCtrl(java.lang.Long _id) {
        super(_id);
    }

    /**
     * Constructor for required fields
     */
    public RepCtrl(java.lang.Long _id, com.renrano.jpas.model.Dept _dept,
        java.lang.Long _paCfg) {
        super(_id, _dept, _paCfg);
    }

    //=============================================
    
    /**
     * 根据预选择比例和人员信息设置repCount
     */
    public void resetRepCount(){
    	// A missing percentage defaults to 100 and is stored back, so repCount then equals the
    	// full person count.
    	if (getRepPer() == null) {
    		setRepPer(new Long(100));
    	}
    	// Integer arithmetic truncates, for example 7 people at 50 percent gives 350 / 100 = 3.
    	// getPrsnCount() must be non-null.
    	super.setRepCount(new Long(getPrsnCount().intValue()*(getRepPer().intValue())/100));
    	
    }
	public Object clone() throws CloneNotSupportedException{
		RepCtrl copy = (RepCtrl)super.clone();
		try {
			BeanUtils.copyProperties(copy, this);
		} catch (Exception e) {
			throw new RuntimeException("", e);
		}
		return copy;
	}
}
