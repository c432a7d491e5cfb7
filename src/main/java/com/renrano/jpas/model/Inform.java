/*
 * Model over BaseInform whose full constructor hands title, content and a java.util.Date post date
 * to the base class unchanged.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseInform;

import java.util.Date;

public class Inform extends BaseInform {

	public Inform () {
		super();
	}

	public Inform (java.lang.Long _id) {
		super(_id);
	}

	public Inform (
		java.lang.Long _id,
		java.lang.String _title,
		java.lang.String _content,
		Date _postDate) {

		super(
			_id,
			_title,
			_content,
			_postDate);
	}

}
