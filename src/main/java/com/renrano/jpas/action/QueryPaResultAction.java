/*
 * Struts action that queries assessment results. A request without a method parameter fails early
 * with a required-field message, and "init" and "init2" only open the query page or its
 * spreadsheet view. For any other method, results are looked up for the current employee or by
 * department and post, as chosen by queryMs and isDept. They are stored as PARESULTLIST and
 * forwarded to the spreadsheet view, a forward named by the caller, or the default query page.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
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

public class QueryPaResultAction extends Action {
	private static final Log log = LogFactory
			.getLog(QueryPaResultAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		MessageResources mr = getResources(request);
		ActionMessages errors = new ActionMessages();
		String method = request.getParameter("method");
		if (method == null) {
			log.warn(" method 没有被正确的接受 , 这是一个错误的请求 .");
			// The message argument comes from the operation.method resource, so the text names the
			// missing parameter.
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"errors.required", mr.getMessage("operation.method")));
			saveMessages(request, errors);
			return mapping.findForward("error");
		} else {
			if (log.isDebugEnabled()) {
				log.debug("开始处理 查询考核结果...");
			}
		}
		JPASService jpass = null;
		HttpSession s = request.getSession();
		Employee em = (Employee) s.getAttribute("COM.RENRANO.JAPS.USER");
		PaCfg paCfg = (PaCfg) s.getAttribute("COM.RENRANO.JPAS.PACFG");

		try {
			jpass = JPASService.getInstance(em);
			em.getLevel();
			em.getId();
			// init and init2 forward before any result list is built or any other parameter is
			// read.
			if (method.trim().equals("init")) {
				return mapping.findForward("queryPaResult");
			}else if (method.trim().equals("init2")) {
				return mapping.findForward("queryPaResultXls");
			}
			String queryMs = request.getParameter("queryMs");
			String query2Xls=request.getParameter("query2Xls");
			String dept=request.getParameter("dept");
			String post=request.getParameter("post");
			String cPaCfg=request.getParameter("paCfg");
			String isDept=request.getParameter("isDept");
			Long paCfgID=null;
			// A blank or absent paCfg parameter leaves paCfgID null, and that null is passed to
			// the service as is. A non-numeric value makes new Long throw NumberFormatException,
			// which is not a JPASException.
			if(cPaCfg!=null&&cPaCfg.trim().length()>0){
				paCfgID=new Long(cPaCfg);
			}

			List list = null;
			// queryMs=true takes precedence over every other filter. Only paCfgID and the session
			// employee's id are used, and dept, post and isDept are ignored.
			if (queryMs != null && queryMs.trim().equals("true")
					) {
				list = jpass.findPaResult(paCfgID, em.getId());
				request.setAttribute("PARESULTLIST", list);
				return mapping.findForward("queryPaResultms");
			}
			// isDept chooses the query: "true" in any case calls findPaResultOfDept and "false"
			// calls findPaResultOfEmpl. Null or any other value calls findPaResult; for example,
			// isDept=TRUE lands on findPaResultOfDept.
			if(isDept==null){
				 list = jpass.findPaResult(paCfgID, dept,post);
			}else if(isDept.equalsIgnoreCase("true")){
				list = jpass.findPaResultOfDept(paCfgID, dept,post);
			}else if(isDept.equalsIgnoreCase("false")){
				list = jpass.findPaResultOfEmpl(paCfgID, dept,post);
			}else{
				list = jpass.findPaResult(paCfgID, dept,post);
			}
			request.setAttribute("PARESULTLIST", list);
			// query2Xls=true sends the same list to the spreadsheet forward, and it is checked
			// ahead of any forward parameter.
			if(query2Xls!=null&&query2Xls.trim().equals("true")){
				return mapping.findForward("queryPaResultXls");
			}
			// The caller may name any forward in the mapping. An unknown name makes findForward
			// return null, and the default queryPaResult page is used instead.
			String forward = request.getParameter("forward");
			ActionForward fw=null;
			if(forward!=null){
				fw=mapping.findForward(forward);
			}
			if(fw!=null){
				return fw;
			}else{
				return mapping.findForward("queryPaResult");
			}
		} catch (JPASException ex) {
			log.error("query paResult.", ex);
			return mapping.findForward("error");
		}
	}

}
