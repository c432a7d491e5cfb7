/*
 * Prepares the department update page: given an id parameter, it loads every department and the
 * one department to edit into the request, using the service of the logged-in Employee from the
 * session. A missing id or a service failure ends at the error forward. A service failure also
 * adds a message, taken from the exception's error code or else the generic parameter error.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.DeptForm;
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

public class InitUpdateDeptAction extends Action {

    private static final Log log = LogFactory.getLog(InitUpdateDeptAction.class);

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        DeptForm deptForm = (DeptForm)form;

        if (log.isDebugEnabled()) log.debug("开始初始化修改部门 ...");

        //初始化消息队列
        ActionMessages msg = new ActionMessages();

        String id = request.getParameter("id");
        // The missing-id case returns before any lookup and saves no message.
        if(id == null){
            return mapping.findForward("error");
        }

        //初始化所有部门信息
        List deptList = null;
        HttpSession hs = request.getSession();
        Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
        JPASService jpass = null;
        try {
            jpass = JPASService.getInstance(emp);
            // The full department list is loaded first, so if findDept then fails the list is
            // already set but the error forward is taken anyway.
            deptList = jpass.findAllDept();
            request.setAttribute("DEPT_LIST", deptList);
            //初始化需要修改的部门
            Dept dept = jpass.findDept(id);
            request.setAttribute("DEPT_FORM", dept);
        } catch (JPASException ex) {
            if (log.isWarnEnabled()) log.warn("查询部门出错." ,ex);
            if(ex.getErrorCode() != null){
                msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            }
            else{
                msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
            }
            //保存到Request对象，以供在页面中显示提示信息
            saveMessages(request, msg);
            return mapping.findForward("error");
        }

        return mapping.findForward("updateDept");
    }
}
