/*
 * Prepares score entry against the metrical paper for the department and post chosen in a
 * SelectEmployeeForm, within the assessment configuration held in the session. It looks up the
 * assessment configuration for that configuration, department and post, then loads the paper that
 * configuration names as metrical. It publishes the paper as PAPER and the metrical scores fetched
 * for the same three keys as SCORE_LIST. On failure it logs the chosen department and post, saves
 * a global message whose fallback key is initHandinScore.error, and forwards to error; success
 * forwards to metricalScores.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.SelectEmployeeForm;
import com.renrano.jpas.model.AssCfg;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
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
 * The <strong>InitHandinMScoreAction </strong> class.
 *
 */

public class InitHandinMScoreAction extends Action
{

    /**
     * The category is InitHandinScoreAction's class, so warnings from this action are logged under
     * that class's name.
     */
    private static final  Log log = LogFactory.getLog(InitHandinScoreAction.class);

    public ActionForward execute(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest servletRequest,
                                 HttpServletResponse servletResponse)
    {
        ActionMessages msgs = new ActionMessages();

        SelectEmployeeForm form = (SelectEmployeeForm) actionForm;
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg paCfg = (PaCfg) hs.getAttribute("COM.RENRANO.JPAS.PACFG");
        JPASService jpass = null;
        try
        {
          jpass = JPASService.getInstance(emp);

          // The three lookup keys come from the session configuration and the submitted form; the
          // result must name a metrical paper for the next call.
          AssCfg assCfg = jpass.findAssCfg(paCfg.getId(),form.getDept(),form.getPost());
          Paper paper = jpass.findPaper(assCfg.getMetricalPaper());
          servletRequest.setAttribute("PAPER",paper);
          // The paper just loaded is passed back in, so the scores and the PAPER attribute always
          // refer to the same paper.
          servletRequest.setAttribute("SCORE_LIST",jpass.fetchMetricalPaperScoresOf(paper,
                                                                       paCfg.getId(),
                                                                       form.getDept(),
                                                                       form.getPost()));

        }
        catch(JPASException ex)
        {
          if (log.isWarnEnabled())
           {
               log.warn("录入分数查询部门:"+form.getDept()+" 职务:"+form.getPost()+"的职员出错。", ex);
           }
           // The error code becomes the message key when present; the fallback key is the same one
           // the general score-entry action uses.
           if(ex.getErrorCode()!=null)
                msgs.add(ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage(ex.getErrorCode()));
           else
                msgs.add(ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("initHandinScore.error"));
            saveMessages(servletRequest,msgs);
            return actionMapping.findForward("error");
        }
        return actionMapping.findForward("metricalScores");
    }
}
