/*
 * Struts form for a data import: the target table name and the uploaded file as a Struts FormFile.
 * validate reports no errors and reset clears both fields. The fields have package access, so
 * classes in this package can read them directly.
 */
package com.renrano.jpas.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class DataImportForm extends ActionForm {

	// 数据表名
	String dataTable;

	FormFile dataFile;

	public DataImportForm() {
		super();
	} // end constructor

	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		return null;
	}

	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
		
		dataTable = null;
		dataFile = null;
	}

	public FormFile getDataFile() {
        return dataFile;
    }

	public String getDataTable() {
		return dataTable;
	}

    public void setDataFile(FormFile dataFile) {
        this.dataFile = dataFile;
    }

	public void setDataTable(String dataTable) {
		this.dataTable = dataTable;
	}
}
