/*
 * Collects the same data as the fifth report page, for a view that renders it for Excel. The post,
 * its department, the configuration, the report map, the assessment items and the grade ordering
 * go into request attributes. Control always goes to "reportForm_Five_toExcel_success". A
 * JPASException is only logged, so the view gets whatever was loaded before the failure: map stays
 * an empty HashMap and the lists stay null if they were not reached.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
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

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;

public class ReportFormFiveToExcelAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) {
    	
    	Logger log = LogManager.getLogger(this.getClass());
    	String paCfgId="";
        String postId="";
        String paperType = "";
        
        paCfgId = request.getParameter("paCfgId");
        postId = request.getParameter("postId");
        paperType = request.getParameter("paperType");
        
    	// These keys reach getSubjectiveAndMericalPaper as well as getReportFormFive, so the paper
    	// lookup sees the same configuration and post.
    	Map param = new HashMap();
    	param.put("paCfgId", paCfgId);
    	param.put("postId", postId);
    	param.put("paperType", paperType);
        
         //messages
         ActionMessages messages=new ActionMessages();
         
         //employ
         HttpSession httpSession=request.getSession();
         Employee emp=(Employee)httpSession.getAttribute("COM.RENRANO.JAPS.USER");
         
         Map map = new HashMap();
         JPASService jpss = null;
         List pindList = null;
         List orderList = null;
         Dept dept = null;
         Post post = null;
         try{
         	jpss=JPASService.getInstance(emp);
         	
         	post = jpss.findPost(postId);
         	request.setAttribute("post", post);
         	
         	// The post's dept value is trimmed and then used as the department key.
         	dept = jpss.findDept(post.getDept().trim());
         	request.setAttribute("dept",dept);
         	// Fills mpaperId/spaperId into param; this action takes the paper of the chosen paperType
         	// from the service rather than a request parameter.
         	jpss.getSubjectiveAndMericalPaper(param);
         	// paperType "metrical" selects "mpaperId"; any other value, null included, selects
         	// "spaperId".
         	Object paperIdObj = param.get("metrical".equals(paperType) ? "mpaperId" : "spaperId");
         	String paperId = paperIdObj == null ? null : paperIdObj.toString();
         	map = jpss.getReportFormFive(param);
            // A null or non-numeric paCfgId makes new Long throw NumberFormatException, which the
            // handler below does not catch.
            PaCfg pacfg=jpss.findPacfg(new Long(paCfgId));
            request.setAttribute("paCfg", pacfg);
            // When the service gave no paper id, the item lookup is skipped and pindList stays
            // null.
            pindList = paperId == null ? null : jpss.getPindByPaper(paperId);//取评估项列表
            orderList = jpss.getReportFormOrderByScore(postId,paCfgId,paperType);//考核等次
         }
         catch(JPASException ex){
         	log.info(ex.toString());
         }
         // Set outside the try so the view always finds these attributes, even if they are null or
         // empty after a logged failure.
         request.setAttribute("map", map);
    	 request.setAttribute("pindList", pindList);
    	 request.setAttribute("orderList", orderList);
        return mapping.findForward("reportForm_Five_toExcel_success");
    }
}
