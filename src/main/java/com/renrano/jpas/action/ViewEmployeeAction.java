/*
 * Loads one employee for an edit page: the department list, the employee from
 * findEmployeeForUpdate, and the posts for the employee's department, placed in the request
 * attributes DEPT_LIST, POST_LIST and AEMPL_FORM. Before display, each post name is prefixed with
 * its id and the employee's code fields are trimmed. Without an "id" parameter nothing is loaded,
 * but the request still forwards by the "forward" parameter. A JPASException forwards to "error".
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.service.JPASService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * <p>
 * "显示个人员"动作的控制类。
 * </p>
 */
public class ViewEmployeeAction extends Action {

    /** log. */
    private static final Log log = LogFactory.getLog(ViewEmployeeAction.class);

    /**
     * 构造函数。
     *
     */
    public ViewEmployeeAction() {
        super();
    }

    /**
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */    
    public ActionForward execute(ActionMapping mapping, 
    		ActionForm form, 
    		HttpServletRequest request, 
    		HttpServletResponse response) {
    	
    	if (log.isDebugEnabled()) {
		log.debug("开始显示单个人员...");
	}

	String id = request.getParameter("id");

	ActionErrors errors = new ActionErrors();

	HttpSession hs = request.getSession();
	Employee e = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");

	JPASService jpass = null;
	
	try {
		jpass = JPASService.getInstance(e);

		// Nothing is loaded without an id, and the forward at the end still happens.
		if (id != null) {

			List deptList = jpass.findAllDept();
			request.setAttribute("DEPT_LIST", deptList);

			Employee employee = jpass.findEmployeeForUpdate(id);
			// 部门id
            String superDept = "";
            String curDept  = "";
            // The employee must have a department with an id. The trimmed id is used for both the
            // department lookup and the post lookup.
            curDept = employee.getDept().getId().trim();
            
            /** 如果参照对象部门的上级部门不为空  */
            Dept dept = jpass.findDept(curDept).getParent();
            // A department with a parent uses the parent's id as superDept. A top-level department
            // passes its own id as both department arguments.
            if (dept != null) {
                superDept = dept.getId();
            } else {
                // 当前选中的部门
                superDept = curDept;
            }
            // Called with two empty strings and the two department ids; how these filter the posts
            // is decided inside the service.
            List postList = jpass.findPostWithLikeSuperPost(
                    "", "", curDept, superDept);
            List postListRS = new ArrayList();
            if (!postList.isEmpty()) {
                Iterator iter = postList.iterator();
                Post post;
                while (iter.hasNext()) {
                    post = (Post) iter.next();                    
                    /* 数据库中来的岗位ID，用于在界面中显示选择上级岗位 */
                    post.setName(new StringBuffer(post.getId().toString()).append(" ").append(post.getName()).toString());
                    postListRS.add(post);
                }
            }
            request.setAttribute("POST_LIST", postListRS);
			
			// 去除各代码字段两端的空白
            employee.setPolity(StringUtils.trim(employee.getPolity()));
            // The code fields, polity included, are trimmed; StringUtils.trim returns null for
            // null, so an unset code stays unset.
            employee.setEduLev(StringUtils.trim(employee.getEduLev()));
            employee.setPacttype(StringUtils.trim(employee.getPacttype()));
            employee.setPactstat(StringUtils.trim(employee.getPactstat()));
            
			request.setAttribute("AEMPL_FORM", employee);
		}
	} catch (JPASException ex) {
		if (log.isWarnEnabled()) {
			log.warn("查询人员出错.", ex);
		}
		// The ActionErrors are saved as messages, keyed by the error code when present, otherwise
		// by "error.param".
		if (ex.getErrorCode() != null) {
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex
					.getErrorCode()));
		} else {
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"error.param"));
		}
		saveMessages(request, errors);
		return mapping.findForward("error");
	}

	// The same forward parameter serves both the loaded case and the case without an id.
	String forward = request.getParameter("forward");

	return mapping.findForward(forward);
    }
}
