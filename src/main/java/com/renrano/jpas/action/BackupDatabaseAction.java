/*
 * Backs up, restores and deletes database backup copies kept under the web application's
 * "/resources/backupdatabase/" directory. Each of the three request handlers follows the same
 * path: read the employee from the session, resolve the real backup directory, check the requested
 * name with isWithinDir, call the service, then store one global message and forward to "success"
 * or "error". A name that resolves outside the backup directory is refused before the service is
 * reached. Service errors are logged, and their own error code is shown when present, else a
 * handler-specific key with the directory as argument.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * <p>
 * 描述：备份系统数据
 * </p>
 */
public class BackupDatabaseAction extends BaseAction {

    private static final Log log = LogFactory.getLog(BackupDatabaseAction.class);

    /**
     * <p>
     * 描述：备份数据库
     * </p>
     */
    public ActionForward bacuUpDatabase(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse)
            throws UnsupportedEncodingException {

        ActionMessages msgs = new ActionMessages();
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");

        JPASService jpass = null;
        // Maps the relative web path to a file-system path; both the containment check and the
        // joined target below build on it.
        String backupFilePath = servletRequest.getRealPath("/resources/backupdatabase/");
        String backupDir = servletRequest.getParameter("backupDir");

        byte[] tmpByte = null;
        // Without a "backupDir" parameter the backup name defaults to the Date.toString() text of
        // the current time, so the request still names a folder.
        if (backupDir == null) {
            backupDir = String.valueOf(new Date().toString());
        }
        // The name is checked against the backup directory before any service call; on failure the
        // backup error is shown with the directory path as argument.
        if (!isWithinDir(backupFilePath, backupDir)) {
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                    "error.backupDatabaseAction.error", backupFilePath));
            this.saveMessages(servletRequest, msgs);
            return actionMapping.findForward("error");
        }
        
        /**
         * 调用管理类中备份数据的函数。
         */
        try {
            jpass = JPASService.getInstance(emp);
            // The target passed to the service is the same base, separator and name that
            // isWithinDir just approved.
            jpass.backUpDatabase(new StringBuffer(String.valueOf(backupFilePath)).append(File.separator)
                    .append(backupDir).toString());
        } catch (JPASException ex) {
            if (log.isErrorEnabled()) {
                log.error("备份数据库出错.", ex);
            }
            // A service-supplied error code takes priority as the message key; only when it is
            // null does the generic key with the directory argument apply. The other two handlers
            // use the same rule.
            if (ex.getErrorCode() != null) {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            } else {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                        "error.backupDatabaseAction.error", backupFilePath));
            }
            this.saveMessages(servletRequest, msgs);
            return actionMapping.findForward("error");
        }

        msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                "sucess.backupDatabaseAction.success", backupFilePath));
        this.saveMessages(servletRequest, msgs);
        return actionMapping.findForward("success");
    }

    /**
     * 
     * <p>
     * 描述：备分文件的恢复
     * </p>
     */
    public ActionForward recovery(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse)
            throws UnsupportedEncodingException {

        ActionMessages msgs = new ActionMessages();
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");

        JPASService jpass = null;
        String backupFilePath = null;
        String backupDate = servletRequest.getParameter("backupDate");
        byte[] tmpByte = null;
        backupFilePath = servletRequest.getRealPath("/resources/backupdatabase/");

        // The "backupDate" parameter names the backup to restore and must resolve inside the
        // backup directory. A missing parameter reaches isWithinDir as the text "null" and so
        // passes this check.
        if (!isWithinDir(backupFilePath, backupDate)) {
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                    "error.backupDatabaseAction.recovery", backupFilePath));
            this.saveMessages(servletRequest, msgs);
            return actionMapping.findForward("error");
        }

        try {
            jpass = JPASService.getInstance(emp);
            // Unlike the backup and delete handlers, the service receives the directory and the
            // backup name as two separate arguments, not one joined path.
            jpass.recoveryDatabase(backupFilePath, backupDate);
        } catch (JPASException ex) {
            if (log.isErrorEnabled()) {
                log.error("备份数据库出错.", ex);
            }
            if (ex.getErrorCode() != null) {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            } else {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                        "error.backupDatabaseAction.recovery", backupFilePath));
            }
            this.saveMessages(servletRequest, msgs);
            return actionMapping.findForward("error");
        }

        msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                "sucess.backupDatabaseAction.recovery", backupFilePath));
        this.saveMessages(servletRequest, msgs);
        return actionMapping.findForward("success");
    }

    /**
     * <p>
     * 描述：删除备分文件...
     * </p>
     */
    public ActionForward delete(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse) {

        ActionMessages msgs = new ActionMessages();
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");

        JPASService jpass = null;
        String backupFilePath = null;
        String backupDate = servletRequest.getParameter("backupDate");
        byte[] tmpByte = null;
        backupFilePath = servletRequest.getRealPath("/resources/backupdatabase/");

        // Same containment check as in recovery, so a name such as "../x" cannot point the
        // deletion outside the backup directory.
        if (!isWithinDir(backupFilePath, backupDate)) {
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                    "error.backupDatabaseAction.delete", backupFilePath));
            this.saveMessages(servletRequest, msgs);
            return actionMapping.findForward("error");
        }

        try {
            jpass = JPASService.getInstance(emp);
            jpass.deleteFileOfPath(new StringBuffer(String.valueOf(backupFilePath)).append(File.separator).append(
                    backupDate).toString());
        } catch (JPASException ex) {
            if (log.isErrorEnabled()) {
                log.error("备份数据库出错.", ex);
            }
            if (ex.getErrorCode() != null) {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            } else {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                        "error.backupDatabaseAction.delete", backupFilePath));
            }
            this.saveMessages(servletRequest, msgs);
            return actionMapping.findForward("error");
        }

        msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                "sucess.backupDatabaseAction.delete", backupFilePath));
        this.saveMessages(servletRequest, msgs);
        return actionMapping.findForward("success");
    }

    /**
     * Returns true when child, resolved against baseDir, stays at or below it. Both paths are made
     * canonical, so ".." segments and symbolic links are resolved before comparing. With base
     * "/app/backupdatabase", child "b1" gives "/app/backupdatabase/b1" and passes, "../etc" gives
     * "/app/etc" and fails, and "../backupdatabase2" fails too because the prefix must include the
     * trailing separator.
     */
    private static boolean isWithinDir(String baseDir, String child) {
        try {
            // String.valueOf turns a null argument into the text "null", so a null child is
            // checked as a name called "null".
            String base = new File(String.valueOf(baseDir)).getCanonicalPath();
            String target = new File(base, String.valueOf(child)).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
