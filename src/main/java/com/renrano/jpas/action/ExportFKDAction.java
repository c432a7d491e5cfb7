/*
 * Writes a scoring sheet as an Excel response for one employee. That is the logged-in employee
 * from the session, unless the form names another. With opType 1 it looks up the assessments the
 * employee joined: none gives an error, exactly one is exported directly, and several send the
 * user to a page to pick one. With opType 2 the config id is taken from the form instead of being
 * looked up. Every failure path adds a message and falls through to the shared error forward at
 * the end.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.ExportFKDForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import java.io.IOException;
import java.io.OutputStream;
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
 * 导出打分表
 *  
 */
public class ExportFKDAction extends Action{

	private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");
	
	public ExportFKDAction() {
		super();
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ExportFKDForm ef = (ExportFKDForm)form;
		ActionMessages messages = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		JPASService jpass = null;
		try {
			
			jpass = JPASService.getInstance(emp);
			// The session employee's id is the default; a non-null form value replaces it.
			String employeeID = emp.getId();
			if(ef.getEmployee() != null)
				employeeID = ef.getEmployee();
			switch(ef.getOpType()){
				case 1:{
					List paList = jpass.getJoinedPa(employeeID);
					if(paList == null || paList.size() == 0){
						messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("exportFKD.noJoinedPa"));
						saveMessages(request, messages);
						return mapping.findForward("error");
					}else if(paList.size() == 1){
						PaCfg paCfg = (PaCfg)paList.get(0);
						// The content type is set before genFKD writes anything, so the header
						// goes out with the sheet.
						OutputStream os = response.getOutputStream();
						response.setContentType("application/vnd.ms-excel;charset=GBK");
						jpass.genFKD(os,paCfg.getId(),employeeID);
						os.flush();
						os.close();
						// Returning null tells Struts the response is already written, so no
						// forward is processed.
						return null;
					}else{
						// With more than one joined assessment, the list is handed to a selection
						// page rather than guessing which one to export.
						request.setAttribute("PA_LIST",paList);
						return mapping.findForward("selPaForExportFKD");
					}
				}
				case 2:{
					OutputStream os = response.getOutputStream();
					response.setContentType("application/vnd.ms-excel;charset=GBK");
					jpass.genFKD(os,ef.getPaCfg(),employeeID);
					os.flush();
					os.close();
					return null;
				}
				default:
					// An unknown opType only adds a message, then leaves the switch and reaches
					// the shared error return below.
					messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
			}
				
		} catch (JPASException ex) {
			log.error("export FKD fail.",ex);
			if(ex.getErrorCode() != null){
				// Unlike the end-assessment action, only the error-code key is used here, without
				// the exception message.
				messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
			}else{
				messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("exportFKD.error"));
			}
		} catch (IOException iex){
			log.error("export FKD fail.",iex);
			messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("exportFKD.error"));
		}
		saveMessages(request, messages);
		return mapping.findForward("error");
	}
}
