/*
 * Fires OPERATION_RETURN_ASSESSED on the session's current config, saves a success message, then
 * calls refreshPaCfg on the same object. A JPASException is logged and routed by whether it
 * carries an error code.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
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

public class BackScoreAction extends Action {

	/**
	 * Same business log name that AssCfgAction writes to.
	 */
	private static final Log log = LogFactory
			.getLog("COM.RENRANO.JPAS.LOG.BUSS");

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs
				.getAttribute("COM.RENRANO.JAPS.USER");
		PaCfg paCfg = (PaCfg) hs.getAttribute("COM.RENRANO.JPAS.PACFG");

		JPASService jpass = null;

		try {
			jpass = JPASService.getInstance(emp);
			jpass.firePaCfgEvent(paCfg, PaCfg.OPERATION_RETURN_ASSESSED);
			ActionMessage mess = new ActionMessage("paCfg.backAssessed.success");
			msgs.add(ActionMessages.GLOBAL_MESSAGE, mess);
			// The success message is saved before the refresh, so if refreshPaCfg throws, the
			// error message is added to the same msgs and both are shown.
			saveMessages(request, msgs);
			jpass.refreshPaCfg(paCfg);
		} catch (JPASException ex) {
			log.error(" fail.", ex);
			// With an error code, the code and exception message go to "confirmSkipError"; without
			// one, a generic message is saved and control falls through to the success forward
			// below.
			if (ex.getErrorCode() != null) {
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex
						.getErrorCode(), ex.getMessage()));
				saveMessages(request, msgs);
				return mapping.findForward("confirmSkipError");
			} else {
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
						"calScoreAndGrade.error"));
				saveMessages(request, msgs);
			}
		}
		// Reached both on success and after an exception with no error code.
		return mapping.findForward("statusBackSuccess");
	}
}
