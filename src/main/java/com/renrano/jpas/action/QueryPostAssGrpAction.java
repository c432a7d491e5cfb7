/*
 * Struts action that looks up assessors for the session's current PaCfg, filtered by the employee
 * id and name on QueryPostAssGrpForm. The session must hold a PaCfg, and its status must be
 * STATUS_ASSESSING. A missing PaCfg goes to errorDlg, while a wrong status returns success with a
 * message but no list. On success the list is set both on the form and as ASSESS_LIST.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.QueryPostAssGrpForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class QueryPostAssGrpAction extends Action {
    private static Logger log = Logger.getLogger(QueryPostAssGrpAction.class);

    public ActionForward execute(ActionMapping mapping, ActionForm actionForm,
        HttpServletRequest request, HttpServletResponse response)
    {
        QueryPostAssGrpForm form=(QueryPostAssGrpForm)actionForm;
        log.debug(new StringBuffer("execute ").append(getClass().getName())
                                              .toString());
        ActionMessages errors = new ActionMessages();
        HttpSession session = request.getSession();
        PaCfg paCfg=(PaCfg) session.getAttribute("COM.RENRANO.JPAS.PACFG");
        if(paCfg==null){
            errors.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("QueryPostAssGrpAction.paCfg.null"));
            // addMessages merges these into any messages already on the request, whereas
            // saveMessages would replace them.
            addMessages(request,errors);
            return mapping.findForward("errorDlg");
        }
        // A PaCfg in any other status stops here, so queryAssessor runs only while the
        // configuration is in the assessing status.
        if(paCfg.getStatus().intValue()!=PaCfg.STATUS_ASSESSING){
            errors.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("QueryPostAssGrpAction.paCfg.mastAssessing"));
            addMessages(request,errors);
            return mapping.findForward("success");
        }
        Employee emp = ((Employee) session.getAttribute("COM.RENRANO.JAPS.USER"));

        JPASService jpass = null;

        try {
            jpass = JPASService.getInstance(emp);
            List list = jpass.queryAssessor(form.getEmpId(),
                    form.getEmployeeName(), paCfg.getId());

            // The list is stored twice: on the form for form-backed rendering, and on the request
            // as ASSESS_LIST.
            form.setEmployeeList(list);
            request.setAttribute("ASSESS_LIST", list);
            log.debug("success queryPostFormPaCfg()");
        } catch (JPASException ex) {
            log.error("queryAssessor failed", ex);
            // errors.detail is filled with the exception message, so the service's own text
            // reaches the page.
            errors.add(ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage("errors.detail", ex.getMessage()));
            addMessages(request, errors);
            return mapping.findForward("error");
        }

        return mapping.findForward("success");
    }
}
