/*
 * Represents an appraisal paper that owns a set of indicators. It can list them sorted by display
 * number, join their ids into a comma-separated string, and deep-clone itself with fresh indicator
 * copies that point back to the new paper. The used and referenced flags live only in this
 * subclass.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BasePaper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;

public class Paper extends BasePaper implements Cloneable{
    public static String TYPE_SUBJECTIVE = "定性";
    
    public static String TYPE_METRICAL = "定量";
    
    public Paper() {
        super();
    }

    /**
     * Constructor for primary key
     */
    public Paper(java.lang.Long _id) {
        super(_id);
    }

    /**
     * Constructor for required fields
     */
    public Paper(java.lang.Long _id, java.lang.String _name, java.lang.Long _paCfg,
        java.lang.String _type) {
        super(_id, _name, _paCfg, _type);
    }

    // --------------------------------
    /**
     * 按display_no排序
     */
    public List getSortedIndicators() {
        // Copies the set into a new list before sorting, so the paper's own set is left unchanged.
        // A null or empty set gives an empty list, and a null dispNo would fail in compareTo.
        Set inds = getIndicatorSet();
        List list = new ArrayList();
        if (inds==null||inds.size()==0){
        	return list;
        }
        list.addAll(inds);
        Collections.sort(list, new Comparator(){
            public boolean equals(Object obj)
            {
                return super.equals(obj);
            }
            public int compare(Object arg0, Object arg1)
            {
                Indicator o0 = (Indicator)arg0;
                Indicator o1 = (Indicator)arg1;
                return o0.getDispNo().compareTo(o1.getDispNo());
            }
        });
        return list;
        
    }
    
    public boolean isTemplatePaper(){
    	// A paper counts as a template when its owning configuration id equals
    	// PaCfg.TEMPLATE_PACFG (1); getPaCfg() must be non-null for intValue().
    	if (getPaCfg().intValue() == PaCfg.TEMPLATE_PACFG) return true;
    	else return false;
    }
    
	public boolean isUsed() {
		return used;
	}
	
	public boolean isReferenced() {
		return referenced;
	}
	

	public void setUsed(boolean used) {
		this.used = used;
		
	}

	
	public void setReferenced(boolean referenced) {
		this.referenced = referenced;
	}

    private boolean used;
    private boolean referenced = false;

    public Object clone() throws CloneNotSupportedException{
    	// super.clone() makes a shallow copy, and BeanUtils.copyProperties then copies the
    	// readable bean properties onto it. Its checked exceptions are wrapped in a
    	// RuntimeException.
    	Paper copy = (Paper)super.clone();
     	 
    	try {
    		BeanUtils.copyProperties(copy, this);
    	} catch (Exception e) {
    		throw new RuntimeException("", e);
    	}
    	
    	// Drops the indicator set shared by the shallow copy, then adds a clone of each indicator
    	// with its paper reset to the copy. Edits to the copy's indicators then leave the
    	// original's untouched.
    	copy.setIndicatorSet(null);
    	if (this.getIndicatorSet() == null) return copy;
    	Iterator inds = this.getIndicatorSet().iterator();
    	while(inds.hasNext()){
    		Indicator indicator = (Indicator)inds.next();
    		Indicator indicatorCopy = (Indicator)indicator.clone();
    		indicatorCopy.setPaper(copy);
    		copy.addToIndicatorSet(indicatorCopy);
    	}
    	
       	return copy;
    }
   
    public String allIndIds(){
    	// Joins indicator ids with commas in the set's iteration order, for example "3,7,12". The
    	// separator is added only once the buffer is non-empty, so there is no leading comma, and
    	// a null set gives "".
    	StringBuffer allIndIds = new StringBuffer();
    	if (this.getIndicatorSet() == null) return "";
    	Iterator inds = this.getIndicatorSet().iterator();
    	while(inds.hasNext()){
    		Indicator ind = (Indicator)inds.next();
    		if(allIndIds.length() != 0){
    			allIndIds.append(",");
    		}
    		allIndIds.append(ind.getId());
    	}
    	return allIndIds.toString();
    }
}
