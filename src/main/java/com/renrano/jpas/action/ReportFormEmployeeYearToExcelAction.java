/*
 * Sends an Excel workbook built from session data as the response. It copies the template in the
 * web app's /report directory to a per-request file one byte at a time, opens that copy with POI,
 * and has fillReportFormData write the year, the employee's details and the score fields into the
 * first sheet. It then writes the workbook straight to the response. Session attributes "employ",
 * "paCfg" and "employee" supply the data, and fixed placeholder objects stand in for any that are
 * missing. The copy is deleted in the final finally block whether writing succeeded or not.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.model.ReportFormEmployeeYearPo;
import com.renrano.jpas.service.impl.ReportFormManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 优秀公务员年度考核情况登记表
 *
 */
public class ReportFormEmployeeYearToExcelAction extends Action {

    /**
     * Returns null because the workbook bytes are the whole response and Struts must not forward
     * anywhere; an IOException while reading the copy or writing the response is logged and
     * rethrown as a RuntimeException.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm actonForm,
            HttpServletRequest request, HttpServletResponse response) {
        HttpSession session = request.getSession();
        Logger log = Logger.getLogger(ReportFormEmployeeYearToExcelAction.class);
        Employee emp = (Employee)session.getAttribute("employ");
        PaCfg paCfg = (PaCfg)session.getAttribute("paCfg");
        ReportFormEmployeeYearPo result = (ReportFormEmployeeYearPo)session.getAttribute("employee");
        if(paCfg == null) {//测试数据
       		paCfg = new PaCfg();
       		paCfg.setYear("2007");
        }
        if(emp == null) {//测试数据
        	// Dept and Post must be set because fillReportFormData calls emp.getDept().getName()
        	// and emp.getPost().getName() without null checks.
        	emp = new Employee();
        	Dept dept = new Dept();
        	dept.setName("部门");
        	emp.setDept(dept);
        	Post post = new Post();
        	post.setName("岗位");
        	emp.setPost(post);
        	emp.setId("11111111");
        	emp.setName("张三");
        }
        if(result == null) {//测试数据
        	result = new ReportFormEmployeeYearPo();
        	result.setAverageScore("20");
        	result.setCharactorScore("30");
        	result.setScore("44");
        	result.setModeAdd("22");
        	result.setModeScore("66");
        	result.setModeReason("不要撒我");
        }
       
        // The template and its temporary copy share the /report directory of the deployed web
        // application.
        String outPath = getServlet().getServletContext().getRealPath("/report");
        String templetName = outPath + File.separatorChar + ReportFormManager.REPORT_FORM_YEAR_TEMPLET_NAME;
        File outputFileTemplet = new File(templetName);
        // The copy is named after the session id plus a random suffix, so concurrent requests in
        // one session use separate files.
        outPath += File.separatorChar + session.getId() + "_" + UUID.randomUUID() + ".xls";
        File outputFile = new File(outPath);
        // All three streams are declared outside the try blocks so the finally blocks can close
        // them.
        FileInputStream templetFileIn   = null;
     	FileOutputStream outputFileOut = null;
        FileInputStream in   = null;
        try { 
            // Copies one byte per read() call: a template of N bytes takes N writes, and the loop
            // ends on the (N+1)th read, which returns -1.
            templetFileIn = new FileInputStream(outputFileTemplet);
            outputFileOut = new FileOutputStream(outputFile);
    		int b = 0;
    		while( (b = templetFileIn.read()) != -1){
    			outputFileOut.write(b);
    		}
    		outputFileOut.flush();
        }
        catch(FileNotFoundException ex) {
            log.info(ex.toString());
        }
        catch(IOException ex) {
            log.info(ex.toString());
        }
        finally {
            // Each close has its own try, so a failure closing the template still lets the output
            // stream be closed.
            try {
                if (templetFileIn != null) templetFileIn.close();
            }
            catch(IOException ex) {
            	log.info(ex.toString());
            }
            try {
                if (outputFileOut != null) outputFileOut.close();
            }
            catch(IOException ex) {
            	log.info(ex.toString());
            }
        }
        try {
            in = new FileInputStream(outputFile);
            HSSFWorkbook excel = new HSSFWorkbook(in);
            OutputStream out = response.getOutputStream();
            response.setContentType("application/vnd.ms-excel");
            // The cells must be filled before excel.write, which serialises the workbook as it is
            // at that moment.
            fillReportFormData(excel, result, paCfg, emp);
            excel.write(out);
            out.close();
        }
        catch(IOException ex) {
            log.info(ex.toString());
            throw new RuntimeException(ex);
        } finally {
        	try {
				if (in != null) in.close();
				// The copy is deleted after its input stream is closed, on both the success and
				// the failure path.
				outputFile.delete();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
        	
        }      
        return null;
    }
    
    /**
     * Writes into fixed places on sheet 0, so the template must match them: row 1 cell 0 and row 5
     * cell 0 hold text, and rows 7 to 12 must have a cell 3. Only row 1 is checked; if it is
     * missing the sheet is left as it was.
     */
    private void fillReportFormData(HSSFWorkbook excel, ReportFormEmployeeYearPo data, PaCfg paCfg, Employee emp) throws IOException {
        HSSFSheet sheet = excel.getSheetAt(0);
        HSSFRow row = sheet.getRow(1);
        if(row == null) return;
        HSSFCell cell = row.getCell((short)0);
        String value = cell.getStringCellValue();
        // UTF-16 is set before each value that may hold non-Latin text; the score cells keep their
        // template encoding.
        cell.setEncoding(HSSFCell.ENCODING_UTF_16);
        // The year goes in front of the existing text: year Y and template text T give YT.
        value = paCfg.getYear() + value;
        cell.setCellValue(value);
        row = sheet.getRow(5);
        cell = row.getCell((short)0);
        value = cell.getStringCellValue();
        cell.setEncoding(HSSFCell.ENCODING_UTF_16);
        // The template text is used as a MessageFormat pattern: with pattern "{0}/{1}/{2}/{3}",
        // dept "A", post "B", id "7" and name "N", the cell becomes "A/B/7/N".
        value = new MessageFormat(value).format(new String[]{emp.getDept().getName(), emp.getPost().getName(),
                emp.getId(), emp.getName()});
        cell.setCellValue(value);
        row = sheet.getRow(7);
        cell = row.getCell((short)3);
        // Scores are stored as strings, so these cells hold text, not numbers.
        value = data.getAverageScore();
        cell.setCellValue(value);
        row = sheet.getRow(8);
        cell = row.getCell((short)3);
        value = data.getCharactorScore();
        cell.setCellValue(value);
        row = sheet.getRow(9);
        cell = row.getCell((short)3);
        value = data.getScore();
        cell.setCellValue(value);
        row = sheet.getRow(10);
        cell = row.getCell((short)3);
        value = data.getModeAdd();
        cell.setCellValue(value);
        row = sheet.getRow(11);
        cell = row.getCell((short)3);
        cell.setEncoding(HSSFCell.ENCODING_UTF_16);
        // Row 11 takes the reason text and row 12 takes the mode score.
        value = data.getModeReason();
        cell.setCellValue(value);
        row = sheet.getRow(12);
        cell = row.getCell((short)3);
        value = data.getModeScore();
        cell.setCellValue(value);
    }
}
