/*
 * WorkSummary subclass of BaseWorkSummary that adds only constructors. Each one forwards its
 * arguments unchanged, in the same order, to the base constructor.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseWorkSummary;

import java.util.Date;

public class WorkSummary extends BaseWorkSummary {

	public WorkSummary() {
	}

	public WorkSummary(Long _id) {
		super(_id);
	}

	public WorkSummary(Long _id, String _title, String _filePath,
			String _employee, Date _date, Long _paCfg) {
		super(_id, _title, _filePath, _employee, _date, _paCfg);
	}

}
