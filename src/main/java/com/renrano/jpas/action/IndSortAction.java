/*
 * Maintains indicator categories (IndSort) through one action that dispatches on the form's flag.
 * The form's properties are copied onto a fresh IndSort. The flag then selects an operation: 1
 * prepares the add page, 2 adds, 3 prepares delete, 4 deletes, 5 prepares update, 6 updates, 8
 * searches by name, and 10 shows details. The prepare and view cases load the stored category, and
 * its parent when it has a parent id, into request attributes for the page. Most cases set a
 * forward name that is resolved at the end; case 10, unknown flags and JPASException return early.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.IndSortForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.IndSort;
import com.renrano.jpas.service.JPASService;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * 指标分类信息维护.
 * <p>
 * 包括指标分类的添加, 更新, 删除和查询动作.
 */
public class IndSortAction extends Action {
    private static final Log log = LogFactory.getLog(IndSortAction.class);

    /**
     * Reflection failures from BeanUtils.copyProperties are not turned into messages; they
     * propagate as the declared checked exceptions.
     */
    public ActionForward execute(ActionMapping map,
                                 ActionForm           form,
                                 HttpServletRequest   request,
                                 HttpServletResponse  response)
     throws InvocationTargetException,IllegalAccessException {

        IndSortForm createForm = (IndSortForm) form;
        
        ActionMessages msgs = new ActionMessages();

        JPASService jpass = null;
        String strReturnPage = null;

        HttpSession hs = request.getSession();
        //从session中获得当前用户
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        // This object first holds the form values. The lookup cases replace it with the stored
        // record before it is placed on the request.
        IndSort indSort = new IndSort();
        
        try {
            // Properties are copied by matching names, so id, patid and name reach the IndSort
            // only if the form exposes them under those names.
            BeanUtils.copyProperties(indSort, createForm);

            jpass = JPASService.getInstance(emp);
            
            // The flag must be set, because it is unboxed here. Flags 7, 9 and any value above 10
            // fall to the default branch.
            switch (createForm.getFlag().intValue()) {
            case 1:  //初始化添加一个新的分类节点
                strReturnPage = "addIndSort";
                // The id "main-node" is handled like no id, so the add page opens without a
                // SORT_FORM attribute. Any other non-null id is loaded and exposed as SORT_FORM.
                if (indSort.getId() != null && !indSort.getId().equals("main-node")) {
                    indSort = jpass.findSort(indSort.getId());
                    request.setAttribute("SORT_FORM", indSort);
                }
                break;
 
            case 2:    //添加一个新的分类节点
                // Each write case (2, 4 and 6) ends on the same "successDlg3" forward.
                jpass.addSort(indSort);
                strReturnPage = "successDlg3";
                break;

            case 3:    //初始化删除分类节点
                indSort = jpass.findSort(indSort.getId());
                // The parent is looked up only when patid is set, so a category without a parent
                // gets no PARENTSORT attribute.
                if (indSort.getPatid() != null) {
                    IndSort findSortParent = jpass.findSort(indSort.getPatid());
                    request.setAttribute("PARENTSORT", findSortParent);
                }
                request.setAttribute("SORT_FORM", indSort);
                strReturnPage = "initdelIndSort";
                break;
            case 4:    //删除分类节点
                jpass.deleteSort(indSort);
                strReturnPage = "successDlg3";
                break;
                
            case 5://初始化更新分类节点
                indSort = jpass.findSort(indSort.getId());
                request.setAttribute("SORT_FORM", indSort);
                if (indSort.getPatid() != null) {
                    IndSort findSortParent = jpass.findSort(indSort.getPatid());
                    request.setAttribute("PARENTSORT", findSortParent);
                }
                // The list returned for an empty name pattern is given to the update page as
                // SORT_LIST.
                List sortList = jpass.findSortWithLike("");
                request.setAttribute("SORT_LIST", sortList);
                strReturnPage = "initUpdateIndSort";
                break;
                
            case 6:     //更新分类节点
                jpass.updateSort(indSort);
                strReturnPage = "successDlg3";
                break;
                
            case 8:      //查询分类节点
                // A null name becomes the empty string so that trim() can run, and the search then
                // uses an empty pattern.
                if (indSort.getName() == null)
                    indSort.setName("");
                // sortList was declared in case 5; it is in scope here because all cases share the
                // switch block.
                sortList = jpass.findSortWithLike(indSort.getName().trim());
                request.setAttribute("SORT_LIST", sortList);
                strReturnPage = "queryIndSort";
                break;
                
            case 10:   //查看分类节点信息
                if(indSort.getId()==null){
                	indSort.setName("");
                }
                IndSort findSort = jpass.findSort(indSort.getId());
                if (findSort.getPatid() != null) {
                	IndSort findSortParent = jpass.findSort(findSort.getPatid());
                	request.setAttribute("PARENTSORT", findSortParent);
                }
                request.setAttribute("SORT", findSort);
                // The detail page uses a fixed JSP path instead of a mapping forward, so this case
                // returns before the final findForward.
                ActionForward af = new ActionForward();
                af.setPath("/palib/viewIndSortinfo.jsp");
                return af;
                
            default : //错误的动作类型
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
                saveMessages(request, msgs);
                ActionForward forward = map.findForward("errorDlg");
                return forward;
            }
            
        } catch (JPASException ex) {
            if (log.isWarnEnabled())
                log.warn("指标分类操作失败", ex);
            // The exception message is passed as the message argument. Without an error code no
            // message is added, but the request still goes to "errorDlg".
            if (ex.getErrorCode() != null)
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode(), ex.getMessage()));
            saveMessages(request, msgs);
            return map.findForward("errorDlg");
        }
        // Reached only by cases 1 to 6 and 8, each of which has set strReturnPage.
        return map.findForward(strReturnPage);
    }

}
