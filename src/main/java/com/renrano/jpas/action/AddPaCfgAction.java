/*
 * Handles the add-PaCfg form by copying it onto a new PaCfg and attaching one Flow per submitted
 * flow number. It then fills in fixed starting values and the creator and passes the PaCfg to the
 * service obtained for the session user. Bad form data and service failures forward to error, and
 * success forwards to successDlg, each with one global message.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.PaCfgForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Flow;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * 
 * add PaCfg.
 * 
 */
public class AddPaCfgAction extends Action {

    /**
     * Logs to a fixed named category rather than one named after this class.
     */
    private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse) {
        PaCfgForm paCfgForm = (PaCfgForm) actionForm;
        ActionMessages msgs = new ActionMessages();
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg pacfg = new PaCfg();
        JPASService jpass = null;
        try {
            BeanUtils.copyProperties(pacfg, paCfgForm);
            Long[] flowNos = paCfgForm.getFlowNos();
            Flow flow = null;
            // Null entries in the flow-number array are skipped, so {1, null, 3} yields two Flow
            // objects, each pointing back at this PaCfg. A null array throws and is reported as
            // error.param.
            for (int i = 0; i < flowNos.length; i++) {
                if (flowNos[i] != null) {
                    flow = new Flow();
                    flow.setFlow(flowNos[i]);
                    flow.setPaCfg(pacfg);
                    pacfg.addToFlowSet(flow);
                }
            }
            // Every new configuration starts with remainOs true, status 0 and the pause flag
            // false, overriding whatever the form copy put there.
            pacfg.setRemainOs(JPASConstant.JPAS_TRUE);
            pacfg.setStatus(new Long(0));
            pacfg.setPauseFlag(JPASConstant.JPAS_FALSE);
            // Type 4 skips resetSEdate while every other type calls it. A null type throws here
            // and ends in error.param.
            if (pacfg.getType().intValue() != 4) {
                pacfg.resetSEdate();
            }
            pacfg.setCreator(emp.getId());
        } catch (Exception ex) {
            log.error("add PaCfg with error param.", ex);
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
            saveMessages(servletRequest, msgs);
            return actionMapping.findForward("error");
        }

        try {
            jpass = JPASService.getInstance(emp);
            jpass.addPaCfg(pacfg);
        } catch (JPASException ex) {
            log.error("add PaCfg fail.", ex);
            // The service's error key wins when present; otherwise the generic paCfg.add.error
            // message is shown.
            if (ex.getErrorCode() != null) {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            } else {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("paCfg.add.error"));
            }
            saveMessages(servletRequest, msgs);
            return actionMapping.findForward("error");
        }
        msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("paCfg.add.success"));
        saveMessages(servletRequest, msgs);
        return actionMapping.findForward("successDlg");
    }
}
