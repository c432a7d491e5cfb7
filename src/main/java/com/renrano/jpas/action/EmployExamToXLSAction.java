/*
 * Copies the assessment figures posted back by the page into request attributes of the same names
 * and forwards to "RealXLS" for the Excel view. No value is checked or converted, so a missing
 * parameter becomes a null attribute.
 */
package com.renrano.jpas.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 员工考核情况表
 * <p>
 * Title: 员工考核成绩
 * <p>
 * Description: 把显示出来的数据转换到Excel中。
*/


public class EmployExamToXLSAction extends Action {


  public ActionForward execute(ActionMapping actionMapping,
                               ActionForm actioForm, HttpServletRequest request,
                               HttpServletResponse response) throws Exception {
    request.setAttribute("year",request.getParameter("year"));
    request.setAttribute("month",request.getParameter("month"));
    request.setAttribute("empname",request.getParameter("empname"));
    request.setAttribute("empid",request.getParameter("empid"));
    request.setAttribute("depname",request.getParameter("depname"));
    request.setAttribute("post",request.getParameter("post"));
    request.setAttribute("addGrade",request.getParameter("addGrade"));
    request.setAttribute("reason",request.getParameter("reason"));
    request.setAttribute("grade",request.getParameter("grade"));
    request.setAttribute("allGrade",request.getParameter("allGrade"));
    // The detail list is taken from the session, where EmployExamineAction stored it; it is null
    // if that action has not run in this session.
    request.setAttribute("list",request.getSession().getAttribute("list"));
    return actionMapping.findForward("RealXLS");
  }
}
