/*
 * Seeds a database through JDBC with departments, posts, employees, appraisal configurations,
 * papers, indicators and scores, then drives each report and chart screen through one
 * administrator browser session. setUp first deletes any leftover seed rows, runs every FIXTURE
 * statement in order, and only then logs on, so the shared browser b exists before any test runs;
 * tearDown deletes the same rows again. Each test opens a screen through its menu link, posts its
 * selections and checks the HTML with assertHas. It then either downloads the export and flattens
 * it with excel, or fetches the chart image with assertChart. The expected figures are derived
 * from the fixture rows, so changing a fixture value means changing the matching expected strings.
 */
package com.renrano.jpas.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrano.jpas.JpasTestSupport;
import com.renrano.jpas.WebTestSupport;
import com.renrano.jpas.WebTestSupport.Browser;
import com.renrano.jpas.service.JPASService;
import com.renrano.jpas.service.impl.ReportFormManager;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 分析图与报表（J32-J38）：以管理员登录，从主菜单打开报表画面，选择考核与部门等生成报表，
 * 再打开导出的 Excel 或图片。数据（编号以 RS 或 812 开头）由 JDBC 直接写入，结束时删除。
 */
public class ReportScreensTest {

    /**
     * Statements run in array order, so each row is inserted after the rows it names by id, such
     * as departments before posts and configurations before scopes. Every numeric id lies between
     * 8120000 and 8129999 and every text id starts with RS or is one of the three 812 posts, which
     * is what clean deletes; a row outside those ranges would outlive teardown. Indicator scales
     * and jpas_ins and jpas_orins scores appear divided by ten (scale 300 as 30.0, score 430 as
     * 43.0), while jpas_mins and jpas_scor values appear as stored.
     */
    private static final String[] FIXTURE = {
        "insert into jpas_dept (id, name, parent, can_new_pa, status, level, sort) values"
            + " ('RSD1', 'RS一部', '0001', 1, 1, 2, 1), ('RSD2', 'RS二部', 'RSD1', 1, 1, 3, 2)",
        "insert into jpas_post (id, name, level, revise, repflag, status, dept) values"
            + " ('8120001', 'RS岗甲', 1, 2, 2, 1, 'RSD1'), ('8120002', 'RS经理', 2, 2, 2, 1, 'RSD1'),"
            + " ('8120003', 'RS副经理', 2, 2, 2, 1, 'RSD2')",
        "insert into jpas_empl (id, name, dept, post, type, status, icid, passwd, level) values"
            + " ('RSE1', 'RS张一', 'RSD1', '8120001', 1, 1, '0', 'x', 1),"
            + " ('RSE2', 'RS李二', 'RSD1', '8120001', 1, 1, '0', 'x', 1),"
            + " ('RSE3', 'RS赵三', 'RSD1', '8120001', 1, 1, '0', 'x', 1),"
            + " ('RSM1', 'RS王经理', 'RSD1', '8120002', 1, 1, '0', 'x', 1),"
            + " ('RSM2', 'RS钱副经理', 'RSD2', '8120003', 1, 1, '0', 'x', 1)",
        "insert into jpas_pacfg (id, name, `desc`, year, month_season, type, status, remain_os, revise, rep_flag,"
            + " pause_flag, creator) values (8120001, 'RS一季度考核', 'RS', '2026', 1, 3, 1, 0, 2, 2, 2, 'admin'),"
            + " (8120002, 'RS年度考核', 'RS', '2026', 12, 1, 1, 0, 2, 2, 2, 'admin')",
        "insert into jpas_scop (id, dept, pa_cfg, post) values (8120001, 'RSD1', 8120001, '8120001'),"
            + " (8120002, 'RSD1', 8120001, '8120002'), (8120003, 'RSD1', 8120001, '0000')",
        "insert into jpas_sort (id, name, patid, remark, sort) values (8120001, 'RS类别', 0, '', 1)",
        "insert into jpas_paper (id, name, pa_cfg, remark, type) values (8120001, 'RS主观表', 8120001, '', '1'),"
            + " (8120002, 'RS量化表', 8120001, '', '2')",
        "insert into jpas_pind (id, `desc`, disp_no, name, paper, scale, sort) values"
            + " (8120001, 'RS标准一', 1, 'RS指标一', 8120001, 500, 8120001),"
            + " (8120002, 'RS标准二', 2, 'RS指标二', 8120001, 500, 8120001),"
            + " (8120003, 'RS量化标准一', 1, 'RS量化一', 8120002, 300, 8120001),"
            + " (8120004, 'RS量化标准二', 2, 'RS量化二', 8120002, 200, 8120001)",
        "insert into jpas_calt (id, `desc`, expression, name) values (8120001, '', 'RSA*0.6+RSB*0.4', 'RS模板')",
        "insert into jpas_asscfg (id, cal_template, dept, metrical_paper, pa_cfg, post, subjective_paper) values"
            + " (8120001, 8120001, 'RSD1', 8120002, 8120001, '8120001', 8120001),"
            + " (8120002, 8120001, 'RSD1', null, 8120001, '0000', 8120001),"
            + " (8120003, 8120001, 'RSD1', null, 8120002, '8120001', null)",
        "insert into jpas_assgrp (id, ass_cfg, name, scale, show_inds) values"
            + " (8120001, 8120001, 'RS同事组', 60, '8120001,8120002'), (8120002, 8120001, 'RS领导组', 40, '8120001'),"
            + " (8120003, 8120002, 'RS部门组', 100, '8120001,8120002')",
        "insert into jpas_assgdp (id, ass_grp, dept, post) values (8120001, 8120003, 'RSD2', '8120003')",
        "insert into jpas_ins (id, dept, employee, indicator, pa_cfg, post, score) values"
            + " (8120001, 'RSD1', 'RSE1', 8120001, 8120001, '8120001', 450),"
            + " (8120002, 'RSD1', 'RSE1', 8120002, 8120001, '8120001', 400),"
            + " (8120003, 'RSD1', 'RSE2', 8120001, 8120001, '8120001', 380),"
            + " (8120004, 'RSD1', 'RSE2', 8120002, 8120001, '8120001', 420),"
            + " (8120005, 'RSD1', null, 8120001, 8120001, '0000', 430),"
            + " (8120006, 'RSD1', null, 8120002, 8120001, '0000', 410)",
        "insert into jpas_orins (id, dept, employee, indicator, pa_cfg, post, score) values"
            + " (8120001, 'RSD1', null, 8120001, 8120001, '0000', 440),"
            + " (8120002, 'RSD1', null, 8120002, 8120001, '0000', 400)",
        "insert into jpas_self (id, employee, indicator, pa_cfg, score) values (8120001, 'RSE1', 8120001, 8120001, 480)",
        "insert into jpas_mins (id, dept, employee, indicator, pa_cfg, post, score) values"
            + " (8120001, 'RSD1', 'RSE1', 8120003, 8120001, '8120001', 25),"
            + " (8120002, 'RSD1', 'RSE1', 8120004, 8120001, '8120001', 18),"
            + " (8120003, 'RSD1', 'RSE2', 8120003, 8120001, '8120001', 27),"
            + " (8120004, 'RSD1', 'RSE2', 8120004, 8120001, '8120001', 15)",
        "insert into jpas_scor (id, dept, employee, grade, mod_add, mod_paper_score, mod_reason, mod_score,"
            + " org_paper_score, pa_cfg, paper_score, post, score) values"
            + " (8120001, 'RSD1', 'RSE1', '优', 2, 85, 'RS表现突出', 90, 86, 8120001, 86, '8120001', 88),"
            + " (8120002, 'RSD1', 'RSE2', '良', 0, 79, null, 80, 81, 8120001, 81, '8120001', 80),"
            + " (8120003, 'RSD1', 'RSM1', '优', 1, 91, 'RS管理有方', 93, 92, 8120001, 92, '8120002', 92),"
            + " (8120004, 'RSD2', 'RSM2', '良', 0, 84, null, 85, 85, 8120001, 85, '8120003', 85),"
            + " (8120005, 'RSD1', 'RSE1', '优', 3, 88, 'RS年度优秀', 91, 88, 8120002, 88, '8120001', 88),"
            + " (8120006, 'RSD1', 'RSE2', '良', 0, 82, null, 82, 82, 8120002, 82, '8120001', 82)",
        "insert into jpas_tps (id, ass_grp, employee, indicator, pa_cfg, prsn_count, score_sum) values"
            + " (8120001, 8120001, 'RSE1', 8120001, 8120001, 2, 900), (8120002, 8120002, 'RSE1', 8120001, 8120001, 1, 450),"
            + " (8120003, 8120001, 'RSE2', 8120001, 8120001, 2, 760), (8120004, 8120002, 'RSE2', 8120001, 8120001, 1, 380)",
    };

