/*
 * Struts action that queries assessment scores for the session's current PaCfg, shaped by the
 * method parameter and the logged-in employee's level. On init, level 3 only opens the search
 * page, level 2 lists the scores of the employee's own department, and any other level lists the
 * employee's own scores. The method "view" returns null. Any other method searches by the dept and
 * post request parameters. Every list goes in scoreList and is shown on scoreView.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.ScoreForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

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
import org.apache.struts.util.MessageResources;

public class QueryScoreAction extends Action {
	private static final Log log = LogFactory.getLog(QueryScoreAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ScoreForm scoreFrom = (ScoreForm) form;
		MessageResources mr = getResources(request);
		ActionMessages errors = new ActionMessages();
		String method = request.getParameter("method");
		if (method == null) {
			log.warn(" method 没有被正确的接受 , 这是一个错误的请求 .");
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"errors.required", mr.getMessage("operation.method")));
			saveMessages(request, errors);
			return mapping.findForward("error");
		} else {
			if (log.isDebugEnabled()) {
				log.debug("开始处理 查询考核结果...");
			}
		}
		ActionMessages erros = new ActionMessages();
		JPASService jpass = null;
		HttpSession s = request.getSession();
		Employee em = (Employee) s.getAttribute("COM.RENRANO.JAPS.USER");
		try {
			jpass = JPASService.getInstance(em);
			// The level is compared as text, so String.valueOf turns it into a string such as "2"
			// or "3". Every value other than those two falls to the own-score branch.
			String level = String.valueOf(em.getLevel());
			String employeeID = em.getId();
			PaCfg pc = (PaCfg) s.getAttribute("COM.RENRANO.JPAS.PACFG");
			// Without a PaCfg in the session, the action forwards to error without saving any
			// message.
			if (pc == null) {
				log.warn(" 会话中没有考核配置 , 无法查询考核结果 .");
				return mapping.findForward("error");
			}
			// The PaCfg id is kept as text here and parsed back with new Long for each service
			// call.
			String paCfg = String.valueOf(pc.getId());
			String dept = em.getDept().getId();
			if (method.trim().equals("init")) {
				if (level.trim().equals("3")) {
					return mapping.findForward("queryScore");
				} else {
					if (level.trim().equals("2")) {
						List  list = jpass.findScores(dept,new Long(paCfg));
						request.setAttribute("scoreList", list);
						return mapping.findForward("scoreView");
					} else {
						List list = jpass.findScore(employeeID,new Long(paCfg));
						request.setAttribute("scoreList", list);
						return mapping.findForward("scoreView");
					}
				}
			}
			// Returning null tells Struts that the response is already complete, so no page is
			// forwarded.
			if(method.equals("view")){
			
				return null;
			}else{
				// dept is replaced by the request parameter here, so this search is not limited to
				// the employee's own department.
				dept = request.getParameter("dept");
				String post = request.getParameter("post");
				List list = jpass.findScores(dept, post,new Long(paCfg));
				request.setAttribute("scoreList", list);
				return mapping.findForward("scoreView");
			}
		} catch (JPASException e) {
			log.error("查询考核结果出错", e);
			return mapping.findForward("error");
		}
	}
}
