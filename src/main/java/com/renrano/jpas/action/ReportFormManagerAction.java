/*
 * Loads the manager report rows for one assessment configuration and department, plus the
 * configuration itself, and forwards to "report_form_manager_success". The list, the configuration
 * and both ids become request attributes so the page can show the rows and link onward. A
 * JPASException returns to the input page with a global message.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * 领导班子测评
 *
 */
public class ReportFormManagerAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm actionForm,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse)
    {
        ActionMessages messages = new ActionMessages();       
        // The configuration id uses the lowercase name "pacfgid", while deptId is mixed case; the
        // export action reads "paCfgId".
        String paCfgId = servletRequest.getParameter("pacfgid");
        String deptId = servletRequest.getParameter("deptId");
        
        // Both values reach getReportFormManager as raw strings; a missing deptId goes in as null.
        Map param = new HashMap();
        param.put("paCfgId", paCfgId);
        param.put("deptId", deptId);
        
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
        JPASService jpass = null;
        List list = null;

        try{
            jpass = JPASService.getInstance(emp);
            list = jpass.getReportFormManager(param);
            // new Long throws NumberFormatException for a missing or non-numeric id, which is not
            // caught here.
            PaCfg pacfg = jpass.findPacfg(new Long(paCfgId));
            servletRequest.setAttribute("list", list);
            servletRequest.setAttribute("pacfg",pacfg);
        	// Both ids are republished so the page can pass them on, for example to the export
        	// action.
        	servletRequest.setAttribute("paCfgId", paCfgId);
            servletRequest.setAttribute("deptId", deptId);
        }
        catch(JPASException ex){
            // The message is built with an empty key, and control returns to the input page.
            ActionMessage mess =new ActionMessage("");
            messages.add(ActionMessages.GLOBAL_MESSAGE, mess);
            saveMessages(servletRequest, messages);
            return mapping.getInputForward();
        }
        return mapping.findForward("report_form_manager_success");
    }
}
