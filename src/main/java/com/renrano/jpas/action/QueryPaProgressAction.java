/*
 * Struts action that reports assessment progress for the PaCfg held in the session, choosing a
 * query by the "method" request parameter. The session's Employee builds the JPASService, and the
 * PaCfg's id scopes each of the four queries. Each result is put in a request attribute and the
 * matching forward is returned. An unknown method and a service failure both end on the "error"
 * forward.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import java.util.HashMap;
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

public class QueryPaProgressAction extends Action {

	private static final Log log = LogFactory.getLog(QueryPaProgressAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionMessages errors = new ActionMessages();
		
		HttpSession s = request.getSession();
		Employee em = (Employee) s.getAttribute("COM.RENRANO.JAPS.USER");
		PaCfg paCfg = (PaCfg) s.getAttribute("COM.RENRANO.JPAS.PACFG");
		// A missing method parameter becomes an empty string, so the trim() calls below can run.
		// An empty method then matches no branch and falls to the parameter error.
		String method = request.getParameter("method") == null ? "" : request.getParameter("method");
		String deptId = request.getParameter("deptId");
		JPASService jpass = null;
		HashMap hm = new HashMap();

		try {
			jpass = JPASService.getInstance(em);
			if("init".equals(method.trim())){
				// init returns the whole progress summary as a map under paProgressList.
				hm = jpass.findPaProqress(paCfg.getId());
				request.setAttribute("paProgressList", hm);
				return mapping.findForward("viewPaProgress");
			}else if("viewHaveSubmit".equals(method.trim())){
				// viewHaveSubmit passes "1" and viewNotSubmit passes "2" to the same query. deptId
				// goes through exactly as read, and is null when the request omits it.
				List list = jpass.findPaHaveSubmitEmployee(paCfg.getId(), deptId,"1");
				request.setAttribute("HaveSubmitList", list);
				return mapping.findForward("HaveSubmitList");
			}else if("viewNotSubmit".equals(method.trim())){
				List list = jpass.findPaHaveSubmitEmployee(paCfg.getId(), deptId, "2");
				request.setAttribute("HaveSubmitList", list);
				return mapping.findForward("HaveSubmitList");
			}else if("selfSubmit".equals(method.trim())){
				// The self-submit branches call their own queries but reuse the HaveSubmitList
				// attribute and forward, so one forward target renders all four employee lists.
				List list = jpass.findPaSelfSubmitEmployee(paCfg.getId(), deptId);
				request.setAttribute("HaveSubmitList", list);
				return mapping.findForward("HaveSubmitList");
			}else if("noSelfSubmit".equals(method.trim())){
				List list = jpass.findPaNoSelfSubmitEmployee(paCfg.getId(), deptId);
				request.setAttribute("HaveSubmitList", list);
				return mapping.findForward("HaveSubmitList");
			}else{
				// The error.param message is saved before forwarding. The catch below only logs
				// and saves nothing.
				errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
						"error.param"));
				saveMessages(request, errors);
				return mapping.findForward("error");
			}
		} catch (JPASException ex) {
			log.error("query paprocess.", ex);
			return mapping.findForward("error");
		}
	}
}
