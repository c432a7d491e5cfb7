/*
 * Loads the data for the department-deletion page, using the service bound to the session's user.
 * The full department list goes on the request as DEPT_LIST, and the department named by the id
 * parameter goes on as DEPT_FORM. A JPASException is logged at warn level and turned into a global
 * message. Unlike the sibling actions, the request still forwards to delDept rather than to an
 * error page.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Dept;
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

/**
 * The <strong>InitDelDeptAction </strong> class.
 *
 */

public class InitDelDeptAction extends Action {

    private static final  Log log = LogFactory.getLog(InitDelDeptAction.class);

    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest servletRequest, HttpServletResponse servletResponse) {

        if(log.isDebugEnabled())
            log.debug("Query Del  Depe ...");
        ActionMessages errors = new ActionMessages();
        // Not checked for null; it is passed straight to findDept.
        String id = servletRequest.getParameter("id");
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        JPASService jpass = null;
        try {
            jpass = JPASService.getInstance(emp);
            List deptList = jpass.findAllDept();
            servletRequest.setAttribute("DEPT_LIST", deptList);
            // Looked up after DEPT_LIST is set, so a failure here still leaves the list on the
            // request for the page.
            Dept dept = jpass.findDept(id);
            servletRequest.setAttribute("DEPT_FORM", dept);
       }catch(JPASException ex) {
        if (log.isWarnEnabled()) {
                log.warn("find Dept fail.", ex);
            }
            // The message key is the exception's error code when it has one, else the generic
            // error.param.
            if(ex.getErrorCode()!=null)
                errors.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage(ex.getErrorCode()));
            else
                errors.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("error.param"));
            saveMessages(servletRequest, errors);
       }
       // Reached on success and failure alike, so the delDept page must cope with DEPT_FORM, and
       // possibly DEPT_LIST, being absent while the saved messages are shown.
       return actionMapping.findForward("delDept");
    }


}
