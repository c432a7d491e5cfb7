/*
 * Searches employees by id, name, department and post from the form and stores the list as
 * "AEMPL_LIST". The "method" parameter is echoed into the request and decides between the
 * management and query pages. Service failures are saved as Struts errors and forwarded to
 * "error".
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.EmployeeForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * 查询人员
 */
public class QueryEmpAction extends Action {

	private static final Log log = LogFactory.getLog(QueryEmpAction.class);

	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest servletRequest,
			HttpServletResponse servletResponse) {
		EmployeeForm employeeForm = (EmployeeForm) actionForm;
		if (log.isDebugEnabled())
			log.debug("开始查询人员 ...");

		ActionErrors errors = new ActionErrors();

		String id = employeeForm.getId();
		String name = employeeForm.getName();
		// The form's dept and post objects are dereferenced directly, so both must be non-null;
		// this happens before the try, where the service error handling does not apply.
		String dept = employeeForm.getDept().getId();
		String post = employeeForm.getPost().getId();

		HttpSession hs = servletRequest.getSession();
		Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");

		JPASService jpass = null;

		try {
			jpass = JPASService.getInstance(emp);

			// StringUtils.trim returns null for null input and trims otherwise; the third
			// criterion is always passed as null, so that field never narrows this search.
			List employeeList = jpass.findEmployeeWithLike(
					StringUtils.trim(id), StringUtils.trim(name), null,
					StringUtils.trim(dept), StringUtils.trim(post));
			servletRequest.setAttribute("AEMPL_LIST", employeeList);

		} catch (JPASException ex) {
			if (log.isWarnEnabled())
				log.warn("查询人员出错.", ex);
			if (ex.getErrorCode() != null)
				errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex
						.getErrorCode()));
			else
				errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
						"error.param"));
			// saveErrors stores the messages under the Struts error key, which error tags read,
			// rather than the messages key used by saveMessages.
			saveErrors(servletRequest, errors);
			return actionMapping.findForward("error");
		}

		String flag = servletRequest.getParameter("method");
		// The mode is echoed back so the resulting page can keep links and forms in the same mode.
		servletRequest.setAttribute("method",flag);

		if (flag != null && flag.equals("manager"))
			return actionMapping.findForward("managerEmployee");
		else
			return actionMapping.findForward("queryEmployee");

	}
}
