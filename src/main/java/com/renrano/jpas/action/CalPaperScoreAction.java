/*
 * Computes the scores of the assessment papers for the configuration held in the session with a
 * single service call. On success a confirmation message goes with the "statusChangeSuccess"
 * forward. On a service error the failure is written to the business log and the user is sent to
 * "error" with the service's error code or a generic message.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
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

public class CalPaperScoreAction extends Action {
	/**
	 * 业务日志
	 */
    private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

    /**
     * 描述：计算试卷得分
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse) {

        ActionMessages msgs = new ActionMessages();
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg paCfg = (PaCfg) hs.getAttribute("COM.RENRANO.JPAS.PACFG");

        JPASService jpass = null;
        try {
            jpass = JPASService.getInstance(emp);
            jpass.calPaperScore(paCfg);
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("calPaperScore.success"));
            this.saveMessages(servletRequest, msgs);
            return actionMapping.findForward("statusChangeSuccess");
        } catch (JPASException ex) {
            log.error("calculate Paper Score fail.", ex);
            // The error code, when present, becomes the message key itself; otherwise
            // "calPaperScore.error" is shown.
            if (ex.getErrorCode() != null) {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            } else {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("calPaperScore.error"));
            }
            this.saveMessages(servletRequest, msgs);
            return actionMapping.findForward("error");
        }
    }
}
