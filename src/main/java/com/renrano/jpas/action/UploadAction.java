/*
 * Stores a work summary for the current performance configuration, optionally with an uploaded
 * report file. After a size check against JPASConstant.UPLOAD_FILE_SIZE, the file is written to
 * resources/<config id>/ under the name of the employee it belongs to, and that name goes into a
 * WorkSummary. The "method" parameter then picks a path. "managerUpload" builds the summary from
 * request parameters and calls managerAddWorkSum; any other value builds it from the UploadForm,
 * calls addWorkSum and may also save self-scores built by buildScoresList. Failures forward to
 * "error" and success to "success", with messages saved through saveMessages.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.UploadForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.IndScoreSelf;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.WorkSummary;
import com.renrano.jpas.service.JPASService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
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
import org.apache.struts.upload.FormFile;

public class UploadAction extends Action {
    /** log. */
    private static final Log log = LogFactory.getLog(UploadAction.class);

    /**
     * Creates a new instance of UploadAction.
     *
     */
    public UploadAction() {
    }

    /**
     * 处理述职文件的上传及保存。
     *
     * @param mapping
     *            the ActionMapping struts传递过来的ActionMapping实体类的实例
     * @param form
     *            the ActionForm struts传递过来的ActionForm实体类的实例
     * @param request
     *            the HttpServletRequest 取得请求fd用户标识等参数
     * @param response
     *            the HttpServletResponse
     *
     * @return the ActionForward
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        ActionMessages msgs = new ActionMessages();

        HttpSession hs = request.getSession();
        // The logged-in employee (JAPS key) and the active PaCfg (JPAS key) must both be in the
        // session, since later lines call methods on them directly.
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        
        // This raw "employee" request parameter is used, trimmed, only for the self-score step.
        // The summary's employee comes from the form, or from the parameter on the manager path.
        String employee = request.getParameter("employee");
        
        PaCfg paCfg = (PaCfg) hs.getAttribute("COM.RENRANO.JPAS.PACFG");

        JPASService jpass = null;
        
        String method = request.getParameter("method");
        
        UploadForm uploadForm = (UploadForm) form;
        String name = uploadForm.getName();
        FormFile theFile = uploadForm.getFile();
        
        // The size check runs before any directory is created or file is written. An oversized
        // upload is logged with the user's name and id, and the limit in bytes is put into the
        // message.
        if (theFile.getFileSize() > JPASConstant.UPLOAD_FILE_SIZE) {
        	log.error(emp.getName() + "(" + emp.getId() + ")" + " try to upload workReport" + 
        			"(" + theFile.getFileSize() + " bytes)."
        			);
        	msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
            "error.upload.fileIsMax", new StringBuffer(
                    String.valueOf(JPASConstant.UPLOAD_FILE_SIZE))
                    .append(" bytes").toString()));           
       
            saveMessages(request, msgs);
            return mapping.findForward("error");        
        }
        //上载文件目录
        String uploadDir = new StringBuffer(String.valueOf(servlet.getServletContext()
                .getRealPath("/resources"))).append(File.separator)
                .append(paCfg.getId().toString()).append(File.separator)
                .toString();

        // Files go into one directory per performance configuration, resources/<PaCfg id>/, which
        // is created on first use.
        File dirPath = new File(uploadDir);
        if (!dirPath.exists())
            dirPath.mkdirs();

        // Stays empty when no file is written, so the summary is then saved with an empty file
        // path.
        String fileName = "";
        
        // The file is written only when hasPutFile is "1" and the form carries a non-blank
        // employee, which becomes the stored file name.
        if (StringUtils.trim(request.getParameter("hasPutFile")).equals("1")){
            if(uploadForm.getEmployee()!=null&&uploadForm.getEmployee().trim().length()>0){
            	InputStream stream = null;
                OutputStream bos = null;
                try {
                    // The name is the trimmed employee plus the lowercased extension, so employee
                    // "E100" with "Report.DOC" gives "E100.doc". A second upload for the same
                    // employee and configuration therefore overwrites the first. A name with no
                    // dot makes substring throw, and the catch forwards to "error".
                    fileName = new StringBuffer(uploadForm.getEmployee().trim()).append(theFile
                            .getFileName().substring(theFile.getFileName()
                                    .lastIndexOf(".")).toLowerCase()).toString();
                    File target = new File(
                            new StringBuffer(uploadDir).append(fileName).toString()
                            );
                    // The canonical path must stay inside the configuration directory, and the
                    // extension, already lowercased above, must not start with ".jsp". A refusal
                    // forwards to "error" without saving any message.
                    if (!isInsideDir(dirPath, target) || fileName.substring(fileName.lastIndexOf(".")).startsWith(".jsp")) {
                        log.error("upload workReport with invalid file name: " + fileName);
                        return mapping.findForward("error");
                    }
                    stream = theFile.getInputStream();
                    bos = new FileOutputStream(target);
                    int bytesRead = 0;
                    byte[] buffer = new byte[8192];
                    
                    while ((bytesRead = stream.read(buffer, 0, 8192)) != -1) {
                        bos.write(buffer, 0, bytesRead);
                    }
                    // These closes cover the success path. The finally block also handles the
                    // failure path, where either stream may still be open.
                    bos.close();
                    stream.close();
                } catch (Exception ex) {
                    log.error("upload workReport" , ex);
                    return mapping.findForward("error");
                } finally {
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                            log.error("upload workReport", e);
                        }
                    }
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            log.error("upload workReport", e);
                        }
                    }
                    // Runs on every exit from this try, including the early return for a refused
                    // name, so the form file's temporary data is released.
                    theFile.destroy();
                   
                }
            }
        }
        // On the manager path, the title, employee and advice come from request parameters rather
        // than the form. managerAddWorkSum is called with true even when no file was written.
        if (method != null && StringUtils.trim(method).equals("managerUpload")) {
            WorkSummary workSummary = new WorkSummary();
            workSummary.setTitle(request.getParameter("name"));
            workSummary.setDate(new Date());
            workSummary.setFilePath(fileName);
            workSummary.setPaCfg(paCfg.getId());
            workSummary.setEmployee(request.getParameter("employee"));
            workSummary.setAdvice(request.getParameter("advice"));
            try {
                jpass = JPASService.getInstance(emp);
                jpass.managerAddWorkSum(workSummary, true);
            } catch (JPASException ex) {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                        "errors.detail", ex.getMessage()));
                log.error("upload workReport" , ex);
                saveMessages(request, msgs);
                return mapping.findForward("error");
            }
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                    "errors.detail", "上传述职成功"));
            saveMessages(request, msgs);
            return mapping.findForward("success");
        } else {
            // On the employee path, the title and advice come from the form. The summary belongs
            // to the form's employee when one is given, otherwise to the logged-in user.
            WorkSummary workSummary = new WorkSummary();
            workSummary.setTitle(name);
            workSummary.setDate(new Date());
            workSummary.setFilePath(fileName);
            workSummary.setAdvice(uploadForm.getAdvice());
            if(uploadForm.getEmployee()!=null&&uploadForm.getEmployee().trim().length()>0){
                workSummary.setEmployee(uploadForm.getEmployee());
            }else{
                workSummary.setEmployee(emp.getId());
            }
            workSummary.setPaCfg(paCfg.getId());
            try {
                jpass = JPASService.getInstance(emp);
                
                // The second argument is true exactly when hasPutFile is "1". That is the same
                // flag that allowed writing, although the file is skipped when the form employee
                // is blank.
                if (StringUtils.trim(request.getParameter("hasPutFile")).equals("1")){
                    jpass.addWorkSum(workSummary, true);
                } else {
                    jpass.addWorkSum(workSummary, false);
                }
                
                // Self-scores are saved only when the form sent indicator ids. They are keyed by
                // the trimmed "employee" request parameter and the configuration id, and the list
                // passed on is null when either array is empty.
                if (uploadForm.getId() != null) {
                    List list = UploadAction.buildScoresList(uploadForm.getId(),
                            uploadForm.getScore(), StringUtils.trim(employee),paCfg.getId());
                    jpass.saveTempOrigPScoreSelf(list, StringUtils.trim(employee), paCfg.getId());;
                }               
            } catch (JPASException ex) {
                // The exception's own message is shown through the generic "errors.detail" key.
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                        "errors.detail", ex.getMessage()));
                log.error("upload workReport" , ex);
                saveMessages(request, msgs);
                return mapping.findForward("error");
            }
            msgs
                    .add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                            "success.upload.success"));
            saveMessages(request, msgs);
            return mapping.findForward("success");
        }
    }

    /**
     * 根据控制面messages和scores构造返回的评分表对象。
     *
     * @param indicatorIDs
     *            The array of Long
     * @param indScores
     *            The array of Float
     * @param emp
     *            The String
     * @param paCfg
     *            The Long
     *
     * @return the List 返回对象集合IndScoreSelf
     *
     * @throws JPASException
     *             the JPAS exception
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        // Canonical paths resolve ".." and links before the prefix test. The added separator keeps
        // a directory such as resources/12 from matching files under resources/123.
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Pairs each indicator id with the score at the same index into an IndScoreSelf for the given
     * employee and configuration. Returns null when either array is null or empty, and throws
     * JPASException when their lengths differ, for example 3 ids with 2 scores.
     */
    private static List buildScoresList(Long[] indicatorIDs,
            Float[] indScores, String emp, Long paCfg)
            throws JPASException {
        // 检验
        if (indicatorIDs == null || indScores == null
                || indicatorIDs.length == 0 || indScores.length == 0)
            return null;
        if (indicatorIDs.length != indScores.length)
            throw new JPASException("考核表的指标跟评分数不一致。");

        List list = new ArrayList();
        for (int i = 0; i < indicatorIDs.length; i++) {
            IndScoreSelf indSelf = new IndScoreSelf();

            indSelf.setEmployee(emp);
            indSelf.setIndicator(indicatorIDs[i]);
            indSelf.setPaCfg(paCfg);

           
            // Scores are stored at ten times the submitted value, so 8.5 is saved as 85.0. The
            // product is rebuilt into a new Float through its string form.
            indSelf.setScore(new Float(Float.toString(indScores[i]
                    .floatValue() * 10)));
            
            list.add(indSelf);
        }

        return list;
    }
}
