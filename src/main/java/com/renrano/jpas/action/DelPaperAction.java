/*
 * Deletes a paper on behalf of the session user, using the numeric "id" request parameter and
 * passing the parsed id straight to the service. Failures are reported under
 * "error.delPaper.error" through saveErrors and the "errorDlg" forward. Success is reported under
 * "success.delPaper.success" through saveMessages and the "successDlg" forward.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.PaperForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.service.JPASService;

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

public class DelPaperAction extends Action{
	private static final Log log = LogFactory.getLog(DelPaperAction.class);
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
		
		PaperForm paperForm = (PaperForm)form;
		 
        ActionMessages msg = new ActionMessages();

        HttpSession hs = request.getSession();
        Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
        // The id is read from the raw request parameter, not from the form. It must be a decimal
        // number, because new Long throws NumberFormatException on null or non-numeric text and
        // nothing here catches it.
        String id =request.getParameter("id");

        Paper paper = new Paper();
       
        
        paper.setId(new Long(id));
        
        JPASService jpass = null;
        try {
            jpass = JPASService.getInstance(emp);           
            
            // The id string is parsed again here into the Long passed to deletePaper.
            jpass.deletePaper(new Long(id));
        } catch (JPASException ex) {
            if (log.isErrorEnabled()){
                log.error("add Post fail.", ex);
            }
            // The message carries no detail from the exception. The cause appears only in the log,
            // when error logging is enabled.
            msg.add(ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage("error.delPaper.error"));
            saveErrors(request, msg);
            return mapping.findForward("errorDlg");
        }
        msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("success.delPaper.success"));
        saveMessages(request, msg);
        return mapping.findForward("successDlg");
	}
}
