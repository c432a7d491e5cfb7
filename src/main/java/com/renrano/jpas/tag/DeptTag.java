/*
 * Renders a select box of every department returned by JPASService for the employee stored in the
 * session. An optional first option comes from hasEmptyRow and emptyRowName, and the department
 * whose id matches selectRowValue is preselected. Attribute values are plain strings, set by the
 * setters before doStartTag writes the markup.
 */
package com.renrano.jpas.tag;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * 机构下拉框的taglib
 */
public class DeptTag extends TagSupport {
	String hasEmptyRow;
	String emptyRowName;
	String selectRowValue;
	String name;

	// 脚本
	String onchange;

	public int doStartTag() throws JspException {
		HttpSession hs = pageContext.getSession();
		// JPASService is obtained for the employee under this session key.
		Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		JPASService jpass = null;

		StringBuffer sb = new StringBuffer();
		
		// 加脚本
		sb.append("<select ");
		// The onchange script and the name are written into the tag without escaping; name is used
		// for both the name and id attributes.
		if (this.onchange != null && onchange.trim().length() > 0) {
			sb.append("onchange=\"").append(onchange).append("\" ");
		}
		sb.append(" style=' WIDTH: 134px' name=\"").append(name).append("\"").append(
				" id=\"").append(name).append("\">\n");

		// hasEmptyRow is the value of the leading blank option and emptyRowName is its label; the
		// option is written only when hasEmptyRow is set.
		if (hasEmptyRow != null) {
			sb.append("    <option value=\"").append(hasEmptyRow).append("\"");

			sb.append(">").append(emptyRowName).append("</option>\n");
		}

		try {
			jpass = JPASService.getInstance(emp);
			List deptList = jpass.findAllDept();

			for (Iterator i = deptList.iterator(); i.hasNext();) {
				Dept dept = (Dept) i.next();
				// 增加selected模式
				if (dept.getId() != null && this.selectRowValue != null
						&& dept.getId().trim().equals(selectRowValue.trim())) {
					sb.append("    <option selected='selected' value=\"").append(ResponseUtils.filter(dept.getId())).append("\"");
					sb.append(">").append(ResponseUtils.filter(dept.getName())).append("</option>\n");
				} else {
					sb.append("    <option value=\"").append(ResponseUtils.filter(dept.getId())).append("\"");
					sb.append(">").append(ResponseUtils.filter(dept.getName())).append("</option>\n");
				}
			}
		} catch (JPASException ex) {
			// If the department lookup fails, the stack trace is printed and the select is still
			// closed and written, holding at most the blank option.
			ex.printStackTrace();
		}

		sb.append("</select>\n");

		try {
			pageContext.getOut().write(sb.toString());
			return SKIP_BODY;
		} catch (IOException io) {
			throw new JspException(io);
		}
	}

	public String getName() {
		return name;
	}

	public String getHasEmptyRow() {
		return hasEmptyRow;
	}

	public String getEmptyRowName() {
		return emptyRowName;
	}

	public String getSelectRowValue() {
		return selectRowValue;
	}

	public String getOnchange() {
		return onchange;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEmptyRowName(String emptyRowName) {
		this.emptyRowName = emptyRowName;
	}

	public void setHasEmptyRow(String hasEmptyRow) {
		this.hasEmptyRow = hasEmptyRow;
	}

	public void setSelectRowValue(String selectRowValue) {
		this.selectRowValue = selectRowValue;
	}

	public void setOnchange(String onchange) {
		this.onchange = onchange;
	}

}
