/*
 * Handles every calculation-template operation in one action, choosing it from the form's opType:
 * add (2), delete (3), load for editing (4), update (5), view one (6) and list all (7 or 8). The
 * form is first copied into a new CalTemplate, and that copy is what the service receives. Add and
 * update also run the form's validation and return the user to the entry page when it fails.
 * Results reach the pages as the request attributes "CALTEMPLATE" or "CALTEMPLATE_LIST". Copy
 * failures, service failures and any opType outside 2 to 8 end at the error forward chosen at the
 * start.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.CalTemplateForm;
import com.renrano.jpas.model.CalTemplate;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class CalTemplateAction extends Action {
	/**
	 * 业务日志
	 */
    private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

    /**
     * 描述：管理计算模版...
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse) {

        CalTemplateForm form = (CalTemplateForm) actionForm;
        ActionMessages msgs = new ActionMessages();
        String errorForward = null;
        // The error forward is fixed before any work: types 2 to 6 use the dialog "errorDlg", and 7,
        // 8 and any other value use "error".
        switch (form.getOpType()) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                errorForward = "errorDlg";
                break;
            default:
                errorForward = "error";
                break;
        }

        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");

        CalTemplate data = new CalTemplate();
        try {
            // Properties are copied from the form by matching names before opType is acted on, so
            // delete and view also read their id from this copy; a copy failure stops the request
            // with "error.param".
            BeanUtils.copyProperties(data, form);
        } catch (Exception ex) {
            log.error("manager calTemplate with error param.", ex);
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
            this.saveMessages(servletRequest, msgs);
            return actionMapping.findForward(errorForward);
        }

        JPASService jpass = null;
        ActionMessages vmsgs = new ActionMessages();
        try {
            jpass = JPASService.getInstance(emp);
            switch (form.getOpType()) {
                case 2:
                    // Validation runs after the copy, so invalid input is already in data but is
                    // not sent to the service when validation returns messages.
                    vmsgs = form.validate(actionMapping, servletRequest);
                    if (vmsgs != null && !vmsgs.isEmpty()) {
                        this.saveMessages(servletRequest, vmsgs);
                        return actionMapping.findForward("addCalTemplate");
                    }
                    jpass.addCalTemplate(data);
                    msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                            "calTemplate.add.success"));
                    this.saveMessages(servletRequest, msgs);
                    return actionMapping.findForward("successDlg");
                case 3:
                    jpass.deleteCalTemplate(data.getId());
                    msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                            "calTemplate.del.success"));
                    this.saveMessages(servletRequest, msgs);
                    return actionMapping.findForward("successDlg");
                case 4:
                    // The copied bean is replaced by the stored template, which the edit page
                    // reads from "CALTEMPLATE".
                    data = jpass.findCalTemplate(data.getId());
                    servletRequest.setAttribute("CALTEMPLATE", data);
                    return actionMapping.findForward("updCalTemplate");
                case 5:
                    vmsgs = form.validate(actionMapping, servletRequest);
                    if (vmsgs != null && !vmsgs.isEmpty()) {
                        this.saveMessages(servletRequest, vmsgs);
                        // On a failed update the form itself, not a stored template, goes under
                        // "CALTEMPLATE", so the edit page shows what the user typed along with the
                        // messages.
                        servletRequest.setAttribute("CALTEMPLATE", form);
                        return actionMapping.findForward("updCalTemplate");
                    }
                    jpass.updateCalTemplate(data);
                    msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                            "calTemplate.upd.success"));
                    this.saveMessages(servletRequest, msgs);
                    return actionMapping.findForward("successDlg");
                case 6:
                    // Same lookup as type 4, but it forwards to the "calTemplate" page instead of
                    // the edit page.
                    servletRequest.setAttribute("CALTEMPLATE", jpass.findCalTemplate(data.getId()));
                    return actionMapping.findForward("calTemplate");
                // Types 7 and 8 behave the same: both list every template.
                case 7:
                case 8:
                    servletRequest.setAttribute("CALTEMPLATE_LIST", jpass.findAllCalTemplate());
                    return actionMapping.findForward("calTemplates");                    
            }
        } catch (JPASException ex) {
            log.error("manager calTemplate fail.", ex);
            if (ex.getErrorCode() != null) {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            } else {
                msgs.add(ActionMessages.GLOBAL_MESSAGE,
                        new ActionMessage("calTemplate.op.error"));
            }
        }
        // Reached after a caught service exception, or when opType matches no case; in the second
        // case msgs is still empty, so the error page gets no message.
        this.saveMessages(servletRequest, msgs);
        return actionMapping.findForward(errorForward);
    }
}
