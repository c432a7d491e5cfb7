/*
 * Handles spreadsheet uploads that import data into the system. The uploaded file is first copied
 * to a uniquely named temporary file under the web application's tmp directory. The dataTable form
 * field then picks which JPASService import runs on that file: employees, metrical scores for a
 * department and post, indicators, or assessment papers. A null or empty error list counts as
 * success and uses a named forward; otherwise the error list is put in the request and the user is
 * sent back to the matching import page. The temporary file is deleted after every import attempt,
 * whatever the outcome.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.DataImportForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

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
import org.apache.struts.upload.FormFile;

public class DataExportImportAction extends Action {
    private static final Log log = LogFactory.getLog(DataExportImportAction.class);
    
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        DataImportForm dataImport = (DataImportForm) form;
        String dataTable = ((DataImportForm)form).getDataTable();
        ActionMessages errors = new ActionMessages();
        HttpSession hs = request.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg paCfg=(PaCfg)hs.getAttribute("COM.RENRANO.JPAS.PACFG");
        JPASService jpass = null;
        List errorInfo = null;
        String upFileName = null;
        //upload the file
        if (dataImport.getDataFile() != null) {
            upFileName = uploadFile(dataImport.getDataFile());
            // destroy releases the data Struts kept for the upload, and from here on only the
            // copied temporary file is used.
            dataImport.getDataFile().destroy();
        }
        // A null name covers a missing file, one over the size limit and any copy failure, all
        // reported as error.param before the table is looked at.
        if(upFileName == null){
            errors.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("error.param"));
            saveMessages(request,errors);
            return mapping.findForward("error");
        }
        if ("JPAS_EMPL".equals(dataTable)) {
            //导入员工信息
            try {
                jpass = JPASService.getInstance(emp);
                errorInfo = jpass.importEmployee(upFileName);   
                // Success means the importer returned no error rows, either as null or as an empty
                // list.
                if (errorInfo == null || (errorInfo!=null&&errorInfo.isEmpty())) {
                    errors.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                        new ActionMessage("success.DataImport.success"));
                    saveMessages(request,errors);
                    return mapping.findForward("success");                   
                    
                }else{                 
                    // Employee errors use the errorEmployee attribute, while the other imports use
                    // errorInfo, so the import page must read the matching name.
                    request.setAttribute("errorEmployee", errorInfo);
                }
            } catch(JPASException ex){
                log.error("import data ",ex);
            } finally {
                // The finally block runs even on the success return above, so the temporary file
                // is removed on every outcome of this branch.
                deleteFile(upFileName);
            }
            errors.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("error.DataImport.error"));
            saveMessages(request,errors);
            // A non-redirect forward keeps the request, so the saved messages and error list reach
            // the import page. A JPASException reaches here too, with the message but no error
            // list.
            ActionForward af = new ActionForward();
            af.setRedirect(false);
            af.setPath("/corpinfo/importEmployee.jsp");
            return af;
        } else if ("JPAS_SCOR".equals(dataTable)) {
            //导入考核分数    
            String dept = (String) request.getParameter("dept");
            // dept and post come from request parameters, not the form, and are passed to the
            // score importer with the current year's id.
            String post = (String) request.getParameter("post");
            try {
                jpass = JPASService.getInstance(emp);
                errorInfo = jpass.importMetricalScore(paCfg.getId(),dept,post,upFileName);                
                if (errorInfo == null || (errorInfo!=null&&errorInfo.isEmpty())){
                    errors.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                        new ActionMessage("success.DataImport.success"));
                    saveMessages(request,errors);
                    return mapping.findForward("successDlg2");                   
                    
                }else{                 
                    request.setAttribute("errorInfo", errorInfo);
                }
            } catch (JPASException ex){
                log.error("import metrical score ",ex);
            } finally {
                deleteFile(upFileName);
            }
            errors.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("error.DataImport.error"));
            saveMessages(request,errors);
            ActionForward af = new ActionForward();
            af.setRedirect(false);
            // dept and post are appended to the return path so the score import page reopens for
            // the same department and post.
            af.setPath("/pa/importMetricalScore.jsp?dept="+dept+"&post="+post);
            return af;

        } else if ("JPAS_IND".equals(dataTable)) {
            //导入指标库
            try {
                jpass = JPASService.getInstance(emp);
                errorInfo = jpass.importInd(upFileName);
                if (errorInfo == null || (errorInfo!=null&&errorInfo.isEmpty())){
                    errors.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                        new ActionMessage("success.DataImport.success"));
                    saveMessages(request,errors);
                    return mapping.findForward("successDlg3");
                }else{
                    request.setAttribute("errorInfo", errorInfo);
                }
            } catch (JPASException ex) {
                log.error("import data ",ex);
            } finally {
                deleteFile(upFileName);
            }
            errors.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("error.DataImport.error"));
            saveMessages(request,errors);
            ActionForward af = new ActionForward();
            af.setRedirect(false);
            af.setPath("/palib/importInd.jsp");
            return af;
         } else if ("JPAS_pacfg".equals(dataTable)) {
             //导入考核试卷库  
             try {
                 // Assessment papers are imported into the year held in the session, which is
                 // passed as the whole PaCfg object.
                 jpass = JPASService.getInstance(emp);
                 errorInfo = jpass.importPacfg(upFileName,paCfg);
                 System.out.println("errors====" + errorInfo);
                 if (errorInfo == null || (errorInfo!=null&&errorInfo.isEmpty())) {
                   errors.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                       new ActionMessage("success.DataImport.success"));
                   saveMessages(request,errors);
                   return mapping.findForward("successDlg3");
                 }else {
                   request.setAttribute("errorInfo", errorInfo);
                 }
             } catch (JPASException ex) {
               log.error("import data ",ex);
             } finally {
               deleteFile(upFileName);
             }
             errors.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                 new ActionMessage("error.DataImport.error"));
             saveMessages(request,errors);
             ActionForward af = new ActionForward();
             af.setRedirect(false);
             af.setPath("/palib/importPaper.jsp");
             return af;
           } else {
            // An unrecognised table name, matched case-sensitively, still deletes the uploaded
            // copy before reporting error.param.
            deleteFile(upFileName);
            errors.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("error.param"));
            saveMessages(request,errors);
            return mapping.findForward("error");            
         }
     }
     /**
     * 将本地文件存放至服务器
     * @param upfile 文件对象
     * @return 存放文件路径
     */
    private String uploadFile(FormFile upfile) {
        // Files over 1024 * 1024 = 1,048,576 bytes are rejected, while a file of exactly that size
        // is accepted.
        if (upfile == null || upfile.getFileSize() > 1024 * 1024) {
            return null;
        }
        String upFileName = null;
        InputStream stream = null;
        OutputStream bos = null;
        try {
            // getRealPath maps /tmp inside the web application to a disk path, and the separator
            // is added so file names can be appended directly.
            String uploadDir = servlet.getServletContext().getRealPath("/tmp") +
                File.separator;
            File dir = new File(uploadDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File tmpFile = null;
            Random rd = new Random();
            // Random ints may be negative, giving names like tmpData-42.xls, and the loop retries
            // until it finds a name no existing file uses. The .xls extension is fixed whatever
            // was uploaded.
            do {
                upFileName = uploadDir + "tmpData" + rd.nextInt() + ".xls";
                tmpFile = new File(upFileName);
            } while (tmpFile.exists());
            stream = upfile.getInputStream();
            bos = new FileOutputStream(upFileName);

            int bytesRead = 0;
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks, writing only the bytesRead filled by each read, until
            // read returns -1 at the end of the stream.
            while ((bytesRead = stream.read(buffer, 0, 8192)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
            bos.close();
            stream.close();
        } catch (Exception ex) {
            log.error("upload file while importing data ", ex);
            // Any failure, including directory or stream errors, is logged and turned into a null
            // name, which execute reports as error.param.
            return null;
        } finally {
            // Closing again in finally covers the paths where an exception skipped the closes
            // above, and close errors here are ignored.
            if (bos != null) try { bos.close(); } catch (IOException e) {}
            if (stream != null) try { stream.close(); } catch (IOException e) {}
        }

        return upFileName;
    }

    /**
    * 删除本地文件
    */
    private void deleteFile(String fileName) {
        File file = new File(fileName);
        // File.delete returns false instead of throwing when the file is missing, and that result
        // is ignored.
        file.delete();
    }
}
