/*
 * Serves the advice query page for the session user. Requests without a "method" parameter go to
 * "error" with a required-field message. "init" forwards straight to the query page. "view" loads
 * one employee's advice for an optional configuration id. Any other method searches advices by
 * dept and post and returns to the mapping's input page. The service is obtained from the session
 * user before any branching, and a JPASException at any step is logged and sent to the "error"
 * forward.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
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

public class QueryAdviceAction extends Action {

	private static final Log log = LogFactory
			.getLog(QueryAdviceAction.class);
	
	public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest servletRequest,HttpServletResponse servletResponse){
		
		MessageResources msgResources = getResources(servletRequest);
		ActionMessages msgs = new ActionMessages();
		// The whole dispatch below depends on this parameter, so it is checked for null before
		// anything touches the session.
		String method = servletRequest.getParameter("method");	
		
		if(method==null){
			log.warn(" method 没有被正确的接受 , 这是一个错误的请求 .");
			msgs.add(ActionMessages.GLOBAL_MESSAGE,
					new ActionMessage("errors.required",msgResources.getMessage("operation.method")));
			saveMessages(servletRequest,msgs);
			return actionMapping.findForward("error");
		}
		
		JPASService jpass = null;
		HttpSession hs = servletRequest.getSession();
		Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");	
		try{
			jpass = JPASService.getInstance(emp);
			
			String employeeID = emp.getId();
			// "init" is matched after trimming, whereas "view" below is compared exactly, so "
			// view " falls through to the dept/post search.
			if(method.trim().equals("init"))
				return actionMapping.findForward("queryAdvice");
			
			// The id stays null when "paCfg" is absent or blank; only JPASException is caught
			// here, so a NumberFormatException from a non-numeric value leaves the method.
			Long paCfgID =null;
			String cPaCfg=servletRequest.getParameter("paCfg");
			if(cPaCfg!=null && cPaCfg.trim().length()>0)
				paCfgID = new Long(cPaCfg);		
			
			if(method.equals("view")){
				// The session user's id read above is replaced by the "id" request parameter, so
				// the view looks up the requested employee, not the caller.
				employeeID= (String) servletRequest.getParameter("id");
				List list =jpass.findAdvice(paCfgID,employeeID);
				servletRequest.setAttribute("ADVICE",list);
				// The raw string is put back, not the parsed Long, so the page gets exactly what
				// was sent.
				servletRequest.setAttribute("paCfg",cPaCfg);
				return actionMapping.findForward("adviceView");
			}
			
			String dept = (String) servletRequest.getParameter("dept");
			String post = (String) servletRequest.getParameter("post");
			
			List list =jpass.findAdvices(dept,post,paCfgID);			
			servletRequest.setAttribute("ADVISELIST",list);			
			// getInputForward sends the result back to the page named as this mapping's input,
			// where "ADVISELIST" is read.
			return actionMapping.getInputForward();
			
			
		}catch(JPASException ex){
			log.error("query advice fail.",ex);
			return actionMapping.findForward("error");
		}
			
	}
	
}
