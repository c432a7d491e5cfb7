/*
 * Struts action that searches assessment papers by name. Depending on the opratorType parameter,
 * it searches either within one assessment configuration or among templates. The result list goes
 * in PAPER_LIST. A service failure saves an error message and forwards to error; otherwise the
 * same opratorType test picks the page.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import java.util.ArrayList;
import java.util.List;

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

public class QueryPaperAction extends Action {
	private static final Log log = LogFactory.getLog(QueryPaperAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionMessages errors = new ActionMessages();
		String name = request.getParameter("name");
		String paCfg_id=request.getParameter("paCfg.id");
		HttpSession s = request.getSession();
		Employee em = (Employee) s.getAttribute("COM.RENRANO.JAPS.USER");
		JPASService jpass = null;
		String opratorType = "";
		try {
			List paperList = new ArrayList();
			jpass = JPASService.getInstance(em);
			opratorType = (String) request.getParameter("opratorType");
			// opratorType "paCfg" searches the papers of one configuration. Any other value, or
			// none, searches the templates.
			if (request != null && "paCfg".equals(opratorType)) {
				// With no paCfg.id in the request, the id of the session's current PaCfg is used
				// instead.
				if(paCfg_id==null||paCfg_id.trim().equals("")){
					PaCfg paCfg = (PaCfg) s.getAttribute("COM.RENRANO.JPAS.PACFG");
					paCfg_id=paCfg.getId().toString();
				}
				paperList = jpass.findPaperWithLike(name,paCfg_id);
			} else {
				paperList = jpass.findPaperTmplateWithLike(name);
			}
			request.setAttribute("PAPER_LIST", paperList);
		} catch (JPASException ex) {
			log.error("查询考核表出错.", ex);
			// The exception's own error code is used as the message key when it has one; otherwise
			// the generic error.param is used.
			if (ex.getErrorCode() != null) {
				errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex
						.getErrorCode()));
			} else {
				errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
						"error.param"));
			}
			saveMessages(request, errors);
			return mapping.findForward("error");
		}
		// The forward is picked again by opratorType. The paCfg search goes to queryTmplatePaper
		// and the template search goes to queryPaper.
		if (request != null && "paCfg".equals(opratorType)) {
			return mapping.findForward("queryTmplatePaper");
		} else {
			return mapping.findForward("queryPaper");
		}
	}
}
