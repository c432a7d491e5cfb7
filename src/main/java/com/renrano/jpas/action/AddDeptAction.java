/*
 * Handles the create-department form by copying it onto a new Dept and passing that to the service
 * obtained for the logged-in employee kept in the session. Before the copy, the submitted parent
 * becomes either no parent or a bare Dept holding only the parent id. Each outcome adds one global
 * message and returns. Bad form data or a service failure goes back to the input page, an existing
 * department gets its own message, and success forwards to successDlg3.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.ObjectExisterException;
import com.renrano.jpas.form.DeptForm;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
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
 * 创建部门
 * 
 */
public class AddDeptAction extends Action {

    private static final Log log = LogFactory.getLog(AddDeptAction.class);

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse) {
        DeptForm deptForm = (DeptForm) actionForm;
        ActionMessages msgs = new ActionMessages();
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        Dept dept = new Dept();
        JPASService jpass = null;
        try {
            // A null or blank parent id means no parent, so the parent is cleared before copying.
            // Any other id is wrapped in a new Dept carrying only that id, dropping whatever else
            // the form's parent held. If getParent() itself returns null, the resulting exception
            // lands in the catch below.
            if (deptForm.getParent().getId() == null
                    || "".equals(deptForm.getParent().getId().trim())) {
                deptForm.setParent(null);
            } else {
                Dept parant = new Dept();
                parant.setId(deptForm.getParent().getId());
                deptForm.setParent(parant);
            }
            BeanUtils.copyProperties(dept, deptForm);
        } catch (Exception ex) {
            if (log.isWarnEnabled()) {
                log.warn("增加部分,页面信息不完整,程序出错.", ex);
            }
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
            saveMessages(servletRequest, msgs);
            return actionMapping.getInputForward();
        }

        try {
            jpass = JPASService.getInstance(emp);
            jpass.addDept(dept);
        } catch (JPASException ex) {
            if (log.isErrorEnabled()) {
                log.error("增加部门出错.", ex);
            }
            // Prefer the message key carried by the service exception, and fall back to the
            // generic add-department error when it has none.
            if (ex.getErrorCode() != null) {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            } else {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                        "error.addDeptAction.error"));
            }
            saveMessages(servletRequest, msgs);
            return actionMapping.getInputForward();
        } catch (ObjectExisterException ex) {
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                    "error.addDeptAction.deptExister"));
            saveMessages(servletRequest, msgs);
            return actionMapping.getInputForward();
        }
        // Reached only when addDept returned normally.
        msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("sucess.addDeptAction.success"));
        saveMessages(servletRequest, msgs);
        return actionMapping.findForward("successDlg3");
    }
}