    /**
     * Tables cleared by numeric id range; jpas_pacfg comes last, so rows that name a configuration
     * are deleted before the configuration itself.
     */
    private static final String[] NUMBERED = {"jpas_scop", "jpas_sort", "jpas_paper", "jpas_pind", "jpas_calt",
        "jpas_asscfg", "jpas_assgrp", "jpas_assgdp", "jpas_ins", "jpas_orins", "jpas_self", "jpas_mins", "jpas_scor",
        "jpas_tps", "jpas_pacfg"};

    /**
     * A single session shared by every test and helper; status and body always describe the last
     * request, so they must be read right after it.
     */
    private static Browser b;

    @BeforeClass
    public static void setUp() throws Exception {
        WebTestSupport.baseUrl();
        // Clearing first removes rows left by a run that stopped before tearDown, which could
        // otherwise collide with the fixed ids inserted below.
        clean();
        Connection c = connect();
        try {
            Statement st = c.createStatement();
            for (String sql : FIXTURE) {
                // A failing statement throws out of setUp, so no test runs and the browser is
                // never logged on; rows already inserted stay until the next clean.
                st.executeUpdate(sql);
            }
        } finally {
            c.close();
        }
        // Logging on after the inserts lets every screen loaded in this session see the seeded
        // departments and configurations.
        b = WebTestSupport.logonAdmin();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        clean();
    }

