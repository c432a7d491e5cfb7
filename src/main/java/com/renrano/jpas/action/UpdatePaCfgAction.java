/*
 * Builds a PaCfg from the submitted form, attaches one Flow per non-null entry of the form's flow
 * numbers, stamps the session user as creator and passes it to the service as an update. Messages
 * are saved and the request forwards to error or success. Logging goes to a named business logger
 * rather than one named after the class.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.PaCfgForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Flow;
import com.renrano.jpas.model.PaCfg;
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

public class UpdatePaCfgAction extends Action {
	private static final Log log = LogFactory
			.getLog("COM.RENRANO.JPAS.LOG.BUSS");

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		PaCfgForm paCfgForm = (PaCfgForm) form;
		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		PaCfg pacfg = new PaCfg();
		JPASService jpass = null;
		try {
			BeanUtils.copyProperties(pacfg, paCfgForm);
			// Every step up to setCreator shares one try, so a null flow number array or a missing
			// session user ends at error.param; null entries are skipped, so {3, null, 5} yields
			// two flows, 3 and 5.
			Long[] flowNos = paCfgForm.getFlowNos();
			Flow flow = null;
			for (int i = 0; i < flowNos.length; i++) {
				if (flowNos[i] != null) {
					flow = new Flow();
					flow.setFlow(flowNos[i]);
					// Each Flow points back to the configuration it is added to.
					flow.setPaCfg(pacfg);
					pacfg.addToFlowSet(flow);
				}
			}
			// Runs after the copy and the flow loop, so it works on the copied values.
			pacfg.resetSEdate();
			// The creator is the session user's id, replacing whatever the copy set.
			pacfg.setCreator(emp.getId());
		} catch (Exception ex) {
			log.error("upd PaCfg with error param.", ex);
			msgs.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
					"error.param"));
			saveMessages(request, msgs);
			return mapping.findForward("error");
		}
		try {
			jpass = JPASService.getInstance(emp);
			jpass.updatePaCfg(pacfg);
		} catch (JPASException ex) {
			log.error("add PaCfg fail.", ex);
			// Uses the service error code as the key when present, otherwise paCfg.upd.error.
			msgs.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
					ex.getErrorCode() != null ? ex.getErrorCode() : "paCfg.upd.error"));
			saveMessages(request, msgs);
			return mapping.findForward("error");
		}
		msgs.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
				"paCfg.upd.success"));
		saveMessages(request, msgs);
		return mapping.findForward("success");
	}
}
