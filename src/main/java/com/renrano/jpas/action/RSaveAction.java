/*
 * Manages report files and their category tree: uploading a report and saving its record, saving a
 * category, searching reports by title or by category, loading one category, showing a notice, and
 * deleting categories or reports. Each public method follows the same pattern. It takes the
 * session user, gets a JPASService for that user, makes one service call, then stores results or a
 * global message in the request and picks a forward. Uploads go through uploadFile, which writes
 * the file under /resources/upreport with a random unused name and returns only that bare name for
 * the record. A JPASException is logged and ends on "error" or "errorDlg" with a message.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.RSaveForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Inform;
import com.renrano.jpas.model.JpasRsave;
import com.renrano.jpas.model.JpasRsort;
import com.renrano.jpas.service.JPASService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.upload.FormFile;

/**
 * 报表管理的ACTION。<br>
 * 上传和查看报表文件的ACTION<br>
 * 参数:<br>
 * <em>save</em>: 上传员工关联的报表;<br>
 * <em>searchRsave</em>: 根据分类ID查寻员工关联的报表；<br>
 * <em>view</em>: 根据ID查看通知;<br>
 * <em>getRSort</em>: 根据父ID查寻当前層的分類；<br>
 * <em>deleteRSort</em>: 删除文件分類;<br>
 * 
 */
public class RSaveAction extends BaseAction {
	private static final Log log = LogFactory.getLog(RSaveAction.class);
	
	/**
	 * 报表增加
	 */
	public ActionForward save(
		ActionMapping mapping, 
		ActionForm form, 
		HttpServletRequest request, 
		HttpServletResponse response){
		
		// This page forward is used only when copying the form fields fails; every other outcome
		// uses the mapping's dialog forwards.
		ActionForward forward = new ActionForward();
		forward.setPath("/feedback/uploadReportForm.jsp");
		
		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee user = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		RSaveForm rsform = (RSaveForm)form;
		JpasRsave jpasRsave=new JpasRsave();
        
		try
		{
			// Properties whose names match are copied from the form into the new record. Any
			// failure sends the user back to the upload form with error.param.
			BeanUtils.copyProperties(jpasRsave,rsform);
		}
		catch (Exception e)
		{
			if(log.isWarnEnabled())
				log.warn("错误的页面信息参数.", e);
			msgs.add(ActionMessages.GLOBAL_MESSAGE, 
					new ActionMessage("error.param"));
			this.saveMessages(request, msgs);
			return forward;
		}
		
		JPASService service = null;
		
		try{
            service = JPASService.getInstance(user);
            String filename= uploadFile(rsform.getReppath());
            // Only a file of 1 to 1048576 bytes that still produced no stored name counts as an
            // upload error, for example a refused extension or a failed write. An absent, empty or
            // larger file also makes uploadFile return null, but the check fails on size and the
            // record is saved anyway. For example, a 2,000,000-byte file leaves reppath null.
            if (filename == null && rsform.getReppath() != null
                    && rsform.getReppath().getFileSize() > 0
                    && rsform.getReppath().getFileSize() <= 1048576) {
                msgs.add(ActionMessages.GLOBAL_MESSAGE, 
                        new ActionMessage("errors.detail"
                                , "上传报表文件出错"));
                this.saveMessages(request, msgs);
                return mapping.findForward("errorDlg");
            }
            // reppath receives the stored file name from uploadFile, replacing anything the bean
            // copy put there, even when that name is null.
            jpasRsave.setReppath(filename);
            service.addRSave(jpasRsave);

		}catch(JPASException e){
			log.error("add inform fail.", e);
			msgs.add(ActionMessages.GLOBAL_MESSAGE, 
					new ActionMessage("errors.detail"
							, "上传报表文件出错"));
			this.saveMessages(request, msgs);		
			return mapping.findForward("errorDlg");			
		}
		
		msgs.add(ActionMessages.GLOBAL_MESSAGE, 
				new ActionMessage("errors.detail"
								, "上传报表文件成功"));
		this.saveMessages(request, msgs);
		return mapping.findForward("successDlg");
	}
	
