/*
 * Saves one paper assessment sheet filled in by the logged-in user. execute first updates the
 * user's assessment status through JPASService. If the user is then an assessor, it turns the form
 * into a TempOrigPScore through buildTOP and buildScoresString and saves it. Otherwise, or on a
 * JPASException, it shows a message on the error dialog. SubmitAssScoreAction clears the same
 * session Employee's assessor flag after a submission.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.PaperScoreForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.MinusReason;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.TempOrigPScore;
import com.renrano.jpas.service.JPASService;

import java.util.HashMap;
import java.util.Map;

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
 * Title: JAPS Description: 纸质考核表保存操作Action.
 */
public class SavePaperScoreAction
    extends Action
{
    private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

    public SavePaperScoreAction()
    {
    }

    public ActionForward execute(ActionMapping actionmapping, ActionForm actionform, HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
    {
        PaperScoreForm paperscoreform = (PaperScoreForm)actionform;
        ActionMessages actionmessages = new ActionMessages();
        HttpSession httpsession = httpservletrequest.getSession();
        Employee employee = (Employee)httpsession.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg pacfg = (PaCfg)httpsession.getAttribute("COM.RENRANO.JPAS.PACFG");
        JPASService jpasservice = null;
        try
        {
            jpasservice = JPASService.getInstance(employee);
            // The status update runs on every request before the assessor check, whichever branch
            // follows.
            jpasservice.updateEmployeeStatusOfPa(pacfg, employee);
            if(employee.getIsAssessor())
            {
                TempOrigPScore temporigpscore = buildTOP(pacfg.getId(), employee, paperscoreform);
                jpasservice.saveTempOrigPScore(pacfg, temporigpscore);
                actionmessages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("pa.savePaperScore.success"));
                saveMessages(httpservletrequest, actionmessages);
                // The success path saves its own messages and returns here, so it never reaches
                // the shared errorDlg forward at the end.
                return actionmapping.findForward("successDlg1");
            } else
            {
                // A non-assessor gets this message and falls through to the errorDlg forward
                // below, just as an exception does.
                actionmessages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("pa.savePaperScore.haveSubmited"));
            }
        }
        catch(JPASException jpasexception)
        {
            log.error("save PaperScore fail.", jpasexception);
            // A service error code, when present, is used directly as the message key; otherwise
            // the generic save error key is used.
            if(jpasexception.getErrorCode() != null)
                actionmessages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(jpasexception.getErrorCode()));
            else
                actionmessages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("pa.savePaperScore.error"));
        }
        saveMessages(httpservletrequest, actionmessages);
        return actionmapping.findForward("errorDlg");
    }

    /**
     * The logged-in employee's id goes into check and the form's employee into checked, together
     * with the configuration id, assessment group, total score, advice and the per-indicator score
     * string.
     */
    private TempOrigPScore buildTOP(Long paCfg, Employee employee, PaperScoreForm paperscoreform)
        throws JPASException
    {
        TempOrigPScore temporigpscore = new TempOrigPScore();
        temporigpscore.setAssGrp(paperscoreform.getAssGrp());
        temporigpscore.setCheck(employee.getId());
        temporigpscore.setChecked(paperscoreform.getEmployee());
        temporigpscore.setPaCfg(paCfg);
        temporigpscore.setScore(paperscoreform.getTotalScore());
        temporigpscore.setAdvice(paperscoreform.getAdvice());
        temporigpscore.setScoreString(buildScoresString(paperscoreform.getId(), paperscoreform.getScore()));
        return temporigpscore;
    }

    /**
     * Builds "id=score*10;id=score*10;..." from the indicator ids and their scores.
     */
    private static String buildScoresString(Long indicatorIDs[], Double indScores[])
        throws JPASException
    {
        // If either array is null or empty, the result is null rather than an empty string, so a
        // sheet without indicators stores no score string.
        if(indicatorIDs == null || indScores == null || indicatorIDs.length == 0 || indScores.length == 0)
            return null;
        // The arrays are paired by index, so differing lengths throw a JPASException instead of
        // dropping or misaligning scores.
        if(indicatorIDs.length != indScores.length)
            throw new JPASException("\u8003\u6838\u8868\u7684\u6307\u6807\u8DDF\u8BC4\u5206\u6570\u4E0D\u4E00\u81F4\u3002");
        StringBuffer stringbuffer = new StringBuffer();
        for(int i = 0; i < indicatorIDs.length; i++)
        {
            stringbuffer.append(indicatorIDs[i].longValue());
            stringbuffer.append("=");
            // Each score is multiplied by ten and cast to int, which truncates toward zero; ids
            // {3, 7} with scores {8.5, 9.25} produce "3=85;7=92".
            stringbuffer.append((int)(indScores[i].doubleValue() * 10D));
            // The separator is skipped after the last pair, so the string never ends with ";".
            if(i != indicatorIDs.length - 1)
                stringbuffer.append(";");
        }

        return stringbuffer.toString();
    }

    /**
     * Maps each indicator id that has a non-empty minus reason to a MinusReason carrying the
     * employee, indicator, reason, configuration and assessor. Every such reason is also put under
     * key 0, so that key ends up holding the last one in array order. The reason array must be at
     * least as long as the id array, and entries with an empty reason are built but not stored.
     */
    @SuppressWarnings("unused")
	private Map buildReason(Long paCfg, String assesser, PaperScoreForm paperscoreform)
    {
        Map map = new HashMap();
        Long indicator[] = paperscoreform.getId();
        String reason[] = paperscoreform.getMinusReason();
        for(int i = 0; i < indicator.length; i++)
        {
            MinusReason minusreason = new MinusReason();
            minusreason.setEmployee(paperscoreform.getEmployee());
            minusreason.setIndicator(indicator[i]);
            if(!"".equals(reason[i]))
            {
                minusreason.setMinusReason(reason[i]);
                minusreason.setPaCfg(paCfg);
                minusreason.setAssesser(assesser);
                map.put(indicator[i], minusreason);
                map.put(new Long(0L), minusreason);
            }
        }

        return map;
    }
}
