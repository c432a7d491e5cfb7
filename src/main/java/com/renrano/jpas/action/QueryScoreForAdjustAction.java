/*
 * Looks up assessment scores to adjust, for the user and assessment configuration stored in the
 * session. A non-blank employee in the form selects a single lookup: that employee's score and
 * their department's score go to the "adjustScore" page. Otherwise every score for the form's
 * department and post is loaded, ordered and sent to "adjustScores". A JPASException is logged and
 * turned into a global message before forwarding to "error".
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.QueryAssessableEmpForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Score;
import com.renrano.jpas.service.JPASService;

import java.util.Collections;
import java.util.List;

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

/**
 * 
 * 查询要调分数时调用的Action<br>
 * 填写员工时按员工查询,否则按部门-岗位查询<br>
 */
public class QueryScoreForAdjustAction extends Action
{
	private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

	public ActionForward execute(
		ActionMapping mapping, 
		ActionForm form, 
		HttpServletRequest request, 
		HttpServletResponse response)
	{
		ActionMessages msgs = new ActionMessages();
		QueryAssessableEmpForm qsfaf = (QueryAssessableEmpForm) form;
		
		HttpSession hs = request.getSession();
		Employee user = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		PaCfg pacfg = (PaCfg)hs.getAttribute("COM.RENRANO.JPAS.PACFG") ;
		JPASService service = null;
		try
		{
			service=JPASService.getInstance(user);
			//按员工
			if(qsfaf.getEmployee()!=null && qsfaf.getEmployee().trim().length()>0){
				Score score = service.getScoreOf(pacfg.getId(),qsfaf.getEmployee());
				request.setAttribute("SCORE", score); 
				// The department score is found with the department id taken from the employee's
				// score, so this step depends on the lookup just above.
				Score deptScore = service.getScoreOf(pacfg.getId(),score.getDept().getId());
				request.setAttribute("DEPTSCORE", deptScore);
				return mapping.findForward("adjustScore");
			}
			//按部门
			List scoreList = service.getScoreOf(
				pacfg.getId(), 
				qsfaf.getDept(), 
				qsfaf.getPost());	
			/**
			* 对用户进行重新排名
			**/

			java.util.Collections.sort(scoreList); 
			// sort uses the elements' natural ordering and reverse then flips it, so the page gets
			// the list in descending natural order.
			java.util.Collections.reverse(scoreList);
			request.setAttribute("SCORE_LIST", scoreList);	
			return mapping.findForward("adjustScores");
		}
		catch(JPASException e)
		{
			if(log.isWarnEnabled())
				log.warn("为调整查询分数出错。", e);
				// The exception's own error code, when it has one, is used as the message key;
				// otherwise the key queryScoreForAdjust.error is used.
				if(e.getErrorCode()!=null)
					msgs.add(ActionMessages.GLOBAL_MESSAGE, 
									new ActionMessage(e.getErrorCode()));		
								else
									msgs.add(ActionMessages.GLOBAL_MESSAGE, 
									new ActionMessage("queryScoreForAdjust.error"));
									saveMessages(request, msgs);
									return mapping.findForward("error");
		}
		
	}
}
