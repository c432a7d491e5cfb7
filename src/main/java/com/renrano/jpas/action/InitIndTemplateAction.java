/*
 * Prepares the indicator-template update or delete page: it reads the template id and the
 * requested method from the request, loads the sort list and the template through the service of
 * the logged-in Employee kept in the session, and picks a forward from the method. A missing id, a
 * missing method or an unknown method all end at the error dialog.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.IndTemplateForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.IndicatorTemplate;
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

public class InitIndTemplateAction extends Action {

	private static final Log log = LogFactory.getLog(InitIndTemplateAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
	   HttpServletRequest request, HttpServletResponse response) {

		IndTemplateForm indTemplateForm = (IndTemplateForm)form;
		String id=request.getParameter("id");
		String method=request.getParameter("method");
		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
		JPASService jpass = null;
		try {
			jpass = JPASService.getInstance(emp);
			// Without an id nothing is loaded, and the dialog opens with no saved messages.
			if(id != null){
				List sortList = jpass.findAllSort();
				request.setAttribute("SORT_LIST", sortList);
				
				// Both lookups run before the method is checked, so even the error-dialog forwards
				// below carry these request attributes.
				IndicatorTemplate indicatorTemplate = jpass.findIndTemplate(new Long(id));
				request.setAttribute("INDITMPL_FORM", indicatorTemplate);
				if(method==null)
				{
					return mapping.findForward("errorDlg");
				}
				if(method.trim().equals("update"))
					return mapping.findForward("updateIndTemplate");	
				else if(method.trim().equals("del"))
					return mapping.findForward("delIndTemplate");					
		    }	
			return mapping.findForward("errorDlg");
		} catch (JPASException ex) {
			log.error("init indTemplate fail." ,ex);
			// A service failure without its own message key falls back to the generic parameter
			// error.
			if(ex.getErrorCode()!=null)
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
			else
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
		}
		
		saveMessages(request, msgs);
		return mapping.findForward("errorDlg");
	}
}
