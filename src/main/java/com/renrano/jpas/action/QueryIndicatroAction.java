/*
 * Builds the indicator view for one assessed employee. It finds the paper assigned to the form's
 * configuration, dept and post, wraps it in a PaperScore with its sort scores ordered, and
 * collects the per-reason deduction scores the session user gave that employee. Everything is put
 * in the request and the action forwards to "success". A JPASException is rethrown unchecked
 * rather than mapped to an error page.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.dto.PaperScore;
import com.renrano.jpas.form.QueryIndicatorForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.service.JPASService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class QueryIndicatroAction extends Action {

	public ActionForward execute(ActionMapping mapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response){
		QueryIndicatorForm form = (QueryIndicatorForm)actionForm;
		Employee assessor = (Employee)request.getSession().getAttribute("COM.RENRANO.JAPS.USER");
		JPASService jpass = null;
		// Each form field is trimmed without a null check, so all four must be present or a
		// NullPointerException is thrown.
		String assessedEmp = form.getEmployee().trim();
		String paCfg = form.getPaCfg().trim();
		String dept = form.getDept().trim();
		String post = form.getPost().trim();
		Map scoreMap = new HashMap();
		try{
			jpass = JPASService.getInstance(assessor);			
			Paper paper = jpass.findPaperFromAssCfg(paCfg,dept,post);
			//将Paper转换为PaperScore
			if(paper != null){
				PaperScore pscore = new PaperScore(paper);
				pscore.sortSortScores();
				request.setAttribute("PaperScore", pscore);
			}
			
			// The configuration id is parsed from the trimmed form text, so a non-numeric value
			// raises NumberFormatException; rows map index 1 to the score at index 0, as in the
			// assessable-employee view.
			List list = jpass.sumMinusReasonScore(new Long(paCfg),assessor.getId(), assessedEmp);
			
			for(int i = 0; i < list.size();i++){
				Object[] obj = (Object[])list.get(i);
				scoreMap.put(obj[1], obj[0]);
			}
			request.setAttribute("score", scoreMap);
		}catch(JPASException e){
			// Wrapping leaves the error to the servlet container, since this action defines no
			// error forward.
			throw new RuntimeException(e);
		}		
		return mapping.findForward("success");
	}

	
}
