/*
 * Serves work-report (述职) requests and chooses what to do from the "method" request parameter.
 * "init" picks a page by the user's QueryResult privilege: company scope, then department scope,
 * then the user's own report. "view" streams one stored report file straight into the response.
 * "viewSelf" shows the user's own paper score on a fixed JSP. Any other value lists reports by the
 * dept and post parameters. The session user and assessment configuration feed every branch, and
 * any JPASException leads to the "error" forward.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.dto.PaperScore;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.WorkSummary;
import com.renrano.jpas.service.JPASService;
import com.renrano.jpas.service.PrivilegeRule;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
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
import org.apache.struts.util.MessageResources;

/**
 * 查询当前用户关联员工的述职文件Action。<br>
 * 参数:<br>
 * <em>view</em>:允许查看当前用户关联员工的述职文件,<br>
 * 接受参数id=述职记录的id<br>
 * <em>viewSelf</em>:允许查看当前用户的自己的述职文件,<br>
 */
public class QueryWorkReportAction extends Action {
	private static final Log log = LogFactory.getLog(QueryWorkReportAction.class);
	
	public ActionForward execute(
		ActionMapping mapping, 
		ActionForm form, 
		HttpServletRequest request, 
		HttpServletResponse response){
		MessageResources messages = getResources(request);
		ActionMessages msgs = new ActionMessages();
		
		String paramMethod = request.getParameter("method") ;
		// Without a method there is no branch to take, so the request ends on "error" with
		// errors.required, filled with the localized name under operation.method.
		if(paramMethod==null){ 
			log.error(" method 没有被正确的接受 , 这是一个错误的请求 .") ;
			
			msgs.add(ActionMessages.GLOBAL_MESSAGE, 
					new ActionMessage("errors.required", messages.getMessage("operation.method")));
			this.saveMessages(request, msgs);
			return mapping.findForward("error") ;
		}
		
		JPASService service = null;
		HttpSession hs = request.getSession();
		Employee user = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		
		try 
		{
			service=JPASService.getInstance(user);
			//获取当期用户的考核配置
			PaCfg pacfg = (PaCfg)hs.getAttribute("COM.RENRANO.JPAS.PACFG") ;


			// Only "init" is compared after trimming; the other values must match exactly. For
			// example, " view" matches no branch and falls through to the dept/post listing.
			if(paramMethod.trim().equals("init")){
				
				// Privileges are checked from widest to narrowest, so a user who holds both Corp
				// and Dept scope gets the company query page.
				if(PrivilegeRule.hasPrivilege(user, "QueryResult", "Corp")){
					return mapping.findForward("queryWorkSummary");
				}
				
				//有部门查询权限时,显示本部门的述职列表
				else if(PrivilegeRule.hasPrivilege(user, "QueryResult", "Dept")){
					List list=service.findWorkSums(user.getDept().getId(),
													pacfg.getId());	
					request.setAttribute("workSummaryList",list);
					return mapping.findForward("workSummaryList");
				}
				else{
					 // With neither privilege, the user sees only their own report for the
					 // configuration in the session.
					 WorkSummary workSummary=service.findWorkSum(pacfg.getId(),user.getId());
					 request.setAttribute("filePath",workSummary.getFilePath());
					 return mapping.findForward("WorkSummaryView");
				}
			}
			
			if(paramMethod.equals("view")){
				 String id = request.getParameter("id");	
				 WorkSummary workSummary=service.findWorkSum(new Long(id));
				 // trimToEmpty makes a null path and a blank path behave the same way: both
				 // produce the "没有述职文件" message.
				 if(!StringUtils.trimToEmpty(workSummary.getFilePath()).equals("")){
				 	try
					{
						OutputStream os = response.getOutputStream();
						response.setContentType("application/msword;charset=GBK");
						// The file is read from <real path of /resources>/<configuration
						// id>/<stored file path>. For example, configuration 7 and path a.doc give
						// resources/7/a.doc.
						final String realPath = new StringBuffer(
							String.valueOf(request.getRealPath("/resources")))
							.append(File.separator).append(pacfg.getId().
								toString()).append(File.separator).toString();
						FileInputStream fi = new FileInputStream(new StringBuffer(realPath).append(
							workSummary.getFilePath()).toString());
						try
						{
							// The copy moves up to 1024 bytes at a time and stops when read
							// returns -1 at end of file.
							byte[] buffer = new byte[1024];
							int i = fi.read(buffer);
							while (i >= 0)
							{
								os.write(buffer, 0, i);
								i = fi.read(buffer);
							}
							os.flush();
							os.close();
						}
						finally
						{
							fi.close();
						}
					}
					catch (Exception e)
					{
						log.error("transfer workreport fail.", e);
						return mapping.findForward("error");
					}
					// Returning null tells Struts that the response has already been written, so
					// no page is forwarded to.
					return null;
				 }else{
				 	msgs.add(ActionMessages.GLOBAL_MESSAGE, 
						new ActionMessage("errors.detail"
							, "没有述职文件"));
					this.saveMessages(request, msgs);
					return mapping.findForward("error");
				 }				
			}
			
			if (paramMethod.equals("viewSelf"))
			{
				String id = request.getParameter("id");
				PaperScore ps = service.getPaperScoreOfEmployeeForSelf(pacfg,id);
				request.setAttribute("PAPERSCORE",ps);
				ActionForward forward = new ActionForward();
				// This forward is built here with a fixed path instead of being looked up in the
				// mapping.
				forward.setPath("/pa/selfWorkReport.jsp");
				return forward;			
			}
			// This is the fallback for every method value not handled above. It also stores the
			// result of findBeiDepEmps for the same department next to the report list.
			final String dept = request.getParameter("dept");
			final String post = request.getParameter("post") ;
			List list=service.findWorkSums(dept,post,
											pacfg.getId());	
			List findBeiDepEmps=service.findBeiDepEmps(pacfg.getId(),dept);
			request.setAttribute("workSummaryList",list);
			request.setAttribute("findBeiDepEmps",findBeiDepEmps);
			return mapping.findForward("workSummaryList");
	
		}catch(JPASException e){
			log.error("query workReport fail.", e);
			return mapping.findForward("error");	
		}	
	}
}
