/*
 * Struts action that lists the assessment periods of the session's current PaCfg. The form's
 * forUpdate flag chooses between findPeriodForSet, shown on setPaPeriods, and findPeriodOfPa,
 * shown on paPeriods. Both lists go in PERIOD_LIST next to the PaCfg itself. Service failures save
 * an error message and forward to error.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.QueryPeriodForm;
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

public class QueryPeriodAction extends Action {

	/**
	 * This action logs under a shared named business log rather than under its class name.
	 */
	private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		QueryPeriodForm theForm = (QueryPeriodForm) form;
		ActionMessages errors = new ActionMessages();
		HttpSession s = request.getSession();
		Employee em = (Employee) s.getAttribute("COM.RENRANO.JAPS.USER");
		PaCfg paCfg = (PaCfg) s.getAttribute("COM.RENRANO.JPAS.PACFG");
		JPASService jpass = null;

		try {
			jpass = JPASService.getInstance(em);
			// PACFG is set before the branch, so either page can show the configuration beside its
			// periods.
			request.setAttribute("PACFG", paCfg);
			if(theForm.getForUpdate()) {
				request.setAttribute("PERIOD_LIST", jpass.findPeriodForSet(paCfg.getId()));
				return mapping.findForward("setPaPeriods");
			} else {
				request.setAttribute("PERIOD_LIST", jpass.findPeriodOfPa(paCfg.getId()));
				return mapping.findForward("paPeriods");
			}
		} catch (JPASException ex) {
			log.error("find paPeriod fail.", ex);
			// The error key comes from the exception when it carries one, and otherwise falls back
			// to paPeriod.query.error.
			if (ex.getErrorCode() != null) {
				errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
						ex.getErrorCode()));
			} else {
				errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
						"paPeriod.query.error"));
			}
			saveMessages(request, errors);
			return mapping.findForward("error");
		}
	}
}
