/*
 * Handles the create-indicator-template form by copying it onto a new IndicatorTemplate and
 * passing that to the service obtained for the session user. Both a failed copy and a service
 * failure forward to errorDlg rather than back to the input page. Success forwards to successDlg
 * with a message naming the template.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.IndTemplateForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.IndicatorTemplate;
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
 * 创建指标模版
 * 
 */
public class AddIndTemplateAction extends Action {

    private static final Log log = LogFactory.getLog(AddIndTemplateAction.class);

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse) {
        IndTemplateForm indTemplateForm = (IndTemplateForm) actionForm;
        ActionMessages msgs = new ActionMessages();
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        IndicatorTemplate indicatorTemplate = new IndicatorTemplate();
        JPASService jpass = null;
        try {
            // Any exception from the property copy, such as a conversion failure, is logged and
            // reported as error.param.
            BeanUtils.copyProperties(indicatorTemplate, indTemplateForm);
        } catch (Exception ex) {
            log.error("增加指标时页面信息复制出错.", ex);
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
            saveMessages(servletRequest, msgs);
            return actionMapping.findForward("errorDlg");
        }

        try {
            jpass = JPASService.getInstance(emp);
            jpass.addIndTemplate(indicatorTemplate);
        } catch (JPASException ex) {
            log.error("增加指标错误.", ex);
            // The service's error key wins when present; otherwise the generic message is filled
            // with the template name copied from the form.
            if (ex.getErrorCode() != null) {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            } else {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                        "error.addIndTemplate.error", indicatorTemplate.getName()));
            }
            saveMessages(servletRequest, msgs);
            return actionMapping.findForward("errorDlg");
        }
        // The success message also takes the template name, read from the copied object.
        msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                "success.addIndTemplate.success", indicatorTemplate.getName()));
        saveMessages(servletRequest, msgs);
        return actionMapping.findForward("successDlg");
    }
}
