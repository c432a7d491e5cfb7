/*
 * Withdraws one assessor's submitted scores for the configuration held in the session, with the
 * assessor named by the "assessorId" request parameter. The id text is trimmed and turned into a
 * Long before the service call. On a service error the user is sent to "error", otherwise to
 * "success".
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * <p>描述：撤消某个考评人的提交记录</p>
 */
public class CancelSubmitScoreAction extends Action{

    /*
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        
        ActionMessages messages = new ActionMessages();
        HttpSession session = request.getSession();
        Employee emp = (Employee) session.getAttribute("COM.RENRANO.JAPS.USER"); 
        PaCfg paCfg = (PaCfg) session.getAttribute("COM.RENRANO.JPAS.PACFG");
        //获取考评人id
        String assessorId = request.getParameter("assessorId").trim();
        JPASService jpass = null;
        try {
            jpass = JPASService.getInstance(emp);
            jpass.cancelAssessorSubmitScore(paCfg,new Long(assessorId));
        } catch (JPASException ex) {
            ActionMessage message = new ActionMessage ("");
            messages.add(ActionMessages.GLOBAL_MESSAGE,message);
            // addMessages appends to any messages already stored for this request instead of
            // replacing them, unlike the saveMessages calls in the other actions.
            this.addMessages(request, messages);
            return mapping.findForward ("error");
        }
        return mapping.findForward ("success");
    }

}
