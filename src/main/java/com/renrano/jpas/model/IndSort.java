/*
 * Subclass of BaseIndSort whose constructors forward an id, optionally with a name, to the base
 * class.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseIndSort;

public class IndSort extends BaseIndSort {

	public IndSort () {
		super();
	}

	public IndSort (java.lang.Long _id) {
		super(_id);
	}

	public IndSort (
		java.lang.Long _id,
		java.lang.String _name) {

		super(
			_id,
			_name);
	}

}
