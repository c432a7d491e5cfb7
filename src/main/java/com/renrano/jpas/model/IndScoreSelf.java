/*
 * Subclass of BaseIndScoreSelf offering only the no-arg and id-only constructors.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseIndScoreSelf;

public class IndScoreSelf extends BaseIndScoreSelf {

	public IndScoreSelf () {
		super();
	}

	public IndScoreSelf (java.lang.Long _id) {
		super(_id);
	}

}
