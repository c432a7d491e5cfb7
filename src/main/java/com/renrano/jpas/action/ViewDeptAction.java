/*
 * Prepares a department view. With an "id" parameter, it loads every department and the chosen one
 * through JPASService for the session's employee, puts them into the request attributes DEPT_LIST
 * and DEPT_FORM, and forwards to the name given by the request's "forward" parameter. A missing id
 * forwards to "error" with no message; a service failure saves an error and forwards to "error".
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;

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
 * <p>
 * "显示部门"动作的控制类。
 * </p>
 */
public class ViewDeptAction extends Action {
    /** log. */
    private static final Log log = LogFactory.getLog(ViewDeptAction.class);

    /**
     * 构造函数。
     *
     */
    public ViewDeptAction() {
        super();
    }

    /**
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        if (log.isDebugEnabled()) {
            log.debug("开始初始化显示部门 ...");
        }

        ActionMessages msg = new ActionMessages();

        String id = request.getParameter("id");

        // Only an absent parameter is refused here; an empty or unknown id still goes on to
        // findDept.
        if (id == null) {
            return mapping.findForward("error");
        }

        HttpSession hs = request.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");

        JPASService jpass = null;

        try {
            jpass = JPASService.getInstance(emp);

            // The full list is set before findDept runs, so if findDept fails, DEPT_LIST is
            // already on the request but the request still goes to "error".
            List deptList = jpass.findAllDept();
            request.setAttribute("DEPT_LIST", deptList);

            Dept dept = jpass.findDept(id);
            request.setAttribute("DEPT_FORM", dept);
        } catch (JPASException ex) {
            if (log.isWarnEnabled()) {
                log.warn("显示部门信息出错.", ex);
            }
            // The error code is the message key when present, otherwise "error.param". These are
            // saved as errors, not as messages.
            if (ex.getErrorCode() != null) {
                msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex
                        .getErrorCode()));
            } else {
                msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                        "error.param"));
            }
            saveErrors(request, msg);
            return mapping.findForward("error");
        }

        // The caller picks the target view through this parameter, so the mapping needs a forward
        // for each name callers send.
        String forward = request
                .getParameter("forward");
        
        return mapping.findForward(forward);
    }
}