    private static Connection connect() throws Exception {
        // The URL has no default and must be supplied as a system property; user and password fall
        // back to defaults when unset.
        return DriverManager.getConnection(System.getProperty("jpas.db.url"),
                System.getProperty("jpas.db.user", "root"), System.getProperty("jpas.db.password", ""));
    }

    private static void clean() throws Exception {
        Connection c = connect();
        try {
            Statement st = c.createStatement();
            for (String t : NUMBERED) {
                // 8129999 lies inside this range but no fixture row uses it, which is why j37 can
                // post it as a configuration that does not exist.
                st.executeUpdate("delete from " + t + " where id between 8120000 and 8129999");
            }
            // Employees go before their posts and posts before their departments, the reverse of
            // insert order; only RS-prefixed ids and the three listed post ids are touched.
            st.executeUpdate("delete from jpas_empl where id like 'RS%'");
            st.executeUpdate("delete from jpas_post where id in ('8120001', '8120002', '8120003')");
            st.executeUpdate("delete from jpas_dept where id like 'RSD%'");
        } finally {
            c.close();
        }
    }

    /** 从主菜单打开画面：菜单中有这个链接，打开后是 200 */
    private static String fromMenu(String link) throws Exception {
        String menu = b.get("/index.jsp");
        assertTrue(menu, menu.contains(link));
        // The link is matched literally against the menu HTML, where an ampersand is written
        // escaped, and unescaped before the request; none of the links used here contain one, so
        // for them the replace changes nothing.
        String page = b.get(link.replace("&amp;", "&"));
        assertEquals(page, 200, b.status);
        return page;
    }

    /**
     * Each text must occur verbatim, and the failure message carries the whole page. On excel
     * output, matching across | separators checks whole adjacent cells in order.
     */
    private static void assertHas(String page, String... texts) {
        for (String t : texts) {
            assertTrue(t + " in " + page, page.contains(t));
        }
        // Besides the listed texts, any occurrence of ??? fails the check, for HTML and flattened
        // sheets alike.
        assertTrue(page, !page.contains("???"));
    }

    /** 以浏览器的会话下载（GET 时 namesAndValues 为空）并返回原始字节 */
    private static byte[] download(String path, String... namesAndValues) throws Exception {
        // namesAndValues is read as name, value, name, value; an empty array means a plain GET.
        if (namesAndValues.length > 0) {
            b.post(path, namesAndValues);
        } else {
            b.get(path);
        }
        assertEquals(path, 200, b.status);
        // Raw response bytes, so binary workbooks and images reach the caller unchanged.
        return b.body;
    }

