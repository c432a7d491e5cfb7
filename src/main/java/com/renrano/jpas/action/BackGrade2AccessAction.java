/*
 * Fires OPERATION_RETURN_CALGRADE on the session's current config through the service for the
 * logged-in employee, then calls refreshPaCfg on the same object; any JPASException ends on the
 * "error" page.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class BackGrade2AccessAction extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		PaCfg paCfg = (PaCfg) hs.getAttribute("COM.RENRANO.JPAS.PACFG");

		try {
			JPASService jpass = JPASService.getInstance(emp);
			jpass.firePaCfgEvent(paCfg, PaCfg.OPERATION_RETURN_CALGRADE);
			// Reached only when the event call did not throw, since both sit in one try block.
			jpass.refreshPaCfg(paCfg);
		}catch (JPASException e) {
			// The exception is not logged and its error code is dropped; one fixed message is
			// saved for the error page.
			ActionMessage message = new ActionMessage("paCfg.statusBack.error");
			msgs.add(ActionMessages.GLOBAL_MESSAGE, message);
			saveMessages(request, msgs);
			return mapping.findForward("error");
		}
		return mapping.findForward("statusBackSuccess");
	}
}
