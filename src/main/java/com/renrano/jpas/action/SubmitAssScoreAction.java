/*
 * Submits the logged-in user's assessment scores for the session configuration through
 * JPASService. On success it marks the session Employee as no longer an assessor, which is the
 * flag SavePaperScoreAction checks before saving a sheet. Failures are logged and shown on the
 * error page.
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

/**
 * Title: JAPS
 * Description: 操作 提交考核评分 操作Action.
 */
public class SubmitAssScoreAction
    extends Action
{
    private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

    public SubmitAssScoreAction()
    {
    }

    public ActionForward execute(ActionMapping actionmapping, ActionForm actionform, HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
    {
        ActionMessages actionmessages = new ActionMessages();
        HttpSession httpsession = httpservletrequest.getSession();
        Employee employee = (Employee)httpsession.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg pacfg = (PaCfg)httpsession.getAttribute("COM.RENRANO.JPAS.PACFG");
        JPASService jpasservice = null;
        try
        {
            jpasservice = JPASService.getInstance(employee);
            jpasservice.submitAssessScore(pacfg, employee);
            actionmessages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("pa.submitAss.success"));
            saveMessages(httpservletrequest, actionmessages);
            // The flag is cleared only after submitAssessScore returns, so a failed submission
            // leaves it unchanged.
            employee.setIsAssessor(false);
        }
        catch(JPASException jpasexception)
        {
            log.error("submit assess score fail.", jpasexception);
            // When the service supplies an error code, the exception message is passed as that
            // message's argument; otherwise the generic submit error key is used with no argument.
            if(jpasexception.getErrorCode() != null)
                actionmessages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(jpasexception.getErrorCode(), jpasexception.getMessage()));
            else
                actionmessages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("pa.submitAss.error"));
            saveMessages(httpservletrequest, actionmessages);
            return actionmapping.findForward("error");
        }
        return actionmapping.findForward("submitAssSuccess");
    }
}
