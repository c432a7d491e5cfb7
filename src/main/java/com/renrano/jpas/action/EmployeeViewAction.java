/*
 * Lists the employees of one organization under one assessment table through CorpInfoManagerImp
 * and forwards to "emplyExami" with the list. The incoming deptId is passed back as attribute
 * "depId", and paCfgId under its own name.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.service.impl.CorpInfoManagerImp;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

  /**
   *从jsp传数据并处理
   */
public class EmployeeViewAction extends Action {
        public EmployeeViewAction() {
        }
        public ActionForward execute(
                ActionMapping actionMapping, ActionForm actionForm,
                HttpServletRequest request, HttpServletResponse response)
                throws Exception {

          CorpInfoManagerImp cim = new CorpInfoManagerImp();

          List list = new ArrayList(); //定义一个List集合

          request.setAttribute("depId",request.getParameter("deptId"));
          request.setAttribute("paCfgId",request.getParameter("paCfgId"));

          //按机构和考核表查询职员，将数据转发到查询页面上
          list = cim.findAllEmploy(request.getParameter("deptId"),request.getParameter("paCfgId"));
          request.setAttribute("list", list);
          // A null or empty result still forwards to the same view and only adds the erroInfo
          // message.
          if(list==null||list.size()==0) {
            request.setAttribute("erroInfo","查询没有数据,请重新输入!");
          }

          return actionMapping.findForward("emplyExami");
        }
}
