package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class AssessedResumeAction extends Action {
    private static Logger log = LogManager.getLogger(com.renrano.jpas.action.AssessedResumeAction.class);

    /**
     * Takes the config from the pacfgid request parameter, not from the session. It fires the
     * status event and then reloads the config, which replaces the session's current config when it
     * is the same one. A JPASException is logged as an error and its message is shown on the
     * "error" page.
     */
    public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response){
        ActionMessages msgs = new ActionMessages();
        HttpSession hs = request.getSession();
        Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
        String paCfgId = request.getParameter("pacfgid");
        JPASService jpass = null;
        try
        {
            jpass = JPASService.getInstance(emp);
            PaCfg paCfg = jpass.findPacfg(new Long(paCfgId.trim()));
            jpass.firePaCfgEvent(paCfg,PaCfg.OPERATION_RESUMEASSESS);
            ActionMessage mess = new ActionMessage("paCfg.resumeAssessed.success");
            msgs.add(ActionMessages.GLOBAL_MESSAGE,mess);
            jpass.refreshPaCfg(paCfg);
            if (paCfg.equals(hs.getAttribute("COM.RENRANO.JPAS.PACFG")))
                hs.setAttribute("COM.RENRANO.JPAS.PACFG", paCfg);
            // The message is saved only after the refresh has completed.
            saveMessages(request,msgs);
        }
        catch (JPASException e)
        {
            log.error(e.toString(), e);
            msgs = new ActionMessages();
            msgs.add(ActionMessages.GLOBAL_MESSAGE, e.getErrorCode() != null
                    ? new ActionMessage(e.getErrorCode(), e.getMessage())
                    : new ActionMessage("changePaStatus.error"));
            saveMessages(request, msgs);
            return mapping.findForward("error");
        }
        return mapping.findForward("success");
    }
}
