/*
 * Handles the add-employee form, optionally storing an uploaded photo under resources/photo in the
 * web application. It sets the initial password to an MD5 digest built from the employee id,
 * copies the form onto a new Employee and passes it to the service obtained for the session user.
 * Upload-path or copy exceptions return to the input page with error.param, and service failures
 * return there with the most specific message available. A refused photo does not stop the add; it
 * only leaves the form's photo path as it was.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.EmployeeForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;
import com.renrano.util.JceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.upload.FormFile;

/**
 * 增加职员
 * 
 */
public class AddEmployeeAction extends Action {
    private static final Log log = LogFactory.getLog(AddEmployeeAction.class);

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse) {
        EmployeeForm employeeForm = (EmployeeForm) actionForm;
        ActionMessages msg = new ActionMessages();
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        Employee employee = new Employee();
        JPASService jpass = null;
        try {
            if (employeeForm.getPhotoFile() != null) {
                /* real path: ${appDir}/resources/photo/ */
                String uploadDir = new StringBuffer(String.valueOf(servlet.getServletContext().getRealPath(
                        "resources"))).append(File.separator).append("photo").append(File.separator)
                        .toString();
                // The photo directory is created on first use; the mkdirs result is not checked,
                // so a failure here only shows up as uploadFile returning false.
                File dir = new File(uploadDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The photo is named from the trimmed id, so id " E01 " is saved as E01.jpg.
                // isInsideDir rejects any name whose canonical path leaves the photo directory,
                // and the path is recorded only when both that check and the copy succeed.
                String fileName = employeeForm.getId().trim() + ".jpg";
                if (isInsideDir(dir, fileName)
                        && uploadFile(employeeForm.getPhotoFile(), new StringBuffer(uploadDir)
                                .append(fileName).toString())) {
                    employeeForm.setPhotoPath(fileName);
                }
                // The uploaded temporary data is released whether or not the photo was kept.
                employeeForm.getPhotoFile().destroy();
            }
            // The password is the MD5 digest of the trimmed id followed by the initial-password
            // constant. It is set before the copy so that the Employee receives the digest.
            employeeForm.setPasswd(JceUtil.digest(JceUtil.ARITH_MD5, employeeForm.getId().trim()
                    + JPASConstant.INIT_PWD));
            BeanUtils.copyProperties(employee, employeeForm);
        } catch (Exception ex) {
            // 从表单复制信息出错
            if (log.isWarnEnabled()) {
                log.warn("增加职员时从页面复制信息出错.", ex);
            }
            msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
            saveMessages(servletRequest, msg);
            return actionMapping.getInputForward();
        }
        try {
            jpass = JPASService.getInstance(emp);
            jpass.addEmployee(employee);
        } catch (JPASException ex) {
            // 调用业务类出错.
            if (log.isErrorEnabled()) {
                log.error("增加职员出错.", ex);
            }
            // Message choice: the exception's error key if present, else its text through
            // errors.detail, else a generic error naming the employee.
            if (ex.getErrorCode() != null) {
                msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            } else if (StringUtils.isNotEmpty(ex.getMessage())) {
                msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("errors.detail", ex
                        .getMessage()));
            } else {
                msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                        "error.addEmployee.error", employee.getName()));
            }
            saveMessages(servletRequest, msg);
            return actionMapping.getInputForward();
        }
        msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("success.addEmployee.success",
                employee.getName()));
        saveMessages(servletRequest, msg);
        return actionMapping.findForward("successDlg");
    }

    /**
     * Compares canonical paths so that '..' segments are resolved first. The separator appended to
     * the base stops a sibling such as photo2 from matching a base ending in photo. An IOException
     * here reaches the caller's catch and becomes error.param.
     */
    private boolean isInsideDir(File dir, String fileName) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return new File(dir, fileName).getCanonicalPath().startsWith(base);
    }

    /**
     * Copies the upload to the given path in 8192-byte chunks and reports whether it did. A null
     * file, zero bytes or more than 1048576 bytes (1024 * 1024) is refused without writing. Any
     * exception during the copy is logged and yields false.
     */
    private boolean uploadFile(FormFile file, String fileName) {
        boolean flag = true;
        if (file != null && file.getFileSize() > 0 && file.getFileSize() <= 1024 * 1024) {
            InputStream stream = null;
            OutputStream bos = null;
            try {
                stream = file.getInputStream();
                bos = new FileOutputStream(fileName);
                int bytesRead = 0;
                byte[] buffer = new byte[8192];
                while ((bytesRead = stream.read(buffer, 0, 8192)) != -1) {
                    bos.write(buffer, 0, bytesRead);
                }
                bos.close();
                stream.close();
            } catch (Exception ex) {
                log.error("upload file while importing data ", ex);
                flag = false;
            } finally {
                // Closing again here releases the streams when the copy failed midway; any
                // IOException from these closes is ignored.
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
        } else {
            flag = false;
        }
        return flag;
    }
}
