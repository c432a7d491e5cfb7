/*
 * Streams an .xls report for the session's department and assessment configuration. The style
 * object from JPASService writes a head template into a new workbook, and cell 0 of rows 0 and 1
 * is then filled with the title and the department name. One bordered eight-column row is appended
 * per entry of the session "list", column 0 is merged downward where getCount is positive, and the
 * scale column is summed. The style then appends the foot, the sum goes into it, and the workbook
 * is written to the response; checked failures are logged and, when still possible, turned into a
 * 500 response.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.ReportFormFirst;
import com.renrano.jpas.service.JPASService;
import com.renrano.jpas.service.ReportFormStyleInterface;
import com.renrano.jpas.service.impl.ReportFormManager;
import com.renrano.util.KingReeExcelTool;
import com.renrano.util.ValueCount;

import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.Region;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReportFormToExcelAction
    extends Action
{

    public ReportFormToExcelAction()
    {
    }

    /**
     * Returns null on every path, so Struts performs no forward: on success the response body
     * already holds the workbook, and on failure reportFailure has handled the response.
     */
    public ActionForward execute(ActionMapping actionmapping, ActionForm actionform, HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
    {
        Logger logger = LogManager.getLogger(getClass());
        HttpSession httpsession = httpservletrequest.getSession();
        Employee employee = (Employee)httpsession.getAttribute("COM.RENRANO.JAPS.USER");
        // The entries to print, the department and the configuration are all read from the
        // session, so an earlier request must have stored them under these keys.
        ValueCount valuecount = (ValueCount)httpsession.getAttribute("list");
        Dept dept = (Dept)httpsession.getAttribute("dept");
        PaCfg pacfg = (PaCfg)httpsession.getAttribute("paCfg");
        try
        {
            JPASService jpasservice = JPASService.getInstance(employee);
            // The style decides the head and foot layout and this method only fills cells inside
            // them, so the row positions used below depend on what createHead and createFoot
            // build.
            ReportFormStyleInterface reportformstyleinterface = jpasservice.getReportFormStyle(ReportFormManager.REPORT_FORM_NAME);
            OutputStream outputstream = null;
            try
            {
                outputstream = httpservletresponse.getOutputStream();
                HSSFWorkbook hssfworkbook = new HSSFWorkbook();
                // createHead must run before the sheet is read, because getSheetAt(0), getRow(0)
                // and getRow(1) all expect the rows it writes.
                reportformstyleinterface.createHead(hssfworkbook);
                httpservletresponse.setContentType("application/vnd.ms-excel");
                HSSFSheet hssfsheet = hssfworkbook.getSheetAt(0);
                // getLastRowNum is zero-based, so after the increment below indexRow is the first
                // row beneath the head; for example, a head on rows 0 to 3 gives 3, and data
                // starts on row 4.
                int indexRow = hssfsheet.getLastRowNum();
                HSSFRow hssfrow = null;
                HSSFCell hssfcell = null;
                String value = "";
                hssfrow = hssfsheet.getRow(0);
                hssfcell = hssfrow.getCell((short)0);
                value = hssfcell.getStringCellValue();
                String titleValue[] = {pacfg.getYear().trim(), pacfg.getMonthSeason().toString().trim()};
                // Row 0, cell 0 of the head holds a MessageFormat pattern: {0} becomes the trimmed
                // year and {1} the trimmed month or season of the configuration.
                String title = MessageFormat.format(value.toString(), titleValue);
                // Encoding 1 is UTF-16 in this POI API, so non-Latin text written to the cell is
                // stored intact; every text cell below sets it for the same reason.
                hssfcell.setEncoding((short)1);
                hssfcell.setCellValue(title);
                hssfrow = hssfsheet.getRow(1);
                hssfcell = hssfrow.getCell((short)0);
                value = hssfcell.getStringCellValue();
                hssfcell.setEncoding((short)1);
                // The department name is appended to the label already in row 1, cell 0, and the
                // combined text is trimmed; no placeholder is used here.
                hssfcell.setCellValue((new StringBuffer(String.valueOf(value.toString()))).append(dept.getName()).toString().trim());
                HSSFFont hssffont = KingReeExcelTool.createFont((short)12, "\u5B8B\u4F53", hssfworkbook);
                HSSFCellStyle hssfcellstyle = KingReeExcelTool.createStyle(hssffont, (short)1, hssfworkbook);
                // Border style 1 is the thin border in HSSFCellStyle, and setting all four sides
                // outlines every data cell.
                hssfcellstyle.setBorderBottom((short)1);
                hssfcellstyle.setBorderLeft((short)1);
                hssfcellstyle.setBorderRight((short)1);
                hssfcellstyle.setBorderTop((short)1);
                indexRow++;
                double total = 0;
                int j = 0;
                // Runs once per entry and stops when j reaches the list size; an empty list writes
                // no data rows and leaves total at 0.
                do
                {
                    if(j >= valuecount.size())
                        break;
                    short cellNum = 0;
                    ReportFormFirst reportformfirst = (ReportFormFirst)valuecount.get(j);
                    hssfrow = hssfsheet.createRow(indexRow);
                    String sortname = reportformfirst.getSortname();
                    int count = valuecount.getCount(sortname);
                    if(count > 0)
                    {
                        // With a positive count, column 0 is merged from this row through count
                        // further rows, count + 1 rows in all; for example, at row 4 with a count
                        // of 2, rows 4 to 6 show a single sort name cell.
                        Region region = new Region(indexRow, cellNum, indexRow + count, cellNum);
                        hssfsheet.addMergedRegion(region);
                    }
                    // Columns 0 to 7 receive sortname, indname, scale, description, deptments,
                    // self_score, score and or_score in that order, each trimmed and given the
                    // bordered style.
                    hssfcell = hssfrow.createCell(cellNum);
                    hssfcell.setEncoding((short)1);
                    hssfcell.setCellValue(sortname.trim());
                    hssfcell.setCellStyle(hssfcellstyle);
                    cellNum++;
                    String indName = reportformfirst.getIndname();
                    hssfcell = hssfrow.createCell(cellNum);
                    hssfcell.setEncoding((short)1);
                    hssfcell.setCellValue(indName.trim());
                    hssfcell.setCellStyle(hssfcellstyle);
                    cellNum++;
                    String scale = reportformfirst.getScale();
                    hssfcell = hssfrow.createCell(cellNum);
                    hssfcell.setEncoding((short)1);
                    hssfcell.setCellValue(scale.trim());
                    hssfcell.setCellStyle(hssfcellstyle);
                    cellNum++;
                    // The scale text must parse as a double; its value adds to the total that is
                    // later placed under the scale column in the foot.
                    total += Double.valueOf(scale).doubleValue();
                    String description = reportformfirst.getDescription();
                    hssfcell = hssfrow.createCell(cellNum);
                    hssfcell.setEncoding((short)1);
                    hssfcell.setCellValue(description.trim());
                    hssfcell.setCellStyle(hssfcellstyle);
                    cellNum++;
                    String deptments = reportformfirst.getDeptments();
                    hssfcell = hssfrow.createCell(cellNum);
                    hssfcell.setEncoding((short)1);
                    hssfcell.setCellValue(deptments.trim());
                    hssfcell.setCellStyle(hssfcellstyle);
                    cellNum++;
                    String selfScore = reportformfirst.getSelf_score();
                    hssfcell = hssfrow.createCell(cellNum);
                    hssfcell.setEncoding((short)1);
                    hssfcell.setCellValue(selfScore.trim());
                    hssfcell.setCellStyle(hssfcellstyle);
                    cellNum++;
                    String score = reportformfirst.getScore();
                    hssfcell = hssfrow.createCell(cellNum);
                    hssfcell.setEncoding((short)1);
                    hssfcell.setCellValue(score.trim());
                    hssfcell.setCellStyle(hssfcellstyle);
                    cellNum++;
                    String orScore = reportformfirst.getOr_score();
                    hssfcell = hssfrow.createCell(cellNum);
                    hssfcell.setEncoding((short)1);
                    hssfcell.setCellValue(orScore.trim());
                    hssfcell.setCellStyle(hssfcellstyle);
                    cellNum++;
                    indexRow++;
                    j++;
                } while(true);
                reportformstyleinterface.createFoot(hssfworkbook);
                // the total of the scale column goes into the foot, two rows above the last one
                hssfrow = hssfsheet.getRow(hssfsheet.getLastRowNum() - 2);
                // Column 2 is the scale column of the data rows, so the sum lines up beneath the
                // values it adds, and it is stored as a number rather than text.
                hssfcell = hssfrow.createCell((short)2);
                hssfcell.setCellValue(new Double(total).doubleValue());
                // The workbook is serialized in one write, only after every data cell and the foot
                // are in place.
                hssfworkbook.write(outputstream);
                outputstream.close();
            }
            catch(IOException ioexception)
            {
                // An IOException from obtaining the stream or writing the workbook lands here.
                reportFailure(httpservletresponse, logger, ioexception);
            }
        }
        catch(JPASException jpasexception)
        {
            // A JPASException from getInstance or getReportFormStyle lands here, before anything
            // is written.
            reportFailure(httpservletresponse, logger, jpasexception);
        }
        return null;
    }

    /**
     * Logs the exception with its stack trace and, if the response is not yet committed, replaces
     * it with a 500 status; once bytes have been flushed the status can no longer change, so only
     * the log entry remains.
     */
    private void reportFailure(HttpServletResponse httpservletresponse, Logger logger, Exception exception)
    {
        logger.error(exception.toString(), exception);
        if(!httpservletresponse.isCommitted())
        {
            try
            {
                // A failure of sendError itself is only logged, so reportFailure never throws.
                httpservletresponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
            catch(IOException ioexception)
            {
                logger.error(ioexception.toString(), ioexception);
            }
        }
    }

}
