/*
 * Deletes one department, identified by the id in the submitted DeptForm, on behalf of the user
 * stored in the session. The id is checked first and then copied into a new Dept, which goes to
 * the service obtained for that user. A service failure becomes a request message and the "error"
 * forward. Success becomes a message and the "successDlg3" forward.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.DeptForm;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class DelDeptAction extends Action {
	private static final Log log = LogFactory.getLog(DelDeptAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {

		DeptForm deptForm = (DeptForm) form;
		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs
				.getAttribute("COM.RENRANO.JAPS.USER");
		
		// A missing id stops the request here, before any service call, with the "error.param"
		// message.
		if (deptForm.getId() == null) {
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
			saveMessages(request, msgs);
			return mapping.findForward("error");
		}
		Dept dept = new Dept();
		// Only the id is set on the Dept handed to deleteDept.
		dept.setId(deptForm.getId());
		JPASService jpass = null;
		try {
			jpass = JPASService.getInstance(emp);
			jpass.deleteDept(dept);
		} catch (JPASException ex) {
			if (log.isErrorEnabled())
				log.error("删除部门出错.", ex);
			// When the service supplies an error code, that code is trimmed and used as the
			// message key itself. Otherwise the exception text fills the "errors.detail" message.
			if(ex.getErrorCode()!=null)
			{
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()
						.trim()));
			}
			else
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"errors.detail", ex.getMessage()));

			saveMessages(request, msgs);
			return mapping.findForward("error");
		}
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("success.delDeptAction.success",
				dept.getName()));
		saveMessages(request, msgs);
		return mapping.findForward("successDlg3");
	}
}
