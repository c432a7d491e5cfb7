/*
 * Model class whose clone returns a shallow copy made by Object.clone and then
 * BeanUtils.copyProperties, so the copy's gradeGrp reference still names the source's group until
 * a caller such as GradeGrp.clone resets it.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseGradeGrpDP;

import org.apache.commons.beanutils.BeanUtils;

public class GradeGrpDP extends BaseGradeGrpDP implements Cloneable {
	public GradeGrpDP() {
		super();
	}
	
	public GradeGrpDP(java.lang.Long _id) {
		super(_id);
	}

	public GradeGrpDP(java.lang.Long _id, com.renrano.jpas.model.GradeGrp _gradeGrp, java.lang.String _post, java.lang.String _dept) {
		super(_id, _gradeGrp, _post, _dept);
	}
	public Object clone() throws CloneNotSupportedException {
		GradeGrpDP msg = (GradeGrpDP)super.clone();
		try {
			BeanUtils.copyProperties(msg, this);
		} catch (Exception e) {
			throw new RuntimeException("", e);
		}
		return msg;
	};
	
	
}
