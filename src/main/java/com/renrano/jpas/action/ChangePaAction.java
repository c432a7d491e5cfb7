/*
 * Switches the assessment year held in the session for the logged-in employee. A form id loads
 * that year's configuration through JPASService and stores it under the session key the other
 * actions read. A missing id removes that entry and clears the user's assessed and assessor flags.
 * Employees without the ControlPa privilege on Dept also have their status in the chosen year
 * refreshed. The request then goes to a blank processing page or the index view, and any failure
 * ends at the error forward with a message.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.PaCfgForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;
import com.renrano.jpas.service.PrivilegeRule;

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
 * 更改考核年度
 */
public class ChangePaAction extends Action {
    /** 取得BussLog  */
    private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

    /**
     *  更改考核年度
     */
    public ActionForward execute(ActionMapping actionMapping,
        ActionForm actionForm,
        HttpServletRequest servletRequest,
        HttpServletResponse servletResponse) {
        PaCfgForm form = (PaCfgForm) actionForm;
        ActionMessages msgs = new ActionMessages();
        HttpSession hs = servletRequest.getSession(true);
        Employee user = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        JPASService jpass = null;

        try {
            jpass = JPASService.getInstance(user);

            // With no year selected, the session entry is removed and the Employee object held in
            // the session is reset in place, so later requests see neither flag set.
            if (form.getId() == null) {
                hs.removeAttribute("COM.RENRANO.JPAS.PACFG");
                user.setIsAssessed(false);
                user.setIsAssessor(false);
            }else {
                PaCfg paCfg = jpass.findPaCfg(form.getId());
                hs.setAttribute("COM.RENRANO.JPAS.PACFG", paCfg);
                if(!PrivilegeRule.hasPrivilege(user, "ControlPa", "Dept")){
                    //如果更改考核年度的不是考核管理员,则在该年度考核中
                    jpass.updateEmployeeStatusOfPa(paCfg, user);
                }
            }
            // Any value for the forward parameter, even an empty one, picks the blank processing
            // page instead of the index mapping.
            if (servletRequest.getParameter("forward") != null) {
                ActionForward af = new ActionForward();
                af.setPath("/jpascommon/processblank.jsp");

                return af;
            } else {
                return actionMapping.findForward("index");
            }
        } catch (JPASException ex) {
            log.error("change pa fial.", ex);

            // A service error code is used directly as the message key, and without one the
            // generic changePa.error key is shown. Any other exception always gets the generic
            // key.
            if (ex.getErrorCode() != null) {
                msgs.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage(ex.getErrorCode()));
            } else {
                msgs.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage("changePa.error"));
            }
        } catch (Exception ex) {
            log.error(" logon fail.", ex);
            msgs.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("changePa.error"));
        }
        saveMessages(servletRequest, msgs);
        return actionMapping.findForward("error");


    }
}
