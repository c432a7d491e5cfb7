/*
 * Writes one department, looked up by the id in selectRowValue, as a hidden input named by the
 * name attribute that carries the department id. The department name follows, either as plain text
 * when showLabel is "true" or as a read-only text input named viewlabeltext. If no department is
 * found, or the service throws JPASException, nothing is written. setSelectRowValue first tries to
 * evaluate the attribute as a JSTL expression against pageContext.
 */
package com.renrano.jpas.tag;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;

import java.io.IOException;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.StringUtils;
import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import org.apache.struts.util.ResponseUtils;

public class DeptTagForAddDept extends TagSupport {
	String hasEmptyRow;
	String emptyRowName;
	String showLabel = "true";
	/**
	 * The empty default lets selectRowValue.trim() run even when the attribute is never set.
	 */
	String selectRowValue = "";
	String name;

	// cached java.lang.String class
	static Class stringClass;

	public int doStartTag() throws JspException {
		HttpSession hs = pageContext.getSession();
		Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		JPASService jpass = null;

		StringBuffer sb = new StringBuffer();
		

		try {
			jpass = JPASService.getInstance(emp);
			Dept findDept = jpass.findDept(selectRowValue.trim());

			if (findDept != null) {
				// 产生机构id的隐藏域
				sb.append("<input type='hidden' name='").append(name).append("' value='")
						.append(ResponseUtils.filter(findDept.getId())).append("'/>");

				// Any value of showLabel other than "true", after trimming, shows the read-only
				// text input instead of plain text.
				if (StringUtils.trim(this.showLabel).equals("true")) {//显示label

					sb.append(ResponseUtils.filter(findDept.getName()));

				} else {
					sb
							.append("<input type='text' name='viewlabeltext' readonly=\"true\" value='")
							.append(ResponseUtils.filter(StringUtils.trim(findDept.getName()))).append("'/>");
				}
			}

		} catch (JPASException ejpas) {
			// 此处的异常忽略
		}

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
		// The value is evaluated as a JSTL expression converted to String. If the expression
		// evaluates to null, String.valueOf stores the text "null".
		Object obj = "";
		try {
			Class c = stringClass;
			if (c == null)
			{
			try
			{
			// A failure to load the class is rethrown as NoClassDefFoundError, since the setter
			// declares no checked exceptions.
			c = Class.forName("java.lang.String");
			}
			catch(ClassNotFoundException classnotfoundexception)
			{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}
			stringClass = c;
			}
			obj = ExpressionEvaluatorManager.evaluate("value", selectRowValue, c, pageContext);
			this.selectRowValue = String.valueOf(obj);
		} catch (JspException ejsp) {
			// If evaluation throws JspException, the raw attribute text is kept as the id.
			this.selectRowValue = selectRowValue;
		}
	}

	private void jbInit() throws Exception {
	}

	public synchronized String getShowLabel() {
		return showLabel;
	}

	public synchronized void setShowLabel(String showLabel) {
		this.showLabel = showLabel;
	}

}
