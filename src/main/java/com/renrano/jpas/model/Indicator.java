/*
 * Indicator model that stores scale as a Long at ten times its displayed value, converts it
 * through viewScale, and supports cloning by a shallow property copy.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseIndicator;

import org.apache.commons.beanutils.BeanUtils;

public class Indicator extends BaseIndicator implements Cloneable {
	
	private Float viewScale;
	
	/**
	 * Divides scale by ten on each call, so 25 gives 2.5; a null scale leaves the last viewScale
	 * in place.
	 */
	public Float getViewScale(){
		if(this.getScale()!= null){
			viewScale = new Float( Double.parseDouble(getScale().toString())/ 10 );
		}
		return viewScale;
	}
	
	/**
	 * Multiplies by ten and truncates toward zero, so 2.5 stores 25 and 2.57 also stores 25.
	 */
	public void setViewScale(Float viewScale) {
		this.viewScale = viewScale;
		if(viewScale!=null)
			this.setScale(new Long(new Float(viewScale.floatValue() * 10).longValue()));
	}

	public Indicator () {
		super();
	}

	public Indicator (java.lang.Long _id) {
		super(_id);
	}

	public Indicator (
		java.lang.Long _id,
		com.renrano.jpas.model.Paper _paper,
		com.renrano.jpas.model.IndSort _sort,
		java.lang.Long _scale,
		java.lang.Long _dispNo,
		java.lang.String _name) {

		super(
			_id,
			_paper,
			_sort,
			_scale,
			_dispNo,
			_name);
	}
	public Object clone() throws CloneNotSupportedException {
		Indicator msg = (Indicator)super.clone();
		try {
			BeanUtils.copyProperties(msg, this);
		} catch (Exception  e) {
			throw new RuntimeException("", e);
		}
		return msg;
	}

}
