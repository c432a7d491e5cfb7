/*
 * Struts form for a batch score adjustment: a scaling factor, the string keys of the employees to
 * change, and a reason text. Only reset is overridden, and it clears all three fields.
 */
package com.renrano.jpas.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 功能说明:用于批量调整分数的ActionForm，数据接收类
 */
public class BatchAdjustScoreForm extends ActionForm {

	/** 调整的比例 */
	private Double adjustScale;
	
	/** 被修改的员工主键值 */
	private String[] ids;
	
	/** 记录修改原因 */
	private String modReason;
	
	
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		ids = null;
		modReason = null;
		adjustScale = null;
	}


    public Double getAdjustScale() {
        return adjustScale;
    }


    public void setAdjustScale(Double adjustScale) {
        this.adjustScale = adjustScale;
    }


    public String[] getIds() {
        return ids;
    }


    /**
     * When the request sends no ids value, the field stays null after reset rather than becoming
     * an empty array.
     */
    public void setIds(String[] ids) {
        this.ids = ids;
    }


	public String getModReason() {
		return modReason;
	}


	public void setModReason(String modReason) {
		this.modReason = modReason;
	}
	

}
