/*
 * Holds two handlers that Struts picks per mapping, as MappingDispatchAction does.
 * getPostByDeptAndPaCfg lists the posts that have scores under a configuration and, once a post is
 * chosen, puts the ids of its papers on the form. reportFormFiveGen loads the post, its
 * department, the configuration, the report map, the assessment items of one paper and the grade
 * ordering into request attributes for the view. Both get a JPASService from the employee stored
 * in the session under "COM.RENRANO.JAPS.USER" and share GetPostByDeptAndPaCfgForm. A
 * JPASException becomes a global message and a return to the input page.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.GetPostByDeptAndPaCfgForm;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.service.JPASService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.MappingDispatchAction;

public class ReportFormFiveGenAction extends MappingDispatchAction {

    /**
     * paCfgId must be a numeric string: new Long throws NumberFormatException for a null or
     * non-numeric value, and the JPASException handler does not catch it.
     */
    public ActionForward reportFormFiveGen(ActionMapping mapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse respnose) {
    	
    	String paCfgId="";
    	String postId="";
    	String paperType = "";
    	
    	paCfgId = request.getParameter("paCfgId");
    	postId = request.getParameter("postId");
    	paperType = request.getParameter("paperType");
    	
    	GetPostByDeptAndPaCfgForm form = (GetPostByDeptAndPaCfgForm)actionForm;
    	
    	// The raw request values, nulls included, reach getReportFormFive under these three keys.
    	Map param = new HashMap();
    	param.put("paCfgId", paCfgId);
    	param.put("postId", postId);
    	param.put("paperType", paperType);
    	
    	ActionMessages messages = new ActionMessages();
    	HttpSession httpSession = request.getSession();
        Employee emp = (Employee)httpSession.getAttribute("COM.RENRANO.JAPS.USER");
        
        Map map = new HashMap();
        JPASService jpass = null;
        List pindList = null;
        List orderList = null;
        Dept dept = null;
        Post post = null;
        try{
            jpass = JPASService.getInstance(emp);
            post = jpass.findPost(postId);
            request.setAttribute("post", post);
            PaCfg pacfg = jpass.findPacfg(new Long(paCfgId));
            request.setAttribute("paCfg", pacfg);
            // The post's dept value is trimmed and then used as the key to look up the department.
            dept = jpass.findDept(post.getDept().trim());
            request.setAttribute("dept", dept);
            request.setAttribute("paCfgId", paCfgId);
            /*取岗位列表*/
            List postList =jpass.findPostOnScoreByPaCfg(paCfgId);
            request.setAttribute("postList",postList);
            request.setAttribute("postId",postId);
            
            // The post list and chosen post are put on the form as well as the request, so
            // form-bound controls on the input page keep the selection.
            form.setPostList(postList);
            form.setPostId(postId);
            
            // The paper whose assessment items are listed comes from the request here, while the
            // export action derives it from paperType.
            String paperId = request.getParameter("paperId");
            map = jpass.getReportFormFive(param);
            pindList = jpass.getPindByPaper(paperId);//取评估项列表
            orderList = jpass.getReportFormOrderByScore(postId,paCfgId,paperType);//考核等次
            
            request.setAttribute("post", post);
            request.setAttribute("paperType", paperType);
        }
        catch(JPASException ex){
            ActionMessage error = new ActionMessage(ex.toString());
            messages.add(ActionMessages.GLOBAL_MESSAGE, error);
            saveMessages(request, messages);
            return mapping.getInputForward();
        }
        // Both lists are non-null at this point because every JPASException returns early; success
        // needs at least one assessment item and at least one grade row.
        if(pindList.size() >0 && orderList.size() > 0) {
        	request.setAttribute("map", map);
        	request.setAttribute("pindList", pindList);
            request.setAttribute("orderList", orderList);
        	return mapping.findForward("reportFormFiveSuccess");
        }
        else{
        	// The "report.result.null" message takes one argument, the report title, filled into
        	// its text.
        	ActionMessage mess =new ActionMessage("report.result.null",
                    new String[]{"操作保障考核"});
        	messages.add(ActionMessages.GLOBAL_MESSAGE, mess);
        	saveMessages(request, messages);
            return mapping.getInputForward();
        }
        
       }
    
    /**
     * 根据部门和方案获得岗位
     */
 	public ActionForward getPostByDeptAndPaCfg(ActionMapping mapping, ActionForm actionForm,
						HttpServletRequest request, HttpServletResponse response) {
         // Reads the configuration id from the form, not from request parameters, and forwards to
         // "getPostSuccess" even when no post is chosen yet.
         ActionMessages message=new ActionMessages();
         
         GetPostByDeptAndPaCfgForm form = (GetPostByDeptAndPaCfgForm)actionForm;
         
         String paCfgId=form.getPaCfgId();
         
         HttpSession hs = request.getSession();
         Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
         JPASService jpss=null;
         List postList=null;
         try{
         	jpss= JPASService.getInstance(emp);
         	postList=jpss.findPostOnScoreByPaCfg(paCfgId);
         	form.setPostList(postList);
         	
         	// An empty list stops here with "post.error.noPost", so no paper lookup runs without
         	// posts.
         	if(postList.size()<=0){//没岗位
      		   message.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("post.error.noPost"));
      		   saveMessages(request, message);
      		   return mapping.getInputForward();
      		}
         	
         	//得到公务人员问卷
            String postId = form.getPostId();
         	Map param = new HashMap();
            // Paper ids are looked up only when both ids are non-empty; otherwise the form keeps
            // whatever paper ids it already had.
            if(paCfgId != null && !"".equals(paCfgId) && postId != null && !"".equals(postId)) {
	        	param.put("paCfgId", paCfgId);
	        	param.put("postId", postId);
	        	// The service writes its results back into param, which is read below under
	        	// "mpaperId", "spaperId" and "paperId".
	        	jpss.getSubjectiveAndMericalPaper(param);
	        	if(param.get("mpaperId") != null)
	        		form.setMpaperId(param.get("mpaperId").toString());
	        	if(param.get("spaperId") != null)
	        		form.setSpaperId(param.get("spaperId").toString());
	        	
	        	// Unlike the two optional ids, paperId is read without a null check, so the
	        	// service must always supply it.
	        	form.setPaperId(param.get("paperId").toString());
            }
         	
         }catch(JPASException ex){
        	 // Any service failure is reported with the same "post.error.noPost" message as an
        	 // empty post list.
        	 message.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("post.error.noPost"));
        	 saveMessages(request, message);
        	 return mapping.getInputForward();
         }
         return mapping.findForward("getPostSuccess");
	} 
	
	
}
