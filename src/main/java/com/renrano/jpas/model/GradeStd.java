/*
 * Thin subclass of BaseGradeStd; each constructor forwards its id, or the id with grade, name and
 * level, unchanged to the base class.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseGradeStd;

public class GradeStd extends BaseGradeStd {

	public GradeStd () {
		super();
	}

	public GradeStd (java.lang.Long _id) {
		super(_id);
	}

	public GradeStd (
		java.lang.Long _id,
		com.renrano.jpas.model.Grade _grade,
		java.lang.String _name,
		java.lang.Long _level) {

		super(
			_id,
			_grade,
			_name,
			_level);
	}

}
