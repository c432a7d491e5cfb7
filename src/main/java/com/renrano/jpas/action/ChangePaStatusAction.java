/*
 * Fires a status-change event on the assessment year stored in the session. The event code comes
 * from a dynamic form and is checked against a fixed list of allowed codes before
 * JPASService.firePaCfgEvent is called. Any other code goes straight to the error forward without
 * touching the service. On success a success message is saved and the statusChangeSuccess forward
 * is used, while a JPASException becomes an error message and the error forward.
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
import org.apache.struts.action.DynaActionForm;

/**
 * 更改考核年度状态
 */
public class ChangePaStatusAction extends Action {
    /** 取得BussLog */
    private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

    /**
     * 更改考核年度状态
     */
    public ActionForward execute(ActionMapping actionMapping,
        ActionForm actionForm, HttpServletRequest servletRequest,
        HttpServletResponse servletResponse) {
        DynaActionForm changPaStatusForm= (DynaActionForm)actionForm;
        ActionMessages msgs = new ActionMessages();
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg paCfg=(PaCfg)hs.getAttribute("COM.RENRANO.JPAS.PACFG");
        JPASService jpass = null;

        // The form property is read as a Long and narrowed with intValue, so the switch compares
        // int values; for example 256L passes and 512L falls to default.
        Long event = (Long)changPaStatusForm.get("event");
        boolean rightEvent=false;
        // 只允许此处列出的事件代码
        switch(event.intValue()){
            case 64:
            case 128:
            case 256:
            case 1024:
            case 262144:
                rightEvent=true;
                break;
            // Every unlisted code leaves rightEvent false, which the next check turns into the
            // changePaStatus.error message.
            default :
                
        }
        if(!rightEvent){
            msgs.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
            new ActionMessage("changePaStatus.error"));
            saveMessages(servletRequest, msgs);
            return actionMapping.findForward("error");
        
        }
        try {
            jpass = JPASService.getInstance(emp);
            	
            jpass.firePaCfgEvent(paCfg,event.intValue());

            msgs.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("changePaStatus.success"));
            saveMessages(servletRequest, msgs);
            return actionMapping.findForward("statusChangeSuccess");
        } catch (JPASException ex) {
            log.error("changePaStatus error.", ex);

            // Unlike the sibling actions, the exception message is passed as the first argument of
            // the message, so the resource text for the error code can include it.
            if (ex.getErrorCode() != null) {
                msgs.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage(ex.getErrorCode(), ex.getMessage()));
            } else {
                msgs.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage("changePaStatus.error"));
            }
        }

        saveMessages(servletRequest, msgs);
        return actionMapping.findForward("error");
    }
}
