/*
 * Dumps a whole database table. doExportBody runs SELECT * on the table set by setParameters and
 * returns one flat list: the header cells first, then every row's cells. Each cell is padded to
 * the column's display size when no separator is set, or has the separator appended otherwise.
 * doExport writes that list into a jxl spreadsheet and folds it back into rows using the
 * columnCount that doExportBody records, so setParameters must come first.
 */
package com.renrano.jpas.service;

import com.renrano.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jxl.Workbook;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Csv视图生成器实现
 *
 */
public class CsvView implements ExportView {
    private static Log log = LogFactory.getLog(CsvView.class);
    /**
     * Table name from setParameters; it is null until then and also becomes the sheet name.
     */
    private String tableModel = null;
    private boolean exportFullList;
    private boolean includeHeader;
    /**
     * Null selects fixed-width padding; any other value is appended after every header and cell.
     */
    private String separator = null;
    /**
     * Header count from the last doExportBody; zero before the first export.
     */
    private int columnCount;

    /**
     * 获得该视图聚对应的MIME类型
     */
    public String getMimeType() {
        return "text/csv";
    }

    public void setParameters(String table, boolean include, boolean header,
            String separator) {
        tableModel = table;
        exportFullList = include;
        includeHeader = header;
        this.separator = separator;
    }

    /** 上次 doExportBody 读出的列数，按它把单元格折成行 */
    public int getColumnCount() {
        return columnCount;
    }

    /**
     * 导出数据主体使用的方法
     */
    public List doExportBody(Connection con) throws IOException {

        Statement stmt = null;
        ResultSet rs = null;
        ResultSetMetaData rsmd = null;

        List bodyList = new ArrayList();
        String columValue = "";

        try {
            stmt = con.createStatement();
            // The table name is appended verbatim to the query, so it must name a readable table;
            // every row and column is read.
            rs = stmt
                    .executeQuery(new StringBuffer().append("SELECT * FROM ")
                            .append(this.tableModel).toString());
            rsmd = rs.getMetaData();

            // 导出列头数据
            List headerList = doExportHeaders(rsmd);
            columnCount = headerList.size();
            Iterator iter = headerList.iterator();
            while (iter.hasNext()) {
                String item = (String) iter.next();
                bodyList.add(item);
            }
        } catch (SQLException ex) {
            System.out.print(ex.toString());
            // The finally block below does not cover this try, so the result set and statement are
            // closed here before the exception is rethrown as IOException.
            closeQuietly(rs, stmt);
            throw new IOException(ex.toString());
        }

        try {
            while (rs.next()) {
                for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                    int length = rsmd.getColumnDisplaySize(i);
                    // Values are fetched by column name, so when two columns share a name JDBC
                    // returns the first match for both.
                    columValue = rs.getString(rsmd.getColumnName(i));
                    if (this.separator == null) {
                        columValue = StringUtil
                                .fixFill(columValue, " ", -length);
                    } else {
                        // A SQL NULL arrives as null and is written as an empty cell, so the
                        // cell becomes just the separator.
                        columValue = new StringBuffer().append(
                                columValue == null ? "" : columValue).append(this.separator)
                                .toString();
                    }
                    // Cells stay flat and row-major after the headers: a 3-column table with 2
                    // rows yields 3 + 6 = 9 entries.
                    bodyList.add(columValue);
                }
            }
            return bodyList;
        } catch (SQLException ex1) {
            // A failure while reading rows is printed and swallowed; the finally block closes the
            // resources and the cells read so far are returned.
            System.out.print(ex1.toString());
        } finally {
            closeQuietly(rs, stmt);
        }

        return bodyList;
    }

    /**
     * Each close has its own try, so a failing result-set close still lets the statement close.
     */
    private static void closeQuietly(ResultSet rs, Statement stmt) {
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (SQLException ex) {
        }
        try {
            if (stmt != null) {
                stmt.close();
            }
        } catch (SQLException ex) {
        }
    }

    /**
     * Builds one header cell per column with the same padding or separator rule as the body and
     * prints them joined to standard output. On an SQLException it returns the headers gathered so
     * far.
     */
    public List doExportHeaders(ResultSetMetaData rsmd) {
        List headerList = new ArrayList();
        StringBuffer sb = new StringBuffer();
        try {
            for (int i = 1; i <= rsmd.getColumnCount(); i++) {

                String columName = rsmd.getColumnName(i);
                int length = rsmd.getColumnDisplaySize(i);
                if (this.separator == null) {
                    columName = StringUtil.fixFill(columName, " ", -length);
                } else {
                    columName = new StringBuffer().append(
                            columName).append(this.separator).toString();
                }
                sb.append(columName);
                headerList.add(columName);
            }
        } catch (SQLException ex1) {
            System.out.print(ex1.toString());
        }
        System.out.println(sb);

        return headerList;
    }

    /**
     * 生成excel文件
     * 
     * @param con 数据库连接
     * @param filePath 生成文件路径
     * @throws IOException 异常
     * @throws BiffException 异常
     */
    public void doExport(Connection con, String filePath) throws IOException,
    BiffException, WriteException {

        List cells = doExportBody(con);

        // 开始制作文档
        WritableWorkbook wb = Workbook.createWorkbook(new FileOutputStream(
                filePath));
        WritableSheet wSheet = wb.createSheet(this.tableModel, 10);

        Label label;
        try {
            // 增加title和数据：doExportBody 的单元格按列数折成行
            for (int i = 0; i < cells.size(); i++) {
                // Cell i lands in column i % columnCount and row 1 + i / columnCount, leaving row
                // 0 empty; with 3 columns, entry 4 goes to column 1, row 2.
                label = new Label(i % columnCount, 1 + i / columnCount, (String) cells.get(i));
                wSheet.addCell(label);
            }
        } catch (WriteException e) {
        }

        // 写入到excel文件中
        WritableFont wfc = new WritableFont(WritableFont.ARIAL,
                255, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE,
                Colour.BLACK);
        new WritableCellFormat(wfc);

        wb.write();
        wb.close();

    }

    public void doImport(Connection con, String filePath) throws IOException,
    BiffException {
        // The body query runs but its result is discarded; the file gets one empty sheet named
        // after the table.
        doExportBody(con);

        // 开始制作文档
        WritableWorkbook wb = Workbook.createWorkbook(new File(filePath));
        wb.createSheet(this.tableModel, 1);
        wb.write();
        try {
            wb.close();
        } catch (WriteException e) {
            throw new IOException(e.toString());
        }
    }

}
