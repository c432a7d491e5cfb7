/*
 * Indicator template that keeps scale as a Long at ten times its shown value; viewScale converts
 * it the same way Indicator does, and the constructors forward to BaseIndicatorTemplate.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseIndicatorTemplate;

public class IndicatorTemplate extends BaseIndicatorTemplate {


	private Float viewScale;
	
	public Float getViewScale(){
		if(this.getScale()!= null){
			viewScale = new Float( Double.parseDouble(getScale().toString())/ 10 );
		}
		return viewScale;
	}
	
	/**
	 * The Float is remembered even when scale is left untouched for a null argument.
	 */
	public void setViewScale(Float viewScale) {
		this.viewScale = viewScale;
		if(viewScale!=null)
			this.setScale(new Long(new Float(viewScale.floatValue() * 10).longValue()));
	}
	public IndicatorTemplate () {
		super();
	}

	public IndicatorTemplate (java.lang.Long id) {
		super(id);
	}

	public IndicatorTemplate (
		java.lang.Long id,
		com.renrano.jpas.model.IndSort sort,
		java.lang.String name,
		java.lang.Long scale) {

		super(
			id,
			sort,
			name,
			scale);
	}

}
