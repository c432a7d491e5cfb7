/*
 * Prepares the general score-entry page. Using the service bound to the session's user, it fetches
 * the scores for the session's assessment configuration and the department and post chosen in a
 * SelectEmployeeForm, and publishes them as SCORE_LIST. A JPASException is logged with the chosen
 * department and post and reported as a global message, and control forwards to error; otherwise
 * it goes to handinScore.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.SelectEmployeeForm;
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
 * The <strong>InitHandinScoreAction </strong> class.
 *
 */

public class InitHandinScoreAction extends Action
{

    private static final  Log log = LogFactory.getLog(InitHandinScoreAction.class);

    public ActionForward execute(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest servletRequest,
                                 HttpServletResponse servletResponse)
    {
        ActionMessages msgs = new ActionMessages();

        // The mapping must bind a SelectEmployeeForm; its department and post values are the
        // filter for the score query.
        SelectEmployeeForm form = (SelectEmployeeForm) actionForm;
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        // Only this configuration's id is used, as the first of the three lookup keys.
        PaCfg paCfg = (PaCfg) hs.getAttribute("COM.RENRANO.JPAS.PACFG");
        JPASService jpass = null;
        try
        {
            jpass = JPASService.getInstance(emp);
            // Unlike the metrical counterpart, no paper is loaded; the service result goes
            // straight onto the request.
            servletRequest.setAttribute("SCORE_LIST",jpass.getScoreOf(paCfg.getId(),
                                                                       form.getDept(),
                                                                       form.getPost()));

        }
        catch(JPASException ex)
        {
          if (log.isWarnEnabled())
           {
               log.warn("录入分数查询部门:"+form.getDept()+" 职务:"+form.getPost()+"的职员出错。", ex);
           }
           // The error code becomes the message key when present, otherwise initHandinScore.error.
           if(ex.getErrorCode()!=null)
                msgs.add(ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage(ex.getErrorCode()));
           else
                msgs.add(ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("initHandinScore.error"));
            saveMessages(servletRequest,msgs);
            // The saved messages travel on the request, so the error page can show why the score
            // list could not be built.
            return actionMapping.findForward("error");
        }
        return actionMapping.findForward("handinScore");
    }
}
