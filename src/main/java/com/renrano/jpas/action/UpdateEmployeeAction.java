/*
 * Handles three employee requests chosen by the method parameter: changing the logged-in user's
 * password, clearing the password of the employee named by the id parameter, or, for any other or
 * absent value, saving the employee form with an optional photo upload. The service is obtained
 * for the session user first, and each branch adds one message and forwards to a dialog. For a
 * profile save, the photo is written under the web app's resources/photo directory as the employee
 * id plus .jpg. The form's photo path is set to that name or to the oldPhoto parameter before the
 * form is copied into an Employee for the service.
 */
package com.renrano.jpas.action;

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
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.upload.FormFile;

public class UpdateEmployeeAction extends Action {
	private static final Log log = 
			LogFactory.getLog(UpdateEmployeeAction.class);

	public ActionForward execute(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response) {
		EmployeeForm employeeForm = (EmployeeForm) form;
		ActionMessages msgs = new ActionMessages();
		String method = request.getParameter("method");
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		JPASService jpass = null;
		// The service is fetched before the method is examined, so a failure here ends every
		// branch at errorDlg with no message added to the list.
		try {
			jpass = JPASService.getInstance(emp);
		} catch(JPASException ex) {
			if(log.isErrorEnabled()) {
				log.error("修改人员失败...", ex);
			}
			saveMessages(request, msgs);
			return mapping.findForward("errorDlg");
		}
		if(method != null) {
			if(method.equals("updatePwd")) {
				try {
					// Both passwords are hashed the same way, MD5 over the user id followed by the
					// trimmed password, so id "e01" with password "abc" digests "e01abc"; only
					// digests reach the service.
					String oldPwd = JceUtil.digest(JceUtil.ARITH_MD5, 
							new StringBuffer(emp.getId().trim())
							.append(request.getParameter("passwd").trim()).toString());
					String newPwd = JceUtil.digest(JceUtil.ARITH_MD5, 
							new StringBuffer(emp.getId().trim())
							.append(request.getParameter("newpassword").trim()).toString()); 
					jpass.updateEmployeePwd(emp, oldPwd, newPwd);
					msgs.add(ActionErrors.GLOBAL_MESSAGE, 
							new ActionMessage("success.updateEmployee.updatePassword.success"));
					saveMessages(request, msgs);
					return mapping.findForward("successDlg2");
				} catch(JPASException ex) {
					// Any service failure on the password change shows the same password error
					// message.
					msgs.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.updateEmployee.password.error")); 
					saveMessages(request, msgs);
					return mapping.findForward("errorDlg");
				}
			} else if(method.equals("clearPwd")) {
				try {
					// The target comes from the request's id parameter, not from the session user.
					String employeeId = request.getParameter("id");
					jpass.clearEmployeePassword(employeeId);
					msgs.add(ActionErrors.GLOBAL_MESSAGE, 
								new ActionMessage("success.updateEmployee.clearPwd.success"));
					saveMessages(request, msgs);
					return mapping.findForward("successDlg");
				} catch (JPASException ex) {
					msgs.add(ActionErrors.GLOBAL_MESSAGE, 
							new ActionMessage("error.updateEmployee.clearPwd.error"));
					saveMessages(request, msgs);
					return mapping.findForward("errorDlg");
				}
			}
		}
		// Reached when method is absent or is neither updatePwd nor clearPwd.
		Employee employee = new Employee();
		try {
			if(employeeForm.getPhotoFile() != null) {
				String uploadDir = new StringBuffer(String.valueOf(servlet.getServletContext().getRealPath("resources"))).append(File.separator)
						.append("photo").append(File.separator).toString();
				File dir = new File(uploadDir);
				if(!dir.exists())
					dir.mkdirs();
				String fileName = new StringBuffer(employeeForm.getId().trim()).append(".jpg").toString();
				File target = new File(dir, fileName);
				// Rejects an id whose file name would resolve outside the photo directory, for
				// example one containing a path separator; the exception is caught below and shown
				// as error.param.
				if(!dir.getCanonicalFile().equals(target.getCanonicalFile().getParentFile())) {
					throw new IllegalArgumentException("invalid photo file name: " + fileName);
				}
				//处理照片上传
				if(uploadFile(employeeForm.getPhotoFile(), 
						new StringBuffer(uploadDir).append(fileName).toString())) {
					employeeForm.setPhotoPath(fileName);
				} else{
					//如果照片没有上传,使用旧的路径
					String oldPhoto = request.getParameter("oldPhoto");
					employeeForm.setPhotoPath(oldPhoto);
				}
				// Called after uploadFile has read the upload stream.
				employeeForm.getPhotoFile().destroy();
			}
			BeanUtils.copyProperties(employee, employeeForm);
		} catch(Exception ex) {
			if(log.isWarnEnabled()) {
				log.warn("修改人员时,从面面复制属性时发生错误", ex);
			}
			msgs.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.param"));
			saveMessages(request, msgs);
			return mapping.findForward("errorDlg");
		}
		try {
			jpass.updateEmployee(employee);
		} catch (JPASException ex) {
			log.error("update employee ", ex);
			// With an error code, the service message is passed as the message argument; otherwise
			// the employee name fills the generic error.
			if(ex.getErrorCode() != null)
				msgs.add(ActionErrors.GLOBAL_MESSAGE, 
						new ActionMessage(ex.getErrorCode(), ex.getMessage()));
			else
				msgs.add(ActionErrors.GLOBAL_MESSAGE, 
						new ActionMessage("error.updateEmployee.error", employee.getName()));
			saveMessages(request, msgs);
			return mapping.findForward("errorDlg");
		}
		msgs.add(ActionErrors.GLOBAL_MESSAGE, 
					new ActionMessage("success.updateEmployee.success", employee.getName()));
		saveMessages(request, msgs);
		return mapping.findForward("successDlg");
	}
	/**
	 * Copies an upload to the given path and reports whether it was written; an upload that is
	 * empty or over 1048576 bytes (1 MiB) is not written and yields false, as does any I/O error,
	 * which is logged.
	 */
	private boolean uploadFile(FormFile file, String fileName) {
		// 上传照片
		if (file != null && file.getFileSize() > 0
				&& file.getFileSize() <= 1048576) {
			InputStream stream = null;
			OutputStream bos = null;
			try {
				stream = file.getInputStream();
				bos = new FileOutputStream(fileName);
				int bytesRead = 0;
				byte[] buffer = new byte[8192];
				// Copies in 8192-byte chunks until read returns -1 at end of stream.
				while ((bytesRead = stream.read(buffer, 0, 8192)) != -1) {
					bos.write(buffer, 0, bytesRead);
				}
				bos.close();
				stream.close();
				return true;
			} catch (Exception ex) {
				log.error("upload file while importing data ",ex);
				return false;
			} finally {
				// Closes streams left open when an exception skipped the explicit closes; close
				// failures are ignored.
				try {
					if (bos != null) bos.close();
				} catch (IOException e) {
				}
				try {
					if (stream != null) stream.close();
				} catch (IOException e) {
				}
			}
		}
		return false;
	}
}
