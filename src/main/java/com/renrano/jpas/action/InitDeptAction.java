/*
 * Prepares the add-department page. It loads every department through the service bound to the
 * session's user and publishes the list as DEPT_LIST. A JPASException is logged and turned into a
 * global message before forwarding to error; otherwise control goes to adddept.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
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
 * The <strong>InitDeptAction </strong> class.
 *
 */

public class InitDeptAction extends Action {

    /**
     * The category is AddDeptAction's class, so output from this action appears under that class's
     * name in the logs.
     */
    private static final  Log log = LogFactory.getLog(AddDeptAction.class);

    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
        HttpServletRequest servletRequest, HttpServletResponse servletResponse) {

        if(log.isDebugEnabled())
            log.debug("进入创建部门...");
        ActionMessages msgs = new ActionMessages();

        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        JPASService jpass = null;
               try {
                jpass = JPASService.getInstance(emp);
                // The whole department set, which the add page can show alongside the new entry.
                List deptList = jpass.findAllDept();
                servletRequest.setAttribute("DEPT_LIST", deptList);
          }catch(JPASException ex) {
            if (log.isWarnEnabled()) {
                log.warn(" 增加部门时,查询已有部门出错.", ex);
            }
            // The message uses the exception's error code as its key when it has one, otherwise
            // error.param.
            if(ex.getErrorCode()!=null)
                msgs.add(ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage(ex.getErrorCode()));
            else
                msgs.add(ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("error.param"));

            saveMessages(servletRequest,msgs);
           return actionMapping.findForward("error");
       }
       // Forward names are matched exactly, so this lowercase "adddept" must match the mapping's
       // configuration.
       return actionMapping.findForward("adddept");
    }


}
