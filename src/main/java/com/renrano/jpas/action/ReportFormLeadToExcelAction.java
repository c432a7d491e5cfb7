/*
 * Loads the same lead report rows and configuration as the lead page and forwards to
 * "reportformleadtoexcelsuccess" for an Excel-rendering view. It reads the id from "paCfgId"
 * (mixed case) and, unlike the page action, does not put the id back on the request. A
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

public class ReportFormLeadToExcelAction extends Action{

	public ActionForward execute(ActionMapping mapping, ActionForm actionForm,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse)
    {

        ActionMessages messages = new ActionMessages();
        
        //取得提交值
        String paCfgId = servletRequest.getParameter("paCfgId");
     
        // getReportFormLead receives the id under the same "paCfgId" key as on the page.
        Map param = new HashMap();
        param.put("paCfgId", paCfgId);

        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
        JPASService jpass = null;
        List list = null;

        try{
            jpass = JPASService.getInstance(emp);
            list = jpass.getReportFormLead(param);
            // A null or non-numeric id makes new Long throw NumberFormatException, which is not
            // caught here.
            PaCfg pacfg = jpass.findPacfg(new Long(paCfgId));
            servletRequest.setAttribute("list", list);
            servletRequest.setAttribute("pacfg",pacfg);
        }
        catch(JPASException ex){
            // The message is built with an empty key, and control returns to the input page.
            ActionMessage mess =new ActionMessage("");
            messages.add(ActionMessages.GLOBAL_MESSAGE, mess);
            saveMessages(servletRequest, messages);
            return mapping.getInputForward();
        }
        // On success the view gets only "list" and "pacfg".
        return mapping.findForward("reportformleadtoexcelsuccess");
	
	
	}
	
	
}
