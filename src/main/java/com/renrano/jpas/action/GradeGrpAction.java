/*
 * Manages grade groups belonging to the assessment config stored in the session, according to
 * opType. Case 1 prepares the add page with all grades and the config's scope tree, and cases 2
 * and 5 add or update a group built from the form. Case 3 deletes a group, and case 4 loads a
 * group for editing with its existing department and post pairs checked on the full tree. Case 6
 * shows a group with a tree built only from its own pairs, and cases 7 and 8 list the config's
 * groups. Errors from cases 1 to 6 go to a dialog forward, and all others go to a full page.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.DataTransUtil;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.GradeGrpForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.GradeGrp;
import com.renrano.jpas.model.GradeGrpDP;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;
import com.renrano.jpas.service.ScopeTreeNode;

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
 * 等级分组设置修改
 * 
 */
public class GradeGrpAction extends Action{
	
	private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");
	
	public GradeGrpAction() {
		super();
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		GradeGrpForm gf = (GradeGrpForm)form;
		ActionMessages messages = new ActionMessages();
		String errorForward = null;
		switch(gf.getOpType()){
			case 1:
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
		// The session config is used by almost every case; cases 1, 4, 7 and 8 call getId on it,
		// so it must be present.
		PaCfg paCfg = (PaCfg) hs.getAttribute("COM.RENRANO.JPAS.PACFG");
		JPASService jpass = null;
		GradeGrp data = null;
		try {
			jpass = JPASService.getInstance(emp);
			switch(gf.getOpType()){
				case 1:{
					request.setAttribute("PACFG", paCfg);
					request.setAttribute("GRADE_LIST",jpass.findAllGrade());
					// The tree is built from all scopes of the config under a root labelled
					// "Root", so the user can pick any department and post in scope.
					ScopeTreeNode scopeDept = DataTransUtil.buildScopeTreeFromScopes("Root",jpass.findScopeOfPa(paCfg.getId()));
					request.setAttribute("SCOPE_TREE", scopeDept);
					return mapping.findForward("addGradeGrp"); 
				}
				case 2:{
					data = buildGradeGrpFromForm(paCfg,gf);
					// The config is attached to the group by the builder and also passed to the
					// service alongside it.
					jpass.addGradeGrp(paCfg,data);
					messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("gradeGrp.add.success"));
					saveMessages(request, messages);
					return mapping.findForward("addGradeGrpSuccess");
				}
				case 3:{
					jpass.deleteGradeGrp(paCfg,gf.getId());
					messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("gradeGrp.del.success"));
					saveMessages(request, messages);
					return mapping.findForward("successDlg");
				}
				case 4:{
					data = jpass.findGradeGrp(gf.getId());
					request.setAttribute("GRADEGRP",data);
					request.setAttribute("GRADE_LIST",jpass.findAllGrade());
					ScopeTreeNode scopeDept = DataTransUtil.buildScopeTreeFromScopes("Root",jpass.findScopeOfPa(paCfg.getId()));
					// The tree must be built before the group's saved pairs are marked checked on
					// it, so the edit page opens with the current selection shown.
					DataTransUtil.checkedScopeTreeWithDeptAndPost(scopeDept,jpass.findGradeGrpDeptAndPost(data.getId()));
					request.setAttribute("SCOPE_TREE", scopeDept);
					return mapping.findForward("updGradeGrp");
				}
				case 5:{
					data = buildGradeGrpFromForm(paCfg,gf);
					jpass.updateGradeGrp(paCfg,data);
					messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("gradeGrp.upd.success"));
					saveMessages(request, messages);
					return mapping.findForward("successDlg");
				}
				case 6:{
					data = jpass.findGradeGrp(gf.getId());
					request.setAttribute("GRADEGRP",data);
					// Unlike cases 1 and 4, this tree holds only the group's own department and
					// post pairs, not the config's whole scope.
					request.setAttribute("SCOPE_TREE", DataTransUtil.buildScopeTreeFromDeptAndPost("root",jpass.findGradeGrpDeptAndPost(gf.getId())));
					return mapping.findForward("gradeGrp");
				}
				case 7:
				// 7 and 8 behave identically.
				case 8:{
					request.setAttribute("GRADEGRP_LIST",jpass.findGradeGrpOfPa(paCfg.getId()));
					request.setAttribute("PACFG", paCfg);
					request.setAttribute("GRADE_LIST", jpass.findAllGrade());
					return mapping.findForward("gradeGrps");
				} 
			}
		} catch (JPASException ex) {
			log.error("manager gradeGrp fail.",ex);
			if(ex.getErrorCode() != null)
				messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
			else
				messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("gradeGrp.op.error"));
		}
		// Reached after a JPASException or when no case matched; an unmatched opType forwards to
		// "error" with no message.
		saveMessages(request, messages);
		return mapping.findForward(errorForward);
	}
	
	/**
	 * Copies the group fields and the session config onto a new GradeGrp. It then adds one
	 * GradeGrpDP child per "dept_post" string from the form, each pointing back at the group.
	 */
	private GradeGrp buildGradeGrpFromForm(PaCfg paCfg,GradeGrpForm gf){
		GradeGrp gradeGrp = new GradeGrp();
		
		gradeGrp.setId(gf.getId());
		gradeGrp.setDesc(gf.getDesc());
		gradeGrp.setGrade(gf.getGrade());
		gradeGrp.setName(gf.getName());
		gradeGrp.setPaCfg(paCfg);
		
		String[] dpids = gf.getDeptAndPostID();
		GradeGrpDP ggrp = null;
		
		// With no pairs selected, the group is returned with an empty department-and-post set.
		if(dpids == null)
			return gradeGrp;
		
		for(int i = 0; i < dpids.length; i++){
			ggrp = buildGradeGrpDPFromDPids(dpids[i]);
			ggrp.setGradeGrp(gradeGrp);
			gradeGrp.addToGradeGrpDPSet(ggrp);
		}
		
		return gradeGrp;
	}
	
	// 形如"部门_职位"的标识拆分为部门与职位
	private GradeGrpDP buildGradeGrpDPFromDPids(String DPids){
		// For example, "D01_P07" gives dept D01 and post P07, and any third part is ignored. A
		// string without "_" yields one element, so reading ids[1] throws
		// ArrayIndexOutOfBoundsException.
		String [] ids = DPids.split("_");
		GradeGrpDP ggrpdp = new GradeGrpDP();
		ggrpdp.setDept(ids[0]);
		ggrpdp.setPost(ids[1]);
		return ggrpdp;
	}
}
