/*
 * Handles a post-update request: it copies the submitted PostForm into a new Post, may save an
 * uploaded description file under the web app's resources/postreadme directory, then passes the
 * Post to JPASService.updatePost for the session's employee. A failure in form copying or in the
 * service forwards to "errorDlg" with saved errors. Success forwards to "successDlg" with a
 * message naming the post. uploadFile does the file work and relies on isInsideDir to keep the
 * written file under the upload directory. It returns only the bare file name, which becomes the
 * Post's descPath.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.PostForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.service.JPASService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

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
 * <p>
 * "更新岗位信息"的控制器类。
 * </p>
 */
public class UpdatePostAction extends Action {

    /** log. */
    private static final Log log = LogFactory.getLog(UpdatePostAction.class);

    /**
     * 构造函数
     *
     */
    public UpdatePostAction() {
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

        // The mapping must bind a PostForm to this action, or this cast throws ClassCastException.
        PostForm theForm = (PostForm) form;
        ActionMessages msgs = new ActionMessages();

        HttpSession hs = request.getSession();
        // This is the logged-in employee stored in the session, and it is handed to
        // JPASService.getInstance below.
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");

        Post post = new Post();
        try {
            // Copies each same-named property from the form onto the new Post. Any conversion or
            // access failure lands in the catch and stops the request before the service is
            // called.
            BeanUtils.copyProperties(post, theForm);
        } catch (Exception ex) {
            if (log.isWarnEnabled()) {
                log.warn("Update post with error param.", ex);
            }
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                    "error.param"));
            saveErrors(request, msgs);
            return mapping.findForward("errorDlg");
        }

        String isModyDescPath = request.getParameter("isModyDescPath");
        String upFileName = null;
        // A new description file is handled only when the request flag is "1" after trimming and a
        // file with a non-blank name was sent. Otherwise descPath keeps whatever copyProperties
        // set.
        if (StringUtils.trim(isModyDescPath).equals("1")) {
            if (theForm.getDescPath() != null
                    && !StringUtils.trim(theForm.getDescPath().getFileName())
                            .equals("")) {
              upFileName = uploadFile(theForm);
              // destroy must come after uploadFile, because the upload reads the file's input
              // stream; calling it first would leave nothing to copy.
              theForm.getDescPath().destroy();
              // uploadFile returns null when the file is too large, the name is refused or writing
              // fails, and that null is stored as the descPath.
              post.setDescPath(upFileName);
            }
        }      
        
        JPASService jpass = null;
        try {
            jpass = JPASService.getInstance(emp);
            jpass.updatePost(post);
        } catch (JPASException ex) {
            if (log.isErrorEnabled()) {
                log.error("Update post fail.", ex);
            }
            // A service error code is used directly as the message key. Without one, a generic key
            // is filled with the post name.
            if (ex.getErrorCode() != null) {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex
                        .getErrorCode()));
            } else {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                        "error.updatePost.error", post.getName()));
            }
            saveErrors(request, msgs);
            return mapping.findForward("errorDlg");
        }

        msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                "success.updatePost.success", post.getName()));
        saveMessages(request, msgs);

        return mapping.findForward("successDlg");
    }
    
    /**
     * Writes the form's uploaded file to resources/postreadme as "<dept>_<id><extension>" and
     * returns that bare name. It returns null when there is no file, the file is larger than
     * 1048576 bytes, the target is refused, or any exception occurs. For dept "D01", id "7" and
     * upload "guide.doc" the result is "D01_7.doc".
     */
    private String uploadFile(PostForm theForm) {
        FormFile theFile = theForm.getDescPath();
        if (theFile == null
                || theFile.getFileSize() > 1048576)
            return null;
        String fileName = theFile.getFileName();
        String upFileName = null;

        try {
            // getRealPath maps the web path onto disk; String.valueOf turns a null result into the
            // text "null" instead of failing here.
            String uploadDir = new StringBuffer(String.valueOf(servlet.getServletContext()
                    .getRealPath("/resources/postreadme"))).append(File.separator)
                    .toString();

            File dir = new File(uploadDir);
            if (!dir.exists())
                dir.mkdirs();

            File tmpFile = null;

            Random ranRandom = new Random();
            
            // This is the full target path: the upload directory plus the name built below. A file
            // name without a dot makes lastIndexOf return -1, so substring throws and the catch
            // returns null.
            upFileName = new StringBuffer(uploadDir).append(theForm.getDept()).append("_").append(
                    theForm.getId()).append(
                    theFile.getFileName().substring(
                            theFile.getFileName().lastIndexOf("."))).toString();

            fileName = new StringBuffer(String.valueOf(theForm.getDept())).append("_").append(theForm.getId())
                    .append(
                            theFile
                                    .getFileName()
                                    .substring(
                                            theFile.getFileName().lastIndexOf(
                                                    ".")))
                    .toString();

            tmpFile = new File(upFileName);

            // Refuses targets whose canonical path leaves the upload directory, and extensions
            // starting with ".jsp" in any letter case, so "x.JSPX" is refused as well as "x.jsp".
            if (!isInsideDir(dir, tmpFile) || fileName.substring(fileName.lastIndexOf(".")).toLowerCase().startsWith(".jsp"))
                return null;

            // An existing file for the same dept and id is deleted so the new upload replaces it.
            if (tmpFile.exists())
                tmpFile.delete();

            InputStream stream = theFile.getInputStream();
            try {
                OutputStream bos = new FileOutputStream(upFileName);
                try {
                    int bytesRead = 0;
                    byte[] buffer = new byte[8192];
                    // Copies in 8192-byte chunks until read returns -1. The nested finally blocks
                    // close the output stream and then the input stream even when a write fails.
                    while ((bytesRead = stream.read(buffer, 0, 8192)) != -1) {
                        bos.write(buffer, 0, bytesRead);
                    }
                } finally {
                    bos.close();
                }
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            log.error("upload file while importing data ", e);
            return null;
        }
        return fileName;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. The added trailing
     * separator turns base "/res/postreadme" into "/res/postreadme/", so a sibling such as
     * "/res/postreadme2/a" does not match.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }
}
