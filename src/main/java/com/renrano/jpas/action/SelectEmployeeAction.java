/*
 * Fills the employee picker page with lists from JPASService, chosen by the form's fromPa and
 * fresh fields. Within an assessment the picker cascades. A fresh value of "post" loads the posts
 * of the chosen department. Any other value loads the employees and assessment groups for the
 * chosen department and post. Outside an assessment only employees are loaded and a different page
 * is shown; service failures are logged and shown on the error page.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.SelectEmployeeForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import java.util.ArrayList;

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

/**
 * Title: JAPS
 * Description: 操作 选择员工信息操作Action.
 */
public class SelectEmployeeAction
    extends Action
{
    private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

    public SelectEmployeeAction()
    {
    }

    public ActionForward execute(ActionMapping actionmapping, ActionForm actionform, HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
    {
        SelectEmployeeForm selectemployeeform = (SelectEmployeeForm)actionform;
        ActionMessages actionmessages = new ActionMessages();
        HttpSession httpsession = httpservletrequest.getSession();
        Employee employee = (Employee)httpsession.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg pacfg = (PaCfg)httpsession.getAttribute("COM.RENRANO.JPAS.PACFG");
        JPASService jpasservice = null;
        try
        {
            jpasservice = JPASService.getInstance(employee);
            // The form is placed on the request so the page can redisplay the current selections.
            httpservletrequest.setAttribute("form", selectemployeeform);
            if(selectemployeeform.getFromPa())
            {
                if(selectemployeeform.getFresh().equals("post"))
                {
                    // Posts are looked up within the session's configuration, so a PaCfg must be
                    // in the session for this branch.
                    httpservletrequest.setAttribute("POST_LIST", jpasservice.findPostOf(pacfg.getId(), selectemployeeform.getDept()));
                    // The other two lists are set empty rather than left out, so selectEmployee1
                    // finds all three attributes in both fromPa branches.
                    httpservletrequest.setAttribute("EMPLOYEE_LIST", new ArrayList());
                    httpservletrequest.setAttribute("ASSGRP_LIST", new ArrayList());
                    return actionmapping.findForward("selectEmployee1");
                } else
                {
                    httpservletrequest.setAttribute("POST_LIST", new ArrayList());
                    // Employees are found by department and post only, while assessment groups are
                    // also limited to the session's configuration.
                    httpservletrequest.setAttribute("EMPLOYEE_LIST", jpasservice.findEmployee(selectemployeeform.getDept(), selectemployeeform.getPost()));
                    httpservletrequest.setAttribute("ASSGRP_LIST", jpasservice.findAssGrpOf(pacfg.getId(), selectemployeeform.getDept(), selectemployeeform.getPost()));
                    return actionmapping.findForward("selectEmployee1");
                }
            } else
            {
                // Outside an assessment only EMPLOYEE_LIST is set and selectEmployee2 is shown;
                // the configuration is not used.
                httpservletrequest.setAttribute("EMPLOYEE_LIST", jpasservice.findEmployee(selectemployeeform.getDept(), selectemployeeform.getPost()));
                return actionmapping.findForward("selectEmployee2");
            }
        }
        catch(JPASException jpasexception)
        {
            log.error("select employee fail.", jpasexception);
            // A service error code, when present, becomes the message key; otherwise
            // selectEmployee.error is shown.
            if(jpasexception.getErrorCode() != null)
                actionmessages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(jpasexception.getErrorCode()));
            else
                actionmessages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("selectEmployee.error"));
        }
        saveMessages(httpservletrequest, actionmessages);
        return actionmapping.findForward("error");
    }
}
