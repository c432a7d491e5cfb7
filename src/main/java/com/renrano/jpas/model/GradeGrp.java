/*
 * Grade group model whose clone copies every bean property of the group but gives the copy its own
 * GradeGrpDP entries, each cloned and linked back to the new group.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseGradeGrp;

import java.util.Iterator;

import org.apache.commons.beanutils.BeanUtils;

public class GradeGrp extends BaseGradeGrp implements Cloneable{

	public GradeGrp () {
		super();
	}

	public GradeGrp (java.lang.Long _id) {
		super(_id);
	}

	public GradeGrp (
		java.lang.Long _id,
		com.renrano.jpas.model.PaCfg _paCfg,
		com.renrano.jpas.model.Grade _grade,
		java.lang.String _name) {

		super(
			_id,
			_paCfg,
			_grade,
			_name);
	}

	/**
	 * Copies fields with Object.clone and then with BeanUtils.copyProperties; any reflection
	 * failure becomes a RuntimeException with an empty message.
	 */
	public Object clone() throws CloneNotSupportedException{
		GradeGrp msg = (GradeGrp)super.clone();
		try {
			BeanUtils.copyProperties(msg, this);
		} catch (Exception e) {
			throw new RuntimeException("", e );
		}
		// the copied set is shared with this object, so rebuild it from cloned entries
		msg.setGradeGrpDPSet(null);
		if (this.getGradeGrpDPSet() == null) return msg;
		Iterator ggrpDPs = this.getGradeGrpDPSet().iterator();
		while(ggrpDPs.hasNext()) {
			GradeGrpDP gradeGrpDP = (GradeGrpDP)ggrpDPs.next();
			GradeGrpDP gradeGrpDPCopy = (GradeGrpDP)gradeGrpDP.clone();
			// Without this, the cloned entry would still point at the original group.
			gradeGrpDPCopy.setGradeGrp(msg);
			msg.addToGradeGrpDPSet(gradeGrpDPCopy);
		}
		return msg;
	}

	
}