	/**
	 * 保存報表分類
	 * @return
	 */	
	public ActionForward saveSort(
		ActionMapping mapping, 
		ActionForm form, 
		HttpServletRequest request, 
		HttpServletResponse response){
			
		ActionForward forward = new ActionForward();
		forward.setPath("/feedback/addRsort.jsp");
		
		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee user = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		JpasRsort jpasRsort=new JpasRsort();		
		jpasRsort.setSortname(request.getParameter("sortname")) ;
		
		// An empty sortid leaves the category id unset. An empty uppid gives a null parent, and
		// any other value is parsed as the parent's Long id.
		if (!StringUtils.isEmpty(request.getParameter("sortid"))){
			jpasRsort.setSortid(new Long(request.getParameter("sortid")));
		}
		
		if (StringUtils.isEmpty(request.getParameter("uppid"))){
			jpasRsort.setUppid(null);
		}else{
			jpasRsort.setUppid(new Long(request.getParameter("uppid")));
		}
		JPASService service = null;		
        try{
			service = JPASService.getInstance(user);
			service.Save(jpasRsort);		
		}catch(JPASException e){
			log.error("add inform fail.", e);
			msgs.add(ActionMessages.GLOBAL_MESSAGE, 
					new ActionMessage("errors.detail"
							, "操作失败"));
			this.saveMessages(request, msgs);		
			return mapping.findForward("errorDlg");			
		}
		
		msgs.add(ActionMessages.GLOBAL_MESSAGE, 
				new ActionMessage("errors.detail"
								, "操作成功"));
		this.saveMessages(request, msgs);
		return mapping.findForward("successDlg3");
	}	
	
	/**
	 * 查询
	 */
	public ActionForward search(
		ActionMapping mapping, 
		ActionForm form, 
		HttpServletRequest request, 
		HttpServletResponse response){
		
		ActionForward forward = new ActionForward();
		forward.setPath("/feedback/queryrsave.jsp");
		
		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee user = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		String title = request.getParameter("title") ;
		JPASService service = null;
		try{
            service = JPASService.getInstance(user);
            // 报表文件按名称查询
            List list = new ArrayList();
            // Every record from findRSave(null) is filtered in memory. An empty title keeps them
            // all; otherwise a record stays when its repname contains the trimmed title. For
            // example, " sales " keeps "monthly sales". A record with a null repname is dropped
            // whenever a title is given.
            for (Iterator it = service.findRSave(null).iterator(); it.hasNext();) {
                JpasRsave rsave = (JpasRsave) it.next();
                if (StringUtils.isEmpty(title) || StringUtils.contains(rsave.getRepname(), title.trim())) list.add(rsave);
            }

            // 保存查询结果到请求中
            request.setAttribute("LIST", list);
		}
		catch(JPASException e)
		{
			log.error("search inform fail.", e);
			msgs.add(ActionMessages.GLOBAL_MESSAGE, 
					new ActionMessage("error.addInformAction.error"));
			this.saveMessages(request, msgs);
			return mapping.findForward("error");
		}
		return forward;
	}
		
	/**
	 * 根据分类ID查寻报表
	 */
	public ActionForward searchRsave(
		ActionMapping mapping, 
		ActionForm form, 
		HttpServletRequest request, 
		HttpServletResponse response){
		
		ActionForward forward = new ActionForward();
		forward.setPath("/feedback/queryrsave.jsp");
		
		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee user = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		String id = request.getParameter("id") ;
		JPASService service = null;
		try{
            service = JPASService.getInstance(user);
            // The id parameter is parsed as a Long. The result goes to the same LIST attribute and
            // page that search uses.
            List list = service.findRSave(new Long (id)) ;

            // 保存查询结果到请求中
            request.setAttribute("LIST", list);
		}
		catch(JPASException e)
		{
			log.error("search inform fail.", e);
			msgs.add(ActionMessages.GLOBAL_MESSAGE, 
					new ActionMessage("error.addInformAction.error"));
			this.saveMessages(request, msgs);
			return mapping.findForward("error");
		}
		return forward;
	}	

