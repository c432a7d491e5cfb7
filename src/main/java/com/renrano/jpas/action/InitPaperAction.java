/*
 * Loads a paper for one of several paper pages: given an id, it puts the sort list and the paper
 * into the request, then maps the method parameter to a forward. A missing or unrecognised method
 * opens the view page rather than the error dialog. A non-numeric id is caught and ends at the
 * error dialog.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.PaperForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Paper;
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

public class InitPaperAction extends Action {

	private static final Log log = LogFactory.getLog(InitPaperAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
	   HttpServletRequest request, HttpServletResponse response) {

		PaperForm paperForm = (PaperForm)form;
		String id=request.getParameter("id");
		String method=request.getParameter("method");
		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
		JPASService jpass = null;
		try {
			jpass = JPASService.getInstance(emp);
			if(id != null){
				List sortList = jpass.findAllSort();
				request.setAttribute("SORT_LIST", sortList);
				
				Paper paper = jpass.findPaper(new Long(id));
				request.setAttribute("PAPER_FORM", paper);
				// The else-if chain binds to the inner if, so a null method skips it entirely and
				// reaches the view forward below.
				if(method!=null)
				if(method.trim().equals("update"))
					return mapping.findForward("updatePaper");	
				else if(method.trim().equals("query"))
					return mapping.findForward("viewPaper");
				else if(method.trim().equals("del"))
				{
					return mapping.findForward("delPaper");
				}
				else if(method.trim().equals("addPaperFromTemplate"))
				{
					return mapping.findForward("addPaperFromTemplate");
				}
				else if(method.trim().equals("addPaCfgPaperFromTemplate"))
				{
					// This method value maps to a forward whose name differs from the method,
					// addPaPaperFromTemplate.
					return mapping.findForward("addPaPaperFromTemplate");
				}
					
				return mapping.findForward("viewPaper");
		    }	
			return mapping.findForward("errorDlg");
		} catch (JPASException ex) {
			log.error("find Paper fail." ,ex);
			// A service failure with no error code adds no message, so the dialog opens with an
			// empty message list.
			if(ex.getErrorCode()!=null)
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
		} catch (NumberFormatException ex) {
			log.error("find Paper fail." ,ex);
		}
		
		saveMessages(request, msgs);
		return mapping.findForward("errorDlg");
	}
}
