/*
 * Model over BaseModule whose full constructor forwards roleMask as a String, the parent as a Long
 * id, and the name and link unchanged.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseModule;

public class Module extends BaseModule {

	public Module () {
		super();
	}

	public Module (java.lang.Long _id) {
		super(_id);
	}

	public Module (
		java.lang.Long _id,
		java.lang.String _roleMask,
		java.lang.Long _parent,
		java.lang.String _name,
		java.lang.String _link) {

		super(
			_id,
			_roleMask,
			_parent,
			_name,
			_link);
	}

}
