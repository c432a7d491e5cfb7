/*
 * Loads every department into the request for the department query page, using the service bound
 * to the logged-in Employee from the session. A lookup failure stops here with a message and the
 * error forward. On success the opt parameter decides whether the list is shown in the
 * administration view or in the plain query view.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.DeptForm;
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

public class InitQueryDeptAction extends Action {

    private static final Log log = LogFactory.getLog(InitQueryDeptAction.class);

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        DeptForm deptForm = (DeptForm)form;

        if (log.isDebugEnabled()) log.debug("开始初始化查询部门...");

        //初始化消息队列，这些消息可能是警告或错误等提示信息
        ActionMessages msg = new ActionMessages();

        //初始化所有部门信息
        List deptList = null;
        HttpSession hs = request.getSession();
        Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
        JPASService jpass = null;
        try {
            jpass = JPASService.getInstance(emp);
            // The list reaches the page under DEPT_LIST and is set only when the lookup succeeds.
            deptList = jpass.findAllDept();
            request.setAttribute("DEPT_LIST", deptList);
        } catch (JPASException ex) {
            if (log.isWarnEnabled()) log.warn("查询部门出错." ,ex);
            // Service errors with their own message key show that key; others show the generic
            // parameter error.
            if(ex.getErrorCode() != null){
                msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            }
            else{
                msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
            }
            //保存到request对象，以供在页面中显示提示信息
            saveMessages(request, msg);
            return mapping.findForward("error");
        }

        //表明在管理部门中打开
        String flag = request.getParameter("opt");
        // Only the exact value admin selects the administration view; any other value, including a
        // different letter case or no value, falls through to queryDept.
        if(flag != null && flag.equals("admin")){
            return mapping.findForward("admin");
        }

        return mapping.findForward("queryDept");
    }
}
