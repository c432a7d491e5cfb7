/*
 * Prepares the PaCfg edit page: it looks up the configuration by the id already bound in the
 * submitted form, copies its properties into that same form, fills the form's flow-number array
 * from the configuration's flow set and trims the description. The form and the entity are both
 * placed in the request before forwarding to the update page. A failed lookup or a failed copy
 * goes to the error forward with a message.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.PaCfgForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Flow;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class InitUpdPaCfgAction extends Action {

	/**
	 * Logs to a named business category rather than to this class.
	 */
	private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		PaCfgForm paCfgForm = (PaCfgForm) form;
		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs
				.getAttribute("COM.RENRANO.JAPS.USER");
		PaCfg pacfg = null;
		JPASService jpass = null;
		try {
			jpass = JPASService.getInstance(emp);
			pacfg = jpass.findPaCfg(paCfgForm.getId());
		} catch (JPASException ex) {
			log.error("find PaCfg fail.", ex);
			if (ex.getErrorCode() != null)
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
						ex.getErrorCode()));
			else
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
						"paCfg.initUpd.error"));

			saveMessages(request, msgs);
			return mapping.findForward("error");
		}

		try {
			// copyProperties copies from pacfg into the form, matching properties by name.
			BeanUtils.copyProperties(paCfgForm, pacfg);
			// get the flow set
			Long[] flowNos = new Long[pacfg.getFlowSet().size()];
			Flow flow = null;
			Iterator it = pacfg.getFlowSet().iterator();
			int index = 0;
			while (it.hasNext()) {
				flow = (Flow) it.next();
				flowNos[index] = flow.getFlow();
				index++;
			}
			paCfgForm.setFlowNos(flowNos);
			paCfgForm.setDesc(paCfgForm.getDesc().trim());
		} catch (Exception ex) {
			log.error(
					"PaCfg init upd copy data from bean to form error.", ex);
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"paCfg.initUpd.error"));
			saveMessages(request, msgs);
			return mapping.findForward("error");
		}

		request.setAttribute("paCfgForm", paCfgForm);
		request.setAttribute("PACFG", pacfg);

		return mapping.findForward("updPaCfg");
	}
}
