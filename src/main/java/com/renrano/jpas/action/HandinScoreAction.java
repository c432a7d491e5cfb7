/*
 * Saves manually entered scores onto existing score records. execute takes the user and assessment
 * period from the session. score2FromForm pairs each id in the form with the hand-in score at the
 * same index, and saveHandinScore stores the resulting Score2 list for the period. A global
 * message is stored and the "success" or "error" forward is chosen; an exception's own error code
 * is preferred over "handinScore.error".
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.HandinScoreForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Score2;
import com.renrano.jpas.service.JPASService;

import java.util.ArrayList;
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
 * 保存人工录入分数.
 */
public class HandinScoreAction extends Action {
    private static final Log log = LogFactory.getLog(HandinScoreAction.class);

    /**
     * 保存人工录入考核分数.
     */
    public ActionForward execute(ActionMapping map,
                                 ActionForm           form,
                                 HttpServletRequest   request,
                                 HttpServletResponse  response) {

        ActionMessages msgs = new ActionMessages();
        
        HandinScoreForm handinScoreForm = (HandinScoreForm) form;
        HttpSession hs = request.getSession();
        //从session中获得当前用户
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER"); 
        //从session中获得当前考核周期
        PaCfg paCfg = (PaCfg) hs.getAttribute("COM.RENRANO.JPAS.PACFG");
        JPASService jpass = null;
        try {
            jpass = JPASService.getInstance(emp);
            
            // Only JPASException is caught, so only failures reported by the service turn into the
            // error page.
            List score2List = score2FromForm(handinScoreForm);            
            jpass.saveHandinScore(paCfg, score2List);
            
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("handinScore.success"));
            saveMessages(request, msgs);
            return map.findForward("success");
            
        } catch (JPASException ex) {
            // The log call is guarded so the message is built only when error logging is on.
            if (log.isErrorEnabled())
                log.error("手工录入考核分数失败.", ex);
            if (ex.getErrorCode() != null)
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            else
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("handinScore.error"));
            saveMessages(request, msgs);
            return map.findForward("error");
        }
    }
    
    
    /**
     * 从表单中获得Score2对象集合
     */
    private List score2FromForm(HandinScoreForm form) {
        // The id array drives the loop and handinScore is read at the same index, so the two
        // arrays are parallel. Example: ids {7, 9} with scores {80.5, 92} give Score2(7, 80.5) and
        // Score2(9, 92).
        Long[] id = form.getId();
        // Null or empty ids return an empty list without reading the score array.
        if (id == null || id.length == 0)
            return new ArrayList(0);
        Float[] handinScore = form.getHandinScore();
        int size = id.length;
        List score2List = new ArrayList(size);
        // The variable is reused, but a new Score2 is created on each pass, so the list entries
        // are distinct objects.
        Score2 score2 = null;
        for (int i = 0; i < size; i ++) {
            score2 = new Score2();
            score2.setId(id[i]);
            score2.setHandinScore(handinScore[i]);
            score2List.add(score2);
        }
        return score2List;
    }

}
