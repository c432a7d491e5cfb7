/*
 * Handles a dispatch method chosen by the Struts mapping. It loads the posts scored under the
 * given assessment config into the form. When a post is also selected, it asks the service for
 * that config and post's paper ids through a parameter map and copies them onto the form. An empty
 * post list and a service failure both return to the input page with the same no-post message.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.GetPostByDeptAndPaCfgForm;
import com.renrano.jpas.model.Employee;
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

/**
 * 依据考核与部门取得该部门所属职位
 *  
 */
public class GetPostByDeptAndPaCfgAction extends MappingDispatchAction {
	public ActionForward getPostByDeptAndPaCfg(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionMessages message = new ActionMessages();
		GetPostByDeptAndPaCfgForm gpdp = (GetPostByDeptAndPaCfgForm) form;
		String paCfgId = gpdp.getPaCfgId();
		
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		JPASService jpss = null;
		List postList = null;
		try {
			jpss = JPASService.getInstance(emp);
			// The result is used without a null check, so the service is expected to return a
			// list, possibly empty.
			postList = jpss.findPostOnScoreByPaCfg(paCfgId);
			gpdp.setPostList(postList);
			if (postList.size() > 0) {
				// 取职位已经选中情况下，获取主卷与试卷，在初始化时没有选中
				String postId = gpdp.getPostId();
				// The map serves as both input and output: the service reads paCfgId and postId
				// and puts mpaperId, spaperId and paperId into the same map.
				Map param = new HashMap();
				// Both ids must be non-null and non-empty. On first load no post is selected, so
				// only the post list is filled.
				if (paCfgId != null && !"".equals(paCfgId) && postId != null && !"".equals(postId)) {
					param.put("paCfgId", paCfgId);
					param.put("postId", postId);
					jpss.getSubjectiveAndMericalPaper(param);
					if(param.get("mpaperId") != null)
						gpdp.setMpaperId(param.get("mpaperId").toString());
					if(param.get("spaperId") != null)
						gpdp.setSpaperId(param.get("spaperId").toString());
					// The paper id is converted with toString without a null guard.
					gpdp.setPaperId(param.get("paperId").toString());
				}
				return mapping.findForward("getPostSuccess");
			} else {
				message.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
						"post.error.noPost"));
				saveMessages(request, message);
				return mapping.getInputForward();
			}
		} catch (JPASException ex) {
			// A service error is shown with the same no-post message as an empty list.
			message.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"post.error.noPost"));
			saveMessages(request, message);
			return mapping.getInputForward();
		}
	}
}