    /** 打开下载的 Excel 工作簿，返回第一个工作表的全部单元格文字（每行一行，单元格以 | 分隔） */
    private static String excel(byte[] bytes) throws Exception {
        // Only the first sheet is read; bytes that are not a binary Excel workbook make
        // HSSFWorkbook throw, which fails the test.
        HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(bytes)).getSheetAt(0);
        StringBuilder sb = new StringBuilder();
        // getLastRowNum is the index of the last row, hence the inclusive bound; rows never
        // created come back null and add only a newline.
        for (int r = 0; r <= sheet.getLastRowNum(); r++) {
            HSSFRow row = sheet.getRow(r);
            // Every position up to getLastCellNum gets a | even when the cell is absent, so fields
            // keep their column positions; a row holding 1 and x with one empty cell between them
            // begins 1.0||x.
            for (short i = 0; row != null && i <= row.getLastCellNum(); i++) {
                HSSFCell cell = row.getCell(i);
                if (cell != null) {
                    // Numeric cells print through String.valueOf(double), so 25 becomes 25.0, the
                    // form every expected number here uses; other cells are read as strings.
                    sb.append(cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC
                            ? String.valueOf(cell.getNumericCellValue()) : cell.getStringCellValue());
                }
                sb.append('|');
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    /** 分析图页中的图片（DisplayChart）是一张 PNG */
    private static void assertChart(String page) throws Exception {
        // Takes the first DisplayChart link; the file name runs until a quote or a space.
        Matcher m = Pattern.compile("/servlet/DisplayChart\\?filename=([^\" ]+)").matcher(page);
        assertTrue(page, m.find());
        byte[] png = download("/servlet/DisplayChart?filename=" + m.group(1));
        // Bytes 1 to 3 of a PNG signature spell PNG, and the length floor rejects an empty or
        // short body; byte 0 is not checked.
        assertTrue(png.length > 100 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
    }

    /**
     * The department chart uses configuration 8120001 with RSD1, whose asscfg row for post 0000
     * has a subjective paper; both indicators are posted under the repeated name IndicatorId.
     */
    @Test
    public void j32Charts() throws Exception {
        String page = fromMenu("/result/chart.jsp");
        assertHas(page, "deptRptAction.do", "empRptAction.do", "name=\"IndicatorId\"", "RS一部", "value=\"8120001\"");
        // 机构指标得分分析：部门自身（岗位 0000）有主观考核表
        page = b.post("/deptRptAction.do", "method", "1", "paCfg", "8120001", "dept", "RSD1",
                "IndicatorId", "8120001", "IndicatorId", "8120002");
        assertChart(page);
        // 职员间对比分析：两名职员
        page = b.post("/empRptAction.do", "method", "2", "paCfg", "8120001", "employee", "RSE1", "employee", "RSE2");
        assertChart(page);
        // 未知的图表类型
        page = b.post("/deptRptAction.do", "method", "9", "paCfg", "8120001");
        assertHas(page, "操作失败");
    }

    /**
     * RSE1 has jpas_mins scores 25 and 18 on indicators scaled 300 and 200, exported as 30.0|25.0
     * and 20.0|18.0; its jpas_scor row supplies the reason RS表现突出 and mod_score 90.
     */
    @Test
    public void j33EmployeeExamination() throws Exception {
        String page = fromMenu("/pacfgDeptPostAction.do?input=employeeView");
        assertHas(page, "employeeViewAction.do", "name=\"deptId\"", "name=\"paCfgId\"");
        page = b.post("/employeeViewAction.do", "paCfgId", "8120001", "deptId", "RSD1");
        assertHas(page, "RS张一", "RS李二", "RS王经理", "employExamineAction.do?empeeId=RSE1&paCfgId=8120001");
        page = b.get("/employExamineAction.do?empeeId=RSE1&paCfgId=8120001");
        assertHas(page, "RS张一", "RS量化一", "RS量化二", "RS表现突出", "2026", "employExamToXLSAction.do",
                "name=\"month\" value=\"1\"");
        // 提交页面上导出表单的各项
        List<String> fields = new ArrayList<String>();
        // Collects every hidden input after the export form's action, in page order, into one flat
        // name, value list so it can go straight to download as pairs.
        Matcher m = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"")
                .matcher(page.substring(page.indexOf("employExamToXLSAction.do")));
        while (m.find()) {
            fields.add(m.group(1));
            fields.add(m.group(2));
        }
        // Twenty entries means ten hidden fields; adding or removing a hidden input in the export
        // form changes this count.
        assertEquals(fields.toString(), 20, fields.size());
        String xls = excel(download("/employExamToXLSAction.do", fields.toArray(new String[0])));
        assertHas(xls, "2026年1月", "RS张一", "RS量化一|RS量化标准一|30.0|25.0", "RS量化二|RS量化标准二|20.0|18.0",
                "RS表现突出", "90.0");
        // 没有成绩的部门
        page = b.post("/employeeViewAction.do", "paCfgId", "8120002", "deptId", "RSD2");
        // jpas_scor has no row for configuration 8120002 in RSD2.
        assertHas(page, "查询没有数据");
    }

    /**
     * The RS一部 page uses the department-level rows with post 0000: jpas_ins scores 430 and 410
     * appear as 43.0 and 41.0, jpas_orins scores 440 and 400 as 44.0 and 40.0, and indicator scale
     * 500 as 50.0.
     */
    @Test
    public void j34DeptReportForm() throws Exception {
        String page = fromMenu("/pacfgDeptPostAction.do?input=reportForm");
        assertHas(page, "reportFormAction.do", "name=\"deptId\"", "name=\"paCfgId\"");
        page = b.post("/reportFormAction.do", "paCfgId", "8120001", "deptId", "RSD1");
        assertHas(page, "RS一部", "RS指标一", "RS指标二", "RS二部", "43.0", "reportFormToExcelAction.do");
        // No parameters are sent, so the export relies on the reportFormAction post just made in
        // this session and must follow it.
        String xls = excel(download("/reportFormToExcelAction.do"));
        assertHas(xls, "2026年1月", "RS一部", "被考核部门:", "考核类别|考核项目|考核标准分", "合计",
                "RS类别|RS指标一|50.0|RS标准一|RS二部|48.0|43.0|44.0",
                "RS指标二|50.0|RS标准二|RS二部|0.0|41.0|40.0");
        // 部门没有主观考核表
        page = b.post("/reportFormAction.do", "paCfgId", "8120001", "deptId", "RSD2");
        // RSD2 has no asscfg row, so no subjective paper exists for it.
        assertHas(page, "该部门没有主观考核表", "reportFormAction.do");
    }

    /**
     * RSE1's jpas_scor row for 8120001 supplies RS表现突出 and 90. In the sheet 90.00 must be cell
     * text, since a numeric cell would flatten to 90.0.
     */
    @Test
    public void j35EmployeeYear() throws Exception {
        String page = fromMenu("/pacfgDeptPostAction.do?input=reportFormEmployeeYear");
        assertHas(page, "reportFormEmployeeYearGetEmployee.do");
        page = b.post("/reportFormEmployeeYearGetEmployee.do", "paCfgId", "8120001", "deptId", "RSD1");
        // Without postId the response lists the posts scoped to RSD1 in this configuration; with
        // postId it lists that post's employees.
        assertHas(page, "name=\"postId\"", "RS岗甲", "RS经理");
        page = b.post("/reportFormEmployeeYearGetEmployee.do", "paCfgId", "8120001", "deptId", "RSD1",
                "postId", "8120001");
        assertHas(page, "reportFormEmployeeYearAction.do", "RS张一", "RS李二", "RS赵三");
        // The same employee list reached through a second action that takes no configuration.
        page = b.post("/reportFormEmployeeYearQueryEmployeeAction.do", "deptId", "RSD1", "postId", "8120001");
        assertHas(page, "reportFormEmployeeYearAction.do", "RS张一", "RS李二", "RS赵三");
        page = b.post("/reportFormEmployeeYearAction.do", "paCfgId", "8120001", "deptId", "RSD1",
                "postId", "8120001", "employeeId", "RSE1");
        assertHas(page, "2026年度", "RS张一", "RS表现突出", "90", "reportFormEmployeeYearToExcelAction.do");
        // Again parameterless, relying on the preceding employee post in this session.
        String xls = excel(download("/reportFormEmployeeYearToExcelAction.do"));
        assertHas(xls, "2026年度考核情况登记表", "部门：RS一部  岗位：RS岗甲  编号：RSE1  姓名：RS张一", "RS表现突出",
                "90.00");
        assertTrue(xls, !xls.contains("张三"));
        // 没有成绩的职员
        page = b.post("/reportFormEmployeeYearAction.do", "paCfgId", "8120001", "deptId", "RSD1",
                "postId", "8120001", "employeeId", "RSE3");
        // RSE3 has no jpas_scor row.
        assertHas(page, "没有该员工的年度考核结果");
    }

    /**
     * The post has both a subjective and a metrical paper, hence the paper type choice. RSE1's
     * metrical scores 25 and 18 total 43.0 and RSE2's 27 and 15 total 42.0, so the sheet ranks
     * RSE1 first.
     */
    @Test
    public void j36ReportFive() throws Exception {
        String page = fromMenu("/report/reportFormFiveInput.jsp");
        assertHas(page, "getPostByDeptAndPaCfgAction_getPostByDeptAndPaCfg.do");
        page = b.post("/getPostByDeptAndPaCfgAction_getPostByDeptAndPaCfg.do", "paCfgId", "8120001");
        assertHas(page, "name=\"postId\"", "RS岗甲");
        page = b.post("/getPostByDeptAndPaCfgAction_getPostByDeptAndPaCfg.do", "paCfgId", "8120001",
                "postId", "8120001");
        assertHas(page, "value=\"subjective\"", "value=\"metrical\"", "reportFormFiveGenAction_reportFormFiveGen.do");
        // 岗位既有主观表又有量化表：导出的是所选的量化表
        page = b.post("/reportFormFiveGenAction_reportFormFiveGen.do", "paCfgId", "8120001", "postId", "8120001",
                "paperType", "metrical", "paperId", "8120002");
        assertHas(page, "RS一部", "RS岗甲", "RS量化一", "RS量化二", "RS张一", "RS李二", "25.0", "43.0",
                "reportFormFiveToExcelAction.do?paCfgId=8120001&postId=8120001&paperType=metrical");
        String xls = excel(download("/reportFormFiveToExcelAction.do?paCfgId=8120001&postId=8120001&paperType=metrical"));
        assertHas(xls, "RS一季度考核", "部门|RS一部|岗位|RS岗甲", "RS量化一（30.0）", "RSE1|RS张一|25.0|18.0",
                "RSE2|RS李二|27.0|15.0", "1|RSE1|43.0", "2|RSE2|42.0");
        // 考核中没有职务
        page = b.post("/getPostByDeptAndPaCfgAction_getPostByDeptAndPaCfg.do", "paCfgId", "8120002");
        assertHas(page, "没有找到职务");
    }

    /**
     * The lead report covers every jpas_scor row of the configuration. The RSD1 manager report
     * includes RSM2 of RSD2, whose parent is RSD1, but leaves out RSE1.
     */
    @Test
    public void j37LeadAndManager() throws Exception {
        String page = fromMenu("/pacfgDeptPostAction.do?input=reportFormLead");
        assertHas(page, "reportFormLeadAction.do", "name=\"pacfgid\"");
        page = b.post("/reportFormLeadAction.do", "pacfgid", "8120001");
        assertHas(page, "RS张一", "RS李二", "RS王经理", "RS钱副经理", "RS表现突出");
        String xls = excel(download("/reportFormLeadToExcelAction.do?paCfgId=8120001"));
        // After department, post and name come score, mod_add and mod_score from jpas_scor, then
        // the reason; RSM1 gives 92, 1, 93, and RSE1 gives 88, 2, 90, where 88 is score and not
        // paper_score 86.
        assertHas(xls, "RS一部|RS经理|RS王经理|92.0|1.0|93.0|RS管理有方", "RS一部|RS岗甲|RS张一|88.0|2.0|90.0|RS表现突出");

        page = fromMenu("/pacfgDeptPostAction.do?input=reportFormManager");
        assertHas(page, "reportFormManagerAction.do", "name=\"pacfgid\"", "name=\"deptId\"");
        page = b.post("/reportFormManagerAction.do", "pacfgid", "8120001", "deptId", "RSD1");
        assertHas(page, "RS王经理", "RS钱副经理");
        assertTrue(page, !page.contains("RS张一"));
        xls = excel(download("/reportFormManagerToExcelAction.do?paCfgId=8120001&deptId=RSD1"));
        assertHas(xls, "RS王经理|92.0|1.0|93.0|RS管理有方", "RS二部|RS副经理|RS钱副经理|85.0");
        HSSFWorkbook wb = new HSSFWorkbook();
        // Builds the manager sheet heading directly through the service, outside the web session,
        // so the heading cells in row 1 can be checked by position.
        JPASService.getInstance(JpasTestSupport.admin())
                .getReportFormStyle(ReportFormManager.REPORT_FORM_MANAGER_STYLE_NAME).createHead(wb);
        assertEquals("职位", wb.getSheetAt(0).getRow(1).getCell((short) 2).getStringCellValue());
        assertEquals("姓名", wb.getSheetAt(0).getRow(1).getCell((short) 3).getStringCellValue());
        // 不存在的考核
        page = b.post("/reportFormLeadAction.do", "pacfgid", "8129999");
        assertHas(page, "操作失败", "reportFormLeadAction.do");
    }

    /**
     * Report 6 collects configuration, department and post step by step through the same action;
     * report 7 takes a year, a department and an optional annual configuration.
     */
    @Test
    public void j38Reports6And7() throws Exception {
        String page = fromMenu("/pacfgDeptPostAction.do?input=report6");
        assertHas(page, "pacfgDeptPostAction.do", "name=\"paCfg\"");
        page = b.post("/pacfgDeptPostAction.do", "input", "report6", "paCfg", "8120001");
        assertHas(page, "name=\"dept\"", "RS一部");
        page = b.post("/pacfgDeptPostAction.do", "input", "report6", "paCfg", "8120001", "dept", "RSD1");
        assertHas(page, "genReport6", "name=\"post\"", "RS岗甲");
        page = b.post("/reportAction.do", "method", "genReport6", "paCfg", "8120001", "dept", "RSD1",
                "post", "8120001");
        // forward=excel shows the export control; posting again with forward set to the button
        // label returns the workbook instead of the page.
        assertHas(page, "生成报表成功", "RS同事组", "RS领导组", "RS张一", "RS李二", "forward=excel");
        String xls = excel(download("/reportAction.do", "method", "genReport6", "paCfg", "8120001", "dept", "RSD1",
                "post", "8120001", "forward", "导出Excel"));
        // jpas_tps places RSE1 and RSE2 in both groups; the expected rows pair RSE1 with RS同事组 at
        // scale 60 and RSE2 with RS领导组 at scale 40.
        assertHas(xls, "RS岗甲", "RSE1|RS张一|RS同事组|60.0|", "RSE2|RS李二|RS领导组|40.0|");
        // 没有选择岗位
        page = b.post("/reportAction.do", "method", "genReport6", "paCfg", "8120001", "dept", "RSD1");
        assertHas(page, "报表参数错误");

        page = fromMenu("/pacfgDeptPostAction.do?input=report7");
        assertHas(page, "genReport7", "name=\"year\"", "name=\"dept\"", "name=\"paCfgId\"");
        // 年度考核选“（无）”
        Matcher none = Pattern.compile("name=\"paCfgId\"[^>]*>\\s*<option value=\"([^\"]*)\"").matcher(page);
        assertTrue(page, none.find());
        page = b.post("/reportAction.do", "method", "genReport7", "year", "2026", "dept", "RSD1",
                "paCfgId", none.group(1));
        assertHas(page, "生成报表成功", "RS张一");
        // 年度考核为空时与“（无）”一样
        page = b.post("/reportAction.do", "method", "genReport7", "year", "2026", "dept", "RSD1",
                "paCfgId", "");
        assertHas(page, "生成报表成功", "RS张一");
        page = b.post("/reportAction.do", "method", "genReport7", "year", "2026", "dept", "RSD1",
                "paCfgId", "8120002");
        // With 8120002, asscfg 8120003 links the calculation template, whose expression is shown
        // in the page.
        assertHas(page, "生成报表成功", "RS张一", "RS李二", "RS王经理", "RS年度优秀", "RSA*0.6+RSB*0.4");
        xls = excel(download("/reportAction.do", "method", "genReport7", "year", "2026", "dept", "RSD1",
                "paCfgId", "8120002", "forward", "导出Excel"));
        // RSE1's 90.0|88.0 are mod_score and score of its 8120001 row; RSE1|91.0|88.0|3.0|RS年度优秀
        // comes from its 8120002 row with mod_score 91, paper_score 88 and mod_add 3.
        assertHas(xls, "1|RSE1|RS张一|RS岗甲|90.0|88.0", "1|RSM1|RS王经理|RS经理|93.0|92.0",
                "RSE1|91.0|88.0|3.0|RS年度优秀", "RSE2|82.0|82.0|0.0|");
        // 没有填年度
        page = b.post("/reportAction.do", "method", "genReport7", "year", "", "dept", "RSD1");
        assertHas(page, "报表参数错误");
    }
}
