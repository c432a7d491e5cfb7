/*
 * Searches indicator templates by trimmed name and a sort id and stores them as "IndiTmpl_LIST".
 * It then picks one of three views from the "method" parameter: the management page, a fixed
 * import-result JSP, or the default query page. Service failures become a saved error message and
 * the "error" forward.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

//查询指标
public class QueryIndTemplateAction extends Action {

	private static final Log log = LogFactory.getLog(QueryIndTemplateAction.class);

	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest servletRequest,
			HttpServletResponse servletResponse) {
		ActionMessages msgs = new ActionMessages();	
		String name=servletRequest.getParameter("name");
		// The sort id is passed through untrimmed and may be null, unlike the name, which goes
		// through StringUtils.trim.
		String sort= servletRequest.getParameter("sort.id");	
		HttpSession hs = servletRequest.getSession();
		Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");	
		JPASService jpass = null;
		try {		
			jpass = JPASService.getInstance(emp);
			List IndiTmplList = jpass.findIndTemplateWithLike(StringUtils.trim(name),sort);			
			servletRequest.setAttribute("IndiTmpl_LIST", IndiTmplList);
		} catch (JPASException ex) {
			if (log.isWarnEnabled()){
				log.warn("查询指标失败.", ex);
				// The stack trace is printed only when warn logging is on, in addition to the
				// logged warning.
				ex.printStackTrace();
			}
			if (ex.getErrorCode() != null)
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
			else
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
			// An ActionMessages object is saved under the error key, so error tags on the error
			// page show it.
			saveErrors(servletRequest, msgs);
			return actionMapping.findForward("error");
		}

		String flag = servletRequest.getParameter("method");

		if (flag != null && flag.equals("manager")){
			return actionMapping.findForward("managerIndTemplate");
		}else if(flag != null && flag.equals("queryImportIndTemplate")){
			// This branch builds its forward from a hard-coded path instead of a mapping name, so
			// Struts configuration changes do not redirect it.
			ActionForward af = new ActionForward();
			af.setPath("/palib/impIndRs.jsp");		
			return af;
		}else{
			return actionMapping.findForward("queryIndTemplate");
		}		
	}

}
