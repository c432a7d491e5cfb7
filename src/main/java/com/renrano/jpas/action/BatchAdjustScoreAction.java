/*
 * Applies one batch score adjustment to the configuration held in the session, taking the selected
 * ids, the adjustment scale and the reason for the change from the submitted form. Success and
 * failure both end in dialog forwards, "successDlg" or "errorDlg", each carrying one global
 * message.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.BatchAdjustScoreForm;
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

public class BatchAdjustScoreAction extends Action {

    /*
     * 日志
     */
    private static final Log log = LogFactory.getLog(BatchAdjustScoreAction.class);

    /**
     * 描述：调整分数...
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse) {

        // The cast needs this action to be mapped with a BatchAdjustScoreForm; the employee and
        // active configuration are read from the session as in the other actions.
        BatchAdjustScoreForm batchAdjustForm = (BatchAdjustScoreForm) actionForm;
        ActionMessages msgs = new ActionMessages();
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg paCfg = (PaCfg) hs.getAttribute("COM.RENRANO.JPAS.PACFG");

        JPASService jpass = null;
        try {
            jpass = JPASService.getInstance(emp);
            // The three form values go to the service unchanged; no check on the ids or the scale
            // is made here before the call.
            jpass.batchAdjustScore(paCfg, batchAdjustForm.getIds(), batchAdjustForm
                    .getAdjustScale(), batchAdjustForm.getModReason());
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("adjustScore.success"));
            this.saveMessages(servletRequest, msgs);
            return actionMapping.findForward("successDlg");
        } catch (JPASException ex) {
            // Each failure is logged with its stack trace; the service's own error code, when set,
            // replaces the generic "adjustScore.error" key.
            log.error("批量调整分数操作失败", ex);
            if (ex.getErrorCode() != null) {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            } else {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("adjustScore.error"));
            }
            this.saveMessages(servletRequest, msgs);
            return actionMapping.findForward("errorDlg");
        }
    }
}
