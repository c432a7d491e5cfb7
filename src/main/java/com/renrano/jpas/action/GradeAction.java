/*
 * Manages grade definitions according to the form's opType: 2 adds, 3 deletes, 4 loads a grade for
 * editing, 5 updates, 6 shows one grade, and 7 and 8 list all grades. The error forward is chosen
 * before any service call, so the catch path knows where to go. For add and update,
 * buildGradeFromForm turns the form's parallel arrays into a Grade with one GradeStd child per
 * level.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.GradeForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Grade;
import com.renrano.jpas.model.GradeStd;
import com.renrano.jpas.service.JPASService;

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
 * 等级设置修改
 * 
 */
public class GradeAction extends Action{
	
	private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");
	
	public GradeAction() {
		super();
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		GradeForm gf = (GradeForm)form;
		ActionMessages messages = new ActionMessages();
		String errorForward = null;
		// Operations 2 to 6 run inside a dialog, so their errors go to "errorDlg". Every other
		// opType uses the full-page "error" forward.
		switch(gf.getOpType()){
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				errorForward = "errorDlg";
				break;
			default:
				errorForward = "error";
				break;	
		}
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		JPASService jpass = null;
		Grade data = null;
		try {
			jpass = JPASService.getInstance(emp);
			// An opType outside 2 to 8 matches no case. It reaches the final forward with no
			// message and goes to "error".
			switch(gf.getOpType()){
				case 2:{
					data = buildGradeFromForm(gf);
					jpass.addGrade(data);
					messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("grade.add.success"));
					saveMessages(request, messages);
					return mapping.findForward("successDlg");
				}
				case 3:{
					jpass.deleteGrade(gf.getId());
					messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("grade.del.success"));
					saveMessages(request, messages);
					return mapping.findForward("successDlg");
				}
				case 4:{
					// This is the same lookup as case 6, but it forwards to the edit page instead
					// of the read-only page.
					data = jpass.findGrade(gf.getId());
					request.setAttribute("GRADE",data);
					return mapping.findForward("updGrade");
				}
				case 5:{
					data = buildGradeFromForm(gf);
					jpass.updateGrade(data);
					messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("grade.upd.success"));
					saveMessages(request, messages);
					return mapping.findForward("successDlg");
				}
				case 6:{
					data = jpass.findGrade(gf.getId());
					request.setAttribute("GRADE",data);
					return mapping.findForward("grade");
				}
				// 7 and 8 behave identically, both listing every grade.
				case 7:
				case 8:{
					request.setAttribute("GRADE_LIST",jpass.findAllGrade());
					return mapping.findForward("grades");
				} 
			}
		} catch (JPASException ex) {
			log.error("manager grade fail.",ex);
			if(ex.getErrorCode() != null)
				messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
			else
				messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("grade.op.error"));
		}
		// Reached either after a JPASException or when no case matched.
		saveMessages(request, messages);
		return mapping.findForward(errorForward);
	}
	
	/**
	 * Builds a Grade from the form, with one GradeStd per index of the level array. stdName and
	 * whichever of percent or minScore is used must be at least as long as level, or an
	 * ArrayIndexOutOfBoundsException is thrown. For example, with type 1, levels {1,2,3} and
	 * percents {20,50,30}, three standards are built with percents 20, 50 and 30, and no minimum
	 * scores are set.
	 */
	private Grade buildGradeFromForm(GradeForm gf){
		Grade grade = new Grade();
		grade.setId(gf.getId());
        grade.setName(gf.getName());
        grade.setType(gf.getType());
        grade.setDesc(gf.getDesc());
        
        // Unboxing a null type here throws NullPointerException.
        int type = gf.getType().intValue();
        GradeStd gradeStd = null;
        
        Long[] level = gf.getLevel();
        String[] stdName = gf.getStdName();
        Float[] minScore = gf.getMinScore();
        Long[] percent = gf.getPercent();
        
        for(int i = 0; i < level.length; i++){
        	gradeStd = new GradeStd();
        	gradeStd.setLevel(level[i]);
        	gradeStd.setName(stdName[i]);
        	// 类型1按比例分级，其余按最低分分级
        	if(type == 1){
        		gradeStd.setPercent(percent[i]);
        	}else{
        		gradeStd.setMinScore(minScore[i]);
        	}
        	// The back-reference is set on each child before it is added, so both sides of the
        	// association point at each other.
        	gradeStd.setGrade(grade);
        	grade.addToGradeStdSet(gradeStd);
        }
        
		return grade;
	}
}
