/*
 * Shows assessment scores for the configuration stored in the session. When the form names an
 * employee, it builds that employee's detail view: paper score, photo link, a work-report link
 * when the .doc file exists on disk, and a map of per-reason deduction scores. It then forwards to
 * "assessEmp". Otherwise it lists paper scores of assessable employees filtered by the form's dept
 * and post and forwards to "assessEmps". A JPASException adds the exception's error code, or a
 * default message, and goes to a dialog-style or plain error page, chosen by which branch was
 * asked for.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.dto.PaperScore;
import com.renrano.jpas.form.QueryAssessableEmpForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public class QueryAssessableEmpAction extends Action {

	private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

	public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest servletRequest,HttpServletResponse servletResponse){
		
		QueryAssessableEmpForm qaForm = (QueryAssessableEmpForm)actionForm;
		
		ActionMessages messages = new ActionMessages();
		// The error view is fixed before the try, so the catch block can reply in the same style
		// the request expected: a dialog for the single-employee view, a full page for the list.
		String errorForward = null;
		if(qaForm.getEmployee()!=null)
			errorForward = "errorDlg";
		else
			errorForward = "error";
		
		HttpSession hs = servletRequest.getSession();
		Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
		// The configuration comes from the session rather than the form, and its id is used below
		// to build the work-report path.
		PaCfg paCfg = (PaCfg)hs.getAttribute("COM.RENRANO.JPAS.PACFG");
		JPASService jpass = null;
		try{
			jpass = JPASService.getInstance(emp);
			
			//查看某个员工的详细信息
			if(qaForm.getEmployee()!=null){				
				PaperScore ps = jpass.getPaperScoreOfEmployee(paCfg,qaForm.getEmployee(),emp);				
				servletRequest.setAttribute("PAPERSCORE",ps);
				String actualPath = hs.getServletContext().getRealPath("/resources/photo/");
				String relativePath=servletRequest.getContextPath();
				
				// A trailing separator is dropped so the join below adds exactly one; for example
				// ".../photo/" plus "a.jpg" becomes ".../photo" + separator + "a.jpg".
				if(actualPath.endsWith(File.separator))
					actualPath = actualPath.substring(0,actualPath.length()-1);
				if(relativePath.endsWith(File.separator))
					relativePath = relativePath.substring(0,relativePath.length()-1);
				
				Boolean hasPhoto = new Boolean(false);	
				
				// "PHOTO_PATH" is set only when the employee has a photo path, so the page must
				// check "HASPHOTO" before reading it.
				if(ps.getEmployee().getPhotoPath()!=null){
					actualPath = actualPath+File.separator+ps.getEmployee().getPhotoPath().trim();
				    relativePath = relativePath+"/resources/photo/"+ps.getEmployee().getPhotoPath().trim();
				    servletRequest.setAttribute("PHOTO_PATH",relativePath);
				    hasPhoto = new Boolean(true);
				}
				servletRequest.setAttribute("HASPHOTO",hasPhoto);				
				
				// Both paths are rebuilt from scratch for the work report, discarding the photo
				// values computed above.
				actualPath =hs.getServletContext().getRealPath("/resources/");
				relativePath=servletRequest.getContextPath();
				
				// With configuration id 3 and employee id "E01", the file checked is <real
				// resources dir>/3/E01.doc and the link is <context>/resources/3/E01.doc.
				actualPath=actualPath+File.separator+paCfg.getId()+File.separator+ps.getEmployee().getId().trim()+".doc";
				relativePath=relativePath+"/resources/"+paCfg.getId()+"/"+ps.getEmployee().getId().trim()+".doc";
				
				// Whether a report exists is decided only by the file being on disk, not by any
				// stored record.
				Boolean hasWorkReport = new Boolean((new File(actualPath).exists()));
				
				servletRequest.setAttribute("HASWORKREPORT",hasWorkReport);
				// Each row is an Object array with the score at index 0 and its key at index 1;
				// the map is keyed by index 1, so a repeated key keeps the last row's score.
				List list = jpass.sumMinusReasonScore(paCfg.getId(),emp.getId(), qaForm.getEmployee());
				Map scoreMap = new HashMap();
				for(int i = 0; i < list.size();i++){
					Object[] obj = (Object[])list.get(i);
					scoreMap.put(obj[1], obj[0]);
				}
				servletRequest.setAttribute("score", scoreMap);
				// The link attribute is set only when the file exists, mirroring the photo
				// handling.
				if(hasWorkReport) servletRequest.setAttribute("WORKREPORT_PATH",relativePath);
				return actionMapping.findForward("assessEmp");
			}
			List eps = jpass.getPaperScoreOfAssessableEmployees(paCfg,qaForm.getDept(),qaForm.getPost(),emp);
			servletRequest.setAttribute("PAPERSCORE_LIST",eps);
			return actionMapping.findForward("assessEmps");
			
		}catch(JPASException ex){
			log.error("query assessable employee fail.",ex);
			
			if(ex.getErrorCode()!=null)
				messages.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage(ex.getErrorCode()));
			else
				messages.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("pa.queryAEmp.error"));
			
			saveMessages(servletRequest,messages);
			return actionMapping.findForward(errorForward);
					
		}
	}

	
}