		/**
		 * 根据父ID查寻当前層的分類
		 */
	public ActionForward getRSort(
		ActionMapping mapping, 
		ActionForm form, 
		HttpServletRequest request, 
		HttpServletResponse response){
		
		ActionForward forward = new ActionForward();
		forward.setPath("/feedback/updateRsort.jsp");
		
		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee user = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		String uppid = request.getParameter("id") ;
		Long shit = null ;
		// A blank id leaves shit null, and that null is passed to findRSort as its first argument.
		if (!StringUtils.isEmpty(uppid)) shit = new Long (uppid) ;
		JPASService service = null;
		JpasRsort shitRsort = null ;
		
		try{
            service = JPASService.getInstance(user);
            List list = service.findRSort(shit,null) ;

            // Only the first category returned is used. An empty result leaves the rsort attribute
            // null for the page.
            if(!list.isEmpty()) shitRsort = (JpasRsort)list.get(0);
           
            request.setAttribute("rsort", shitRsort) ;
		}
		catch(JPASException e)
		{
			log.error("search inform fail.", e);
			msgs.add(ActionMessages.GLOBAL_MESSAGE, 
					new ActionMessage("error.addInformAction.error"));
			this.saveMessages(request, msgs);
			return mapping.findForward("error");
		}
		return forward;
	}

		

	public ActionForward view(
		ActionMapping mapping, 
		ActionForm form, 
		HttpServletRequest request, 
		HttpServletResponse response) {
		
		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee user = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		String id = request.getParameter("id");
		JPASService service = null;
		try {
			service = JPASService.getInstance(user);
			Inform inform = service.findInform(new Long(id));
			request.setAttribute("INFORM", inform);
		} 
		catch(JPASException e) {
			log.error("view inform fail.", e);
			msgs.add(ActionMessages.GLOBAL_MESSAGE, 
				new ActionMessage("error.addInformAction.error"));
			this.saveMessages(request, msgs);
			return mapping.findForward("error");
		}
		
		// The caller names the target page through the "forward" request parameter, and it is
		// looked up in the mapping.
		String forward = request.getParameter("forward");
		return mapping.findForward(forward);
	}
	
	public ActionForward deleteRSort( 
		ActionMapping mapping, 
		ActionForm form, 
		HttpServletRequest request, 
		HttpServletResponse response) {
		ActionForward forward = new ActionForward();
		forward.setPath("/jpasstree/rSortTree.jsp");
		// On success the browser is redirected to the category tree page instead of being
		// forwarded.
		forward.setRedirect(true);
		
		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee user = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		String id = request.getParameter("id");
		JPASService service = null;
		try {
			service = JPASService.getInstance(user);
			service.deleteRSort(new Long(id));
		} 
		catch(JPASException e) {
			log.error("delete inform fail.", e);
			msgs.add(ActionMessages.GLOBAL_MESSAGE, 
				new ActionMessage("errors.detail", "删除报表分类失败"));
			this.saveMessages(request, msgs);
			
			return mapping.findForward("errorDlg");
		}
		
		msgs.add(ActionMessages.GLOBAL_MESSAGE, 
			new ActionMessage("errors.detail", "删除报表分类成功"));
		this.saveMessages(request, msgs);
		
		return forward;
	}
	
