/*
 * Switches the role the logged-in employee acts under by editing the Employee object kept in the
 * session. Choosing a corporate or department manager level reloads the stored employee, copies
 * its level back and clears the assessed and assessor flags. Any other level makes the session
 * user a normal user and refreshes their status in the current assessment year. The index forward
 * follows, or the error forward with a message on failure.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.EmployeeForm;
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

/**
 * 更改考核角色
 */
public class ChangeRoleAction extends Action {
    /** 取得BussLog  */
    private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

    /**
     *  更改考核角色
     */
    public ActionForward execute(ActionMapping actionMapping,
        ActionForm actionForm,
        HttpServletRequest servletRequest,
        HttpServletResponse servletResponse) {
        EmployeeForm form = (EmployeeForm) actionForm;
        ActionMessages msgs = new ActionMessages();
        HttpSession hs = servletRequest.getSession(true);
        Employee user = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg paCfg=(PaCfg)hs.getAttribute("COM.RENRANO.JPAS.PACFG");
        JPASService jpass = null;

        try {
            jpass = JPASService.getInstance(user);

            // The form level only selects the branch. The level applied is the one stored for this
            // employee id, not the submitted value.
            if (form.getLevel().intValue() == Employee.CORP_MANAGER || form.getLevel().intValue() == Employee.DEPT_MANAGER ) {
                Employee po = jpass.findEmployee(user.getId());
                //如果更改考核年度的是考核管理员,则还是在原先的年度考核中.
                user.setLevel(po.getLevel());
                user.setIsAssessed(false);
                user.setIsAssessor(false);
            }else {
                // The session object is changed before the service call, so if
                // updateEmployeeStatusOfPa throws, the user stays at the normal level for the rest
                // of the session.
                user.setLevel(new Long(Employee.NORMAL_USER));
                jpass.updateEmployeeStatusOfPa(paCfg, user);
            }
            return actionMapping.findForward("index");
        } catch (JPASException ex) {
            log.error("change role fial.", ex);

            if (ex.getErrorCode() != null) {
                msgs.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage(ex.getErrorCode()));
            } else {
                msgs.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage("changeRole.error"));
            }
        } catch (Exception ex) {
            // A null form level fails at intValue inside the try and lands here with the generic
            // changeRole.error message.
            log.error(" logon fail.", ex);
            msgs.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("changeRole.error"));
        }
        saveMessages(servletRequest, msgs);
        return actionMapping.findForward("error");


    }
}
