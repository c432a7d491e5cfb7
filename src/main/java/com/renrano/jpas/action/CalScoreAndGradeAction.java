/*
 * Calculates scores and grades for the configuration held in the session, first checking which
 * department-post scopes still lack quantified indicator scores. If any are listed, the user gets
 * a confirmation page naming them instead of a calculation. Resubmitting with "skipErrorEmp" set
 * to true runs the calculation in skip mode without that check. A service error that carries an
 * error code also leads to the confirmation page, while one without a code leads to "error".
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Scope;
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

public class CalScoreAndGradeAction extends Action {
	/**
	 * 业务日志
	 */
    private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

    /**
     * 描述：计算分数和等级
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse) {

        ActionMessages msgs = new ActionMessages();
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg paCfg = (PaCfg) hs.getAttribute("COM.RENRANO.JPAS.PACFG");

        JPASService jpass = null;
        
        // The flag is compared with "true" ignoring case; null or any other value takes the
        // normal, checked path.
        String skip = servletRequest.getParameter("skipErrorEmp");
        try {
            jpass = JPASService.getInstance(emp);
            if (skip != null && skip.equalsIgnoreCase("true")) {
                // The skip-mode run forwards to success without saving any message.
                jpass.calScoreAndGrade(paCfg, true);
                return actionMapping.findForward("statusChangeSuccess");
            }
            
            // Scopes are looked up by the configuration id; an empty list lets the calculation run
            // at once with the skip flag false.
            List scopesWithoutMins = jpass.scopesWithoutMins(paCfg.getId());
            
            if (scopesWithoutMins.isEmpty()) {
                jpass.calScoreAndGrade(paCfg, false);
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                        "calScoreAndGrade.success"));
                this.saveMessages(servletRequest, msgs);
                return actionMapping.findForward("statusChangeSuccess");
            }

            // 列出尚未录入量化指标得分的部门-岗位
            StringBuffer missingMinsMsg = new StringBuffer("\n");
            // Joins the dept-post pairs with "、", so two scopes give
            // "\nSales-Clerk、Finance-Accountant" before the closing text is appended; the whole
            // buffer becomes the single argument of the message.
            for (int i = 0; i < scopesWithoutMins.size(); i ++) {
                Scope s = (Scope)scopesWithoutMins.get(i);
                if (i != 0) {
                    missingMinsMsg.append("、");
                }
                missingMinsMsg.append(new StringBuffer(String.valueOf(s.getDept().getName()))
                        .append("-")
                        .append(s.getPost().getName())
                        .toString());
            }
            missingMinsMsg.append("还没有录入量化指标得分!\n");
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                    "calScoreAndGrade.missingHandinScoreOrDeptScore", missingMinsMsg));
            this.saveMessages(servletRequest, msgs);
            return actionMapping.findForward("confirmSkipError");
        } catch (JPASException ex) {
            log.error("calculate Score and Grade fail.", ex);
            if (ex.getErrorCode() != null) {
                // Here the exception message is passed as the message argument, so the
                // confirmation page can show the service's own explanation next to the error
                // code's text.
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode(), ex.getMessage()));
                this.saveMessages(servletRequest, msgs);
                return actionMapping.findForward("confirmSkipError");
            } else {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                        "calScoreAndGrade.error"));
                this.saveMessages(servletRequest, msgs);
                return actionMapping.findForward("error");
            }
        }
    }
}
