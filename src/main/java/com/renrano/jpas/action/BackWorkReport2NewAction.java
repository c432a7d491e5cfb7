/*
 * Returns the assessment configuration held in the session back to its new state through the
 * service, then fires a status-return event and refreshes that same configuration object. The
 * three service calls run in order inside one try block, so a failure in any of them skips the
 * rest and sends the user to "error" with a status-back message. On success the page that
 * submitted the request is shown again through the input forward.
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

public class BackWorkReport2NewAction extends Action{

	/*
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		ActionMessages messages = new ActionMessages();
		HttpSession session = request.getSession();
		// Both the current employee and the active configuration come from the session; the
		// service instance is obtained for this employee.
		Employee emp = (Employee) session.getAttribute("COM.RENRANO.JAPS.USER");
		PaCfg paCfg = (PaCfg) session.getAttribute("COM.RENRANO.JPAS.PACFG");
		
		try {
			JPASService jpass = JPASService.getInstance(emp);
			jpass.backWorkReport2New(paCfg);
            
			// The event is fired only after backWorkReport2New has returned without an exception,
			// and the refresh runs last, after both.
			jpass.firePaCfgEvent(paCfg, PaCfg.OPERATION_RETURN_STATUS__PAPER_FROZEN);
            jpass.refreshPaCfg(paCfg);
			
		} catch (JPASException ex) {
			
			ActionMessage message = new ActionMessage ("paCfg.statusBack.error");
			messages.add(ActionMessages.GLOBAL_MESSAGE,message);
        	
            this.saveMessages(request, messages);
            // Steps that already ran earlier in the try block are not undone by this action when a
            // later one fails.
            return mapping.findForward ("error");
		}
		
		return mapping.getInputForward();
	}

}
