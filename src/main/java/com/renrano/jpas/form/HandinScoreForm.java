/*
 * Holds two parallel arrays bound from a submitted request, where handinScore[i] belongs to id[i].
 * reset nulls both before binding, so an array stays null when the request sends no matching
 * values, and validate never reports errors.
 */
package com.renrano.jpas.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class HandinScoreForm extends ActionForm {
	private Long[] id;
    private Float[] handinScore;
	public ActionErrors validate(ActionMapping actionMapping,
			HttpServletRequest httpServletRequest) {
		
		return null;
	}

	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
        this.id=null;
        this.handinScore=null;
	}
	public Float[] getHandinScore() {
		return handinScore;
	}

	public Long[] getId() {
		return id;
	}

	public void setHandinScore(Float[] handinScore) {
		this.handinScore = handinScore;
	}

	public void setId(Long[] id) {
		this.id = id;
	}

}
