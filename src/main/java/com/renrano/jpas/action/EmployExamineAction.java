/*
 * Gathers one employee's result for one assessment table from CorpInfoManagerImp and
 * PaConfigManagerImp and forwards to "emplyExamiXLS". Most values go into the request, while the
 * table name and the bonus item list go into the session. EmployExamToXLSAction later copies that
 * session list back into the request for the Excel export. An exception outside the two try blocks
 * leaves execute, since it declares throws Exception.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.model.MiddleBean;
import com.renrano.jpas.service.impl.CorpInfoManagerImp;
import com.renrano.jpas.service.impl.PaConfigManagerImp;

import java.util.ArrayList;
import java.util.List;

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
 * Description: 从页面传过来
 员工Id编号: "empeeId"
 paCfgId值"paCfgId"
 通过这两个获取数据在分别封装放入request范围
 */

public class EmployExamineAction extends Action {

  public EmployExamineAction() {
  }

  public ActionForward execute(ActionMapping actionMapping,
                               ActionForm actionForm,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception {
        CorpInfoManagerImp cmi = new CorpInfoManagerImp();
        // 接收jsp 传递过来的参数
        String empeeid = (String) request.getParameter("empeeId"); //员工Id
        String paCfgId = (String) request.getParameter("paCfgId"); //员工考核表Id
        PaConfigManagerImp pcmi = new PaConfigManagerImp();
        /*获取找到考核表的名称*/
        String cfgName = pcmi.findPaCfg(new Long(Long.parseLong(paCfgId))).getName().trim();
        request.getSession().setAttribute("cfgName", cfgName);

        //传递员工ID到request范围
        request.setAttribute("empeeId", empeeid);
        MiddleBean mb = cmi.findOneEmploy( (String) empeeid);
        //传递员工姓名到request范围
        request.setAttribute("empname", mb.getEmpname());
        //传递员工部门到request范围
        request.setAttribute("depname", mb.getEmpdep());
        //传递员工职位到request范围
        request.setAttribute("post", mb.getEmppost());


        //考核的年份和月份，格式为"年;月"
        String result = cmi.getMothAndYear(paCfgId);
        // Splitting with limit -1 keeps trailing empty fields, so "a;" gives two parts with an
        // empty month. A result with no ";" or with two of them sets both year and month to null.
        if (result.split(";", -1).length==2) {
          //传递年份到request范围
          request.setAttribute("year", result.split(";", -1)[0]);
          //传递月份到request范围
          request.setAttribute("month", result.split(";", -1)[1]);
        }else{
          //传递年份到request范围
          request.setAttribute("year", null);
          //传递月份到request范围
          request.setAttribute("month", null);
        }


        //加分项目
        // 返回的是一个List集合
        List list = cmi.getInfoAboutExample( (String) empeeid,
            (String) paCfgId);
        //传递加分项目到session范围（导出Excel时再取）
        request.getSession().setAttribute("list", list);

        //加分的总分
        String resultGrade = cmi.getGradeAboutExample( (String) empeeid,
            (String) paCfgId);
        //传递加分的总分到request范围
        request.setAttribute("addGrade", resultGrade);

        List gradeAndReaason = new ArrayList(); //定义一个List集合
        //定义一个String类型的变量来接受数据
        String allGrade = cmi.getAllGrade(paCfgId,empeeid);
        //传递总分到request范围
        request.setAttribute("allGrade",new Double(allGrade));

        /*扣分的总分和原因*/
        gradeAndReaason = cmi.getModGradeAndReason(paCfgId, empeeid);
        // Any failure, such as a null or too short list or a non-String element, falls back to
        // "无". Grade and reason fall back independently of each other.
        try {
          //扣分的总分
              request.setAttribute("grade", (String) gradeAndReaason.get(0));
        } catch (Exception e) {
              request.setAttribute("grade", "无");
        }
        try {
          //扣分的原因
              request.setAttribute("reason", (String) gradeAndReaason.get(1));
        } catch (Exception e) {
              request.setAttribute("reason", "无");
        }
        return actionMapping.findForward("emplyExamiXLS");
  }
}
