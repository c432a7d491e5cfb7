/*
 * Authenticates a user from the logon form and, on success, starts a fresh session that holds the
 * Employee and, when exactly one appraisal configuration is visible, that PaCfg. Lookups first go
 * through an anonymous JPASService, then through one built for the authenticated employee. A user
 * who asks for a manager level goes down the manager branch, and every other user, managers
 * included, is logged on as a normal user. Each failure, including a service exception, saves an
 * ActionMessage and returns the "logon" forward.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.LogonForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;
import com.renrano.util.JceUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class LogonAction extends Action
{

    /**
     * Business log channel whose name PaScopeAction and PtpCfgAction also use.
     */
    private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

    /**
     * Method execute
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return ActionForward
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    {
        LogonForm loginForm = (LogonForm) form;
        ActionMessages messages = new ActionMessages();
        // Starts as the anonymous service so the employee can be looked up before anyone is known,
        // and is replaced by the employee's own service after the password check.
        JPASService jpass = null;
        try
        {
            HttpSession session = request.getSession(true);
            jpass = JPASService.getInstance(JPASConstant.ANONYMOUS_USER);
            // A null result means no such id, and the id is echoed in the message.
            Employee emp = jpass.findEmployee(loginForm.getId());
            if (emp == null)
            {
                messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                        "logon.userNotExist", loginForm.getId()));
                this.saveMessages(request, messages);
                return mapping.findForward("logon");
            }
            // Both flags are reset on the loaded object, which is the same object later stored in
            // the session.
            emp.setIsAssessed(false);
            emp.setIsAssessor(false);
            boolean pass = false;
            // Trimmed before hashing, so stored values padded with spaces still match a digest of
            // the bare id.
            emp.setId(emp.getId().trim());
            emp.setPasswd(emp.getPasswd().trim());
            // Stored passwords are MD5 digests of id followed by password. If the stored digest
            // equals the one for the initial password, the account has never changed it, and the
            // entered password must then be the initial one too.
            if (emp.getPasswd().equals(
                    JceUtil.digest(JceUtil.ARITH_MD5, emp.getId() + JPASConstant.INIT_PWD)))
            {
                if (emp.getPasswd().equals(
                        JceUtil.digest(JceUtil.ARITH_MD5, emp.getId() + loginForm.getPasswd())))
                {
                    pass = true;
                    // Tells the next page to prompt for a password change.
                    request.setAttribute("popChangePWD", Boolean.TRUE);
                }
            }
            else if (emp.getPasswd().equals(
                    JceUtil.digest(JceUtil.ARITH_MD5, loginForm.getId() + loginForm.getPasswd())))
            {
                // Accounts past the initial password are matched against a digest of the id as
                // typed in the form, not the trimmed stored id.
                pass = true;
            }

            if (!pass)
            {
                messages.add(ActionMessages.GLOBAL_MESSAGE,
                        new ActionMessage("logon.pwdError"));
                this.saveMessages(request, messages);
                return mapping.findForward("logon");
            }
            // The pre-logon session is discarded and a new one created, so no attribute set before
            // authentication carries over into the logged-in session.
            session.invalidate();
            session = request.getSession(true);

            // 部门管理员居然登陆了...日志里面记住。不登陆系统还有可能
            if (emp.getLevel().intValue() == Employee.DEPT_MANAGER)
            {
                // A department manager is refused whatever level the form asks for, because this
                // test runs before the requested level is looked at.
                log.error(emp.getName() + "(" + emp.getId() + ")" + "试图使用部门管理员身份登陆系统,不合法");
                messages.add(ActionMessages.GLOBAL_MESSAGE,
                        new ActionMessage("logon.noPrivilege"));
                this.saveMessages(request, messages);
                return mapping.findForward("logon");
            }
            // 管理员登陆了。是否就是进入到管理员页面。
            else if (loginForm.getLevel() != null
                    && (loginForm.getLevel().intValue() == Employee.CORP_MANAGER
                    || loginForm.getLevel().intValue() == Employee.DEPT_MANAGER))
            {
                // Department managers were already turned away above, so only a corporate manager
                // passes this test.
                if (emp.getLevel().intValue() != Employee.CORP_MANAGER
                        && emp.getLevel().intValue() != Employee.DEPT_MANAGER)
                {
                    log.error(emp.getName() + "(" + emp.getId() + ")" + "试图使用管理员身份登陆系统。");
                    messages.add(ActionMessages.GLOBAL_MESSAGE,
                            new ActionMessage("logon.noPrivilege"));
                    this.saveMessages(request, messages);
                    return mapping.findForward("logon");
                }
                // Visible configurations are fetched with the anonymous service, before jpass is
                // switched to the employee's.
                List visiblePaCfg = jpass.findVisiblePa(emp);
                jpass = JPASService.getInstance(emp);
                session.setAttribute("COM.RENRANO.JAPS.USER", emp);
                // Only a single visible configuration is preselected, and it is reloaded by id to
                // get the full record. With none or several, any earlier selection is cleared.
                if (visiblePaCfg != null && visiblePaCfg.size() == 1)
                {
                    PaCfg temp = (PaCfg) visiblePaCfg.get(0);
                    temp = jpass.findPaCfg(temp.getId());
                    session.setAttribute("COM.RENRANO.JPAS.PACFG", temp);
                }
                else
                {
                    session.removeAttribute("COM.RENRANO.JPAS.PACFG");
                }

                return mapping.findForward("index");
            }

            // Ordinary logon path, also taken by a manager who did not ask for a manager level.
            jpass = JPASService.getInstance(emp);
            // 管理员登陆了，进入到普通用户页面
            if (emp.getLevel().intValue() == Employee.CORP_MANAGER
                    || emp.getLevel().intValue() == Employee.DEPT_MANAGER)
            {
                // A manager logging on here is demoted to normal user on the session copy, so
                // later pages treat them as one; DEPT_MANAGER cannot reach this point.
                emp.setLevel(new Long(Employee.NORMAL_USER));
            }

            List cfgList = jpass.findVisiblePa(emp);
            if (cfgList != null && cfgList.size() == 1)
            {
                PaCfg temp = (PaCfg) cfgList.get(0);
                temp = jpass.findPaCfg(temp.getId());
                // The employee's status within the chosen configuration is refreshed only on the
                // ordinary path.
                jpass.updateEmployeeStatusOfPa(temp, emp);
                session.setAttribute("COM.RENRANO.JPAS.PACFG", temp);
            }
            else
            {
                session.removeAttribute("COM.RENRANO.JPAS.PACFG");
            }
            session.setAttribute("COM.RENRANO.JAPS.USER", emp);
            return mapping.findForward("index");
        }
        catch (JPASException e)
        {
            log.error("logon fail.", e);
            // Prefers the exception's own message key, then its text under "errors.detail", then
            // the generic "logon.error".
            if (e.getErrorCode() != null)
            {
                messages
                        .add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(e.getErrorCode()));
            }
            else if (StringUtils.isNotEmpty(e.getMessage()))
            {
                messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("errors.detail", e
                        .getMessage()));
            }
            else
            {
                messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("logon.error"));
            }
        }
        catch (Exception e)
        {
            log.error(" logon fail.", e);
            messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("logon.error"));
        }
        // Reached only from the two catch blocks, since every success returns earlier.
        this.saveMessages(request, messages);
        ActionForward af = mapping.findForward("logon");
        return af;
    }
}
