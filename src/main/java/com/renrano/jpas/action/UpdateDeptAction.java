/*
 * Turns a submitted department form into a Dept and passes it to the service as an update, saving
 * messages on the request for the page it forwards to. A blank parent id is cleared so the
 * department gets no parent. A parent equal to the department itself is refused before any
 * copying. Form problems forward to errorDlg, service failures forward to error with the messages
 * saved as errors, and success forwards to successDlg3 with the department name.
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

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class UpdateDeptAction extends Action {
	private static final Log log = LogFactory.getLog(UpdateDeptAction.class);

	public ActionForward execute(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		DeptForm deptForm = (DeptForm) form;
		ActionMessages msg = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		Dept dept = new Dept();
		JPASService jpass = null;
		try {
			// A null or whitespace-only parent id clears the parent before copyProperties, so the
			// copied Dept carries no parent object; a form with no parent object at all throws
			// here and ends in the catch as error.param.
			if (deptForm.getParent().getId() == null
					|| "".equals(deptForm.getParent().getId().trim())) {
				deptForm.setParent(null);
			} else {
				// a department cannot be its own parent
				if(deptForm.getId().trim().equals(deptForm.getParent().getId().trim())) {
					msg.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.updateDeptAction.makeMeParent"));
					saveMessages(request,msg);
					return mapping.findForward("errorDlg");
				}
			}
			// Runs only after the parent checks, so a cleared parent stays null on the Dept.
			BeanUtils.copyProperties(dept, deptForm);
		} catch (Exception ex) {
			if (log.isWarnEnabled()) {
				log.warn("修改部门出错,从页面复制属性时发生错误.", ex);
			}
			msg.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.param"));
			saveMessages(request, msg);
			return mapping.findForward("errorDlg");
		}
		try {
			jpass = JPASService.getInstance(emp);
			jpass.updateDept(dept);
		} catch (JPASException ex) {
			if (log.isErrorEnabled()) {
				log.error("修改部门时发发生错误 ...", ex);
			}
			// An error code from the service is used directly as the message key; otherwise the
			// generic update error key is shown.
			if(ex.getErrorCode()!=null) {
				msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
			} else {
				msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.updateDeptAction.error"));
			}
			saveErrors(request, msg);
			return mapping.findForward("error");
		}
		msg.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
				"success.updateDeptAction.success", dept.getName()));
		saveMessages(request, msg);
		return mapping.findForward("successDlg3");
	}
}
