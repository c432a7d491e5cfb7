/*
 * Serves both the employee list page and the update and delete pages for one employee, steered by
 * the id and method request parameters. With an id, it loads all departments, all posts and that
 * employee into request attributes, then picks updateEmployee or delEmployee from method; a
 * missing method goes to error. Without an id, or when method is neither update nor del, it loads
 * every employee as AEMPL_LIST and forwards to addEmployee. Service failures become a global
 * message and the error forward.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.EmployeeForm;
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
 * The <strong>InitEmpAction </strong> class.
 *
 */

public class InitEmpAction extends Action
{

    private static final  Log log = LogFactory.getLog(InitEmpAction.class);

    public ActionForward execute(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest servletRequest,
                                 HttpServletResponse servletResponse)
    {
        // The mapping must bind an EmployeeForm, or this cast throws before any request parameter
        // is read.
        EmployeeForm employeeForm = (EmployeeForm) actionForm;
        if(log.isDebugEnabled())
            log.debug("开始查询单个人员...");
        String id = servletRequest.getParameter("id");
        // Compared after trimming, so " update " still matches; null is tested first to avoid
        // calling trim on it.
        String method =  servletRequest.getParameter("method");

        ActionMessages msgs = new ActionMessages();
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute(
            "COM.RENRANO.JAPS.USER");
        JPASService jpass = null;
        try
        {
            jpass = JPASService.getInstance(emp);
            if(id != null)
            {   //将部门读出先
                List deptList = jpass.findAllDept();
                servletRequest.setAttribute("DEPT_LIST", deptList);
                //读出职务
                List postList = jpass.findAllPost();
                servletRequest.setAttribute("POST_LIST",postList);
                //将选中的人员信息读出
                Employee employee = jpass.findEmployeeForUpdate(id);
                servletRequest.setAttribute("AEMPL_FORM", employee);
                // With an id but no method, the lists and employee loaded above are set yet
                // unused, because control goes to error.
                if(method == null)
                    return actionMapping.findForward("error");
                else if(method.trim().equals("update"))
                    return  actionMapping.findForward("updateEmployee");
                else if(method.trim().equals("del"))
                    return  actionMapping.findForward("delEmployee");
            }
            // Reached when id is null or method is unrecognised; e.g. id "E01" with method "edit"
            // loads the single employee too, then falls through to this full list and addEmployee.
            List aemplList = jpass.findAllEmployee();
            servletRequest.setAttribute("AEMPL_LIST", aemplList);
       }catch(JPASException ex)
       {
           if (log.isWarnEnabled())
           {
               log.warn("查询人员出错.", ex);
           }
            // The exception's error code becomes the message key when present, else error.param.
            if(ex.getErrorCode()!=null)
                msgs.add(ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage(ex.getErrorCode()));
            else
                msgs.add(ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("error.param"));
            saveMessages(servletRequest,msgs);
            return actionMapping.findForward("error");
        }
        return actionMapping.findForward("addEmployee");
    }
}