	public ActionForward deleteRsave( 
		ActionMapping mapping, 
		ActionForm form, 
		HttpServletRequest request, 
		HttpServletResponse response) {

		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee user = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		String id = request.getParameter("id");
		JPASService service = null;
		try {
			service = JPASService.getInstance(user);
			// This follows the same steps as deleteRSort, but success ends on the successDlg
			// dialog forward.
			service.deleteRSave(new Long(id));
		} 
		catch(JPASException e) {
			log.error("delete inform fail.", e);
			msgs.add(ActionMessages.GLOBAL_MESSAGE, 
				new ActionMessage("errors.detail", "删除报表失败"));
			this.saveMessages(request, msgs);
			
			return mapping.findForward("errorDlg");
		}
		
		msgs.add(ActionMessages.GLOBAL_MESSAGE, 
			new ActionMessage("errors.detail", "删除报表成功"));
		this.saveMessages(request, msgs);
		
		return mapping.findForward("successDlg");
	}
	
	//	上传源文件并返回保存后的文件名；文件为空、超过1M、扩展名为.jsp或保存失败时返回null
	private String uploadFile(FormFile formFile)
	{
		// A null file or one over the limit returns null without touching the disk.
		if (formFile != null && formFile.getFileSize() <=  1048576) // 1M = 1024 * 1024
		{
			String upFileName = null;
			String fileName = formFile.getFileName();
			InputStream stream = null;
			OutputStream bos = null;
			try {
				// Files go to the real path of /resources/upreport plus a separator, and the
				// directory is created on the first upload.
				final String uploadDir = new StringBuffer(
					String.valueOf(servlet.getServletContext().
						getRealPath("/resources/upreport"))).
					append(File.separator).toString();

				File targetFile = new File(uploadDir);
				if (! targetFile.exists()) targetFile.mkdirs();

				File f = null;
				Random rd = new Random();
				int i;

				// The extension runs from the last dot, trimmed and lower-cased. For example,
				// "Report.JSPX " gives ".jspx", which starts with ".jsp" and is refused. A name
				// with no dot makes substring(-1) throw, and the catch below turns that into null.
				String ext = formFile.getFileName().
					substring(formFile.getFileName().lastIndexOf(".")).trim().toLowerCase();
				if (ext.startsWith(".jsp")) return null;

				// 生成不重复的随机文件名
				do {				
					i = rd.nextInt();
					// Negating makes the number non-negative for every value except
					// Integer.MIN_VALUE, which stays negative and just puts a minus sign in the
					// name.
					if (i < 0) i = -i;
					// Two names are built from the same number and the extension as uploaded, with
					// its case kept. The full path is used for writing and the bare name is
					// returned for the record, for example "upreport12345.XLS". The loop repeats
					// until no file with that path exists.
					upFileName = new StringBuffer(uploadDir).
						append("upreport").
						append(i).
						append(formFile.getFileName().
							substring(formFile.getFileName().lastIndexOf("."))).toString();
					fileName = new StringBuffer("upreport").
						append(i).
						append(formFile.getFileName().
							substring(formFile.getFileName().lastIndexOf("."))).toString();
					f = new File(upFileName);				
				} while (f.exists());

				stream = formFile.getInputStream();
				bos = new FileOutputStream(upFileName);
				int bytesRead = 0;
				byte[] buffer = new byte[8192];

				// The upload is copied in chunks of up to 8192 bytes until read returns -1.
				while ((bytesRead = stream.read(buffer, 0, 8192)) != -1) {
					bos.write(buffer, 0, bytesRead);
				}

				// Both streams are closed before the name is returned. The finally block closes
				// them again and ignores any IOException, so a stream is still released when an
				// exception interrupts the copy.
				bos.close();
				stream.close();
				return fileName;
			}catch (Exception ex){
				log.error("upload file while importing data ", ex);
				// Any exception, whether from building the name, creating the file or copying, is
				// logged and returned as null. save checks for that null.
				return null;
			}finally{
				if (bos != null) try { bos.close(); } catch (IOException e) {}
				if (stream != null) try { stream.close(); } catch (IOException e) {}
			}
		}
		else return null;
	}	
}
