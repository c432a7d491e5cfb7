/*
 * End-to-end tests that drive the running web application through an administrator browser
 * session, covering assessment papers, Excel data import, report file upload, notices, database
 * backup and recovery, and data archival. Class setup uses the service layer to create two
 * assessment configurations, one new and one ended. The import and archival tests make one of them
 * the session's current assessment by posting its id to changePaAction. Teardown deletes both
 * configurations, and any score rows tied to them, directly over JDBC. Each test creates records
 * whose names start with "OS", checks pages with the substring and regex helpers from
 * OrgScreensTest, and then deletes what it created.
 */
package com.renrano.jpas.web;

import static com.renrano.jpas.web.OrgScreensTest.click;
import static com.renrano.jpas.web.OrgScreensTest.contains;
import static com.renrano.jpas.web.OrgScreensTest.find;
import static com.renrano.jpas.web.OrgScreensTest.fromMenu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JpasTestSupport;
import com.renrano.jpas.WebTestSupport;
import com.renrano.jpas.WebTestSupport.Browser;
import com.renrano.jpas.model.IndSort;
import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.IndicatorTemplate;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.service.JPASService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** 考核表（J10）、数据导入（J11）、报表文件（J39）、通知（J40）、备份（J41）、归档（J42）的画面 */
public class OrgScreens2Test {

    /**
     * Service bound to the admin user from JpasTestSupport; setUp, paCfg and papers use it to
     * build fixtures without going through the web pages.
     */
    private static JPASService js;
    /** 新建状态的考核与已终结的考核 */
    private static PaCfg pa, endedPa;

    /**
     * Runs once before all tests, so both configurations exist before excelImport and dataArchival
     * select them.
     */
    @BeforeClass
    public static void setUp() throws Exception {
        WebTestSupport.baseUrl();
        js = JPASService.getInstance(JpasTestSupport.admin());
        pa = paCfg("OS考核", PaCfg.STATUS_NEW);
        endedPa = paCfg("OS已终结考核", PaCfg.STATUS_END);
    }

    /**
     * Persists a configuration with the given name and status and fixed values for everything
     * else: set-date type, revise 1, remainOs true, and rep and pause flags false. Later code
     * reads getId() from the returned object, so the tests depend on addPaCfg filling in the id.
     */
    private static PaCfg paCfg(String name, int status) throws Exception {
        PaCfg p = new PaCfg();
        p.setName(name);
        p.setYear("2026");
        p.setType(new Long(PaCfg.TYPE_SETDATE));
        p.setStatus(new Long(status));
        p.setRemainOs(JPASConstant.JPAS_TRUE);
        p.setRevise(new Long(1));
        p.setRepFlag(JPASConstant.JPAS_FALSE);
        p.setPauseFlag(JPASConstant.JPAS_FALSE);
        p.setCreator("admin");
        js.addPaCfg(p);
        return p;
    }

    /**
     * Cleans up the two configurations made in setUp, whatever state the tests left them in.
     */
    @AfterClass
    public static void tearDown() throws Exception {
        Connection c = db();
        // Score rows are deleted before the configurations they point to; excelImport writes such
        // rows for pa.
        c.createStatement().executeUpdate("delete from jpas_mins where pa_cfg in (" + pa.getId() + ", " + endedPa.getId() + ")");
        c.createStatement().executeUpdate("delete from jpas_pacfg where id in (" + pa.getId() + ", " + endedPa.getId() + ")");
        c.close();
    }

    /**
     * The database URL comes from the jpas.db.url system property, so teardown and the score check
     * in excelImport only work when it is set.
     */
    private static Connection db() throws Exception {
        return DriverManager.getConnection(System.getProperty("jpas.db.url"), "root", "");
    }

    /** 一个 Excel 文件：每张表一个名称和若干行，数值为 Number，其余为文字 */
    static byte[] xls(String[] sheets, Object[][][] rows) throws Exception {
        // Builds an .xls in memory with one sheet per name; rows[s] holds the rows of sheet s, and
        // each row gets exactly as many cells as its array, so short rows are allowed. For
        // example, xls({"e"}, {{head, row}}) yields sheet "e" with two rows. Row and cell indices
        // are cast to short for this HSSF API.
        HSSFWorkbook wb = new HSSFWorkbook();
        for (int s = 0; s < sheets.length; s++) {
            HSSFSheet sheet = wb.createSheet(sheets[s]);
            for (int r = 0; r < rows[s].length; r++) {
                HSSFRow row = sheet.createRow((short) r);
                for (int c = 0; c < rows[s][r].length; c++) {
                    HSSFCell cell = row.createCell((short) c);
                    // Any Number becomes a numeric cell through doubleValue(): a Long indicator id
                    // and a Double 5.5 both end up as numbers. Every other value is cast to
                    // String, so any other type would throw ClassCastException.
                    if (rows[s][r][c] instanceof Number) {
                        cell.setCellValue(((Number) rows[s][r][c]).doubleValue());
                    } else {
                        // Text cells are written as UTF-16 so the Chinese labels and names keep
                        // their characters.
                        cell.setEncoding(HSSFCell.ENCODING_UTF_16);
                        cell.setCellValue((String) rows[s][r][c]);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        return out.toByteArray();
    }

    /**
     * Builds a sort, an indicator template, and a paper under the template configuration with one
     * indicator, all through the service. It then views, edits and extends the paper from the
     * template via the web, and deletes everything again.
     */
    @Test
    public void papers() throws Exception {
        IndSort sort = new IndSort();
        sort.setName("OS表分类");
        js.addSort(sort);
        IndicatorTemplate tmpl = new IndicatorTemplate();
        tmpl.setName("OS模板指标");
        tmpl.setSort(sort);
        tmpl.setScale(new Long(250));
        tmpl.setDesc("OS模板说明");
        js.addIndTemplate(tmpl);
        Paper paper = new Paper();
        paper.setName("OS模板表");
        paper.setType(Paper.TYPE_SUBJECTIVE);
        paper.setPaCfg(new Long(PaCfg.TEMPLATE_PACFG));
        Indicator ind = new Indicator();
        ind.setName("OS表指标一");
        ind.setSort(sort);
        ind.setScale(new Long(600));
        ind.setDispNo(new Long(1));
        ind.setPaper(paper);
        paper.addToIndicatorSet(ind);
        js.addPaper(paper);
        // These ids are only available after the add calls have persisted the objects.
        String id = paper.getId().toString(), s = sort.getId().toString();

        Browser b = WebTestSupport.logonAdmin();
        fromMenu(b, "考核表");
        contains(b, "OS模板表");
        b.get("/initPaperAction.do?id=" + id + "&method=query");
        // Scales are stored in tenths and shown divided by ten, so the stored 600 is checked as
        // "60.0"; the template's 250 comes back below as 25.0.
        contains(b, "OS表指标一", "60.0");
        b.get("/initPaperAction.do?id=" + id + "&method=update");
        // The update form carries the existing indicator's id in an indicatorIds field; the posts
        // below send it back with that row's fields.
        String indId = find(b, "name=\"indicatorIds\" value=\"(\\d+)\"");
        // Row fields are parallel repeated parameters: the n-th names, dispNo, sort.id, scale and
        // desc values form one indicator. Scale 70 is posted as it is shown, not in tenths.
        b.post("/updatePaperAction.do", "id", id, "paCfg", "1", "name", "OS模板表二", "type", "定性", "remark", "OS",
                "indicatorIds", "", "indicatorIds", indId, "names", "OS表指标一", "dispNo", "1", "sort.id", s,
                "scale", "70", "desc", "");
        contains(b, "保存考核表成功");
        // 序号不是数字
        b.post("/updatePaperAction.do", "id", id, "paCfg", "1", "name", "OS模板表二", "type", "定性",
                "indicatorIds", "", "indicatorIds", indId, "names", "OS表指标一", "dispNo", "x", "sort.id", s,
                "scale", "70", "desc", "");
        // Identical to the save above except that dispNo is "x", which must be rejected with a
        // parameter error instead of being saved.
        contains(b, "参数错误");

        // 从指标模板增加指标
        b.get("/initPaperAction.do?id=" + id + "&method=addPaperFromTemplate");
        contains(b, "查找指标模板", "OS表指标一");
        b.post("/queryIndTemplateAction.do", "method", "queryImportIndTemplate", "paperId", id,
                "back", "addPaperFromTemplate", "name", "OS模板指标", "sort.id", "");
        contains(b, "OS模板指标", "加入考核表");
        // The chosen template's fields are carried as tmpl* parameters. The reply must add a
        // pre-filled row numbered 2, one after the existing row 1.
        b.post("/initPaperAction.do", "id", id, "method", "addPaperFromTemplate", "tmplName", "OS模板指标",
                "tmplSort", s, "tmplScale", "25.0", "tmplDesc", "OS模板说明");
        contains(b, "value=\"OS模板指标\"", "value=\"25.0\"", "name=\"dispNo\" size=\"3\" value=\"2\"");
        // The second row is sent with an empty indicatorIds value, which adds the template
        // indicator next to the kept first one.
        b.post("/updatePaperAction.do", "id", id, "paCfg", "1", "name", "OS模板表二", "type", "定性", "remark", "OS",
                "indicatorIds", "", "indicatorIds", indId, "names", "OS表指标一", "dispNo", "1", "sort.id", s,
                "scale", "70", "desc", "", "indicatorIds", "", "names", "OS模板指标", "dispNo", "2", "sort.id", s,
                "scale", "25.0", "desc", "OS模板说明");
        contains(b, "保存考核表成功");
        b.get("/initPaperAction.do?id=" + id + "&method=query");
        contains(b, "OS模板表二", "70.0", "OS模板指标", "25.0", "OS模板说明");

        b.get("/initPaperAction.do?id=" + id + "&method=del");
        contains(b, "确认删除");
        // Deletion needs the confirmation page first and then a post of the id.
        b.post("/delPaperAction.do", "id", id);
        contains(b, "删除考核表成功");
        b.post("/queryPaperAction.do", "name", "OS模板表");
        assertFalse(b.page, b.page.contains("<td>OS模板表"));
        // The template and the sort are removed only after the paper that used the sort is gone.
        js.deleteIndTemplate(tmpl);
        js.deleteSort(sort);
    }

    @Test
    public void excelImport() throws Exception {
        // DataExportImportAction 把上传的文件放在 Web 根的 tmp 下，导入后删除
        File tmp = new File(System.getProperty("basedir", "."), "src/main/webapp/tmp");
        java.util.List<String> before = java.util.Arrays.asList(tmp.list() == null ? new String[0] : tmp.list());
        Browser b = WebTestSupport.logonAdmin();
        // Employees left by an earlier failed run are removed first so the import does not meet
        // duplicates; these results are not checked.
        b.post("/delEmployeeAction.do", "id", "OS101");
        b.post("/delEmployeeAction.do", "id", "OS102");
        fromMenu(b, "数据导入");
        contains(b, "name=\"dataFile\"", "JPAS_EMPL");
        Object[] head = { "编号", "姓名", "部门", "职务", "身份证", "性别", "身份" };
        // The first data row has six cells and the second seven, so a row without the last column
        // must import too.
        b.postFile("/dataExportImportAction.do", "dataFile", "e.xls", xls(new String[] { "e" }, new Object[][][] { {
                head, { "OS101", "OS导入甲", "0001", "0000", "1", "男" }, { "OS102", "OS导入乙", "0001", "0000", "2", "女", "2" } } }),
                "dataTable", "JPAS_EMPL");
        contains(b, "数据导入成功");
        // The id filter OS10 matches both imported employees.
        b.post("/queryEmpAction.do?method=manager", "id", "OS10", "name", "", "dept.id", "", "post.id", "");
        contains(b, "OS导入甲", "OS导入乙");
        // 部门不存在
        b.postFile("/dataExportImportAction.do", "dataFile", "e.xls", xls(new String[] { "e" }, new Object[][][] { {
                head, { "OS103", "OS导入丙", "OS99", "0000" } } }), "dataTable", "JPAS_EMPL");
        contains(b, "数据导入失败", "部门不存在", "name=\"dataFile\"");

        // 指标
        b.get("/queryIndTemplateAction.do?method=manager");
        click(b, "从 Excel 导入指标");
        // Indicator sheet columns: sort, name, scale, description. The scale 5.5 must keep its
        // fraction, as checked by "5.5" below.
        b.postFile("/dataExportImportAction.do", "dataFile", "i.xls", xls(new String[] { "i" }, new Object[][][] { {
                { "分类", "指标", "分值", "说明" }, { "OS导入分类", "OS导入指标一", new Double(10), "OS说明" },
                { "OS导入分类", "OS导入指标二", new Double(5.5), "" } } }), "dataTable", "JPAS_IND");
        contains(b, "数据导入成功");
        b.post("/queryIndTemplateAction.do", "method", "manager", "name", "OS导入指标", "sort.id", "");
        contains(b, "OS导入指标一", "OS导入指标二", "5.5");
        // Each regex ties a checkbox value to the name cell right after it, so each id belongs to
        // the right indicator.
        String i1 = find(b, "value=\"(\\d+)\"></td>\\s*<td>OS导入指标一</td>");
        String i2 = find(b, "value=\"(\\d+)\"></td>\\s*<td>OS导入指标二</td>");
        b.post("/delIndTemplateAction.do", "bath", "1", "indcheck", i1, "indcheck", i2);

        // 考核表（没有当前考核时导入为模板）
        b.get("/queryPaperAction.do");
        click(b, "从 Excel 导入考核表");
        contains(b, "考核表模板");
        b.postFile("/dataExportImportAction.do", "dataFile", "p.xls", xls(new String[] { "OS-Paper" }, new Object[][][] { {
                { "分类", "指标", "分值", "说明" }, { "OS导入分类", "OS表指标甲", new Double(60), "" },
                { "OS导入分类", "OS表指标乙", new Double(40), "" } } }), "dataTable", "JPAS_pacfg");
        contains(b, "数据导入成功");
        b.post("/queryPaperAction.do", "name", "OS-Paper");
        // The lazy match takes the first paper link after the OS-Paper name cell.
        String paper = find(b, "<td>OS-Paper</td>[\\s\\S]*?initPaperAction.do\\?id=(\\d+)");
        b.get("/initPaperAction.do?id=" + paper + "&method=update");
        contains(b, "OS表指标甲", "OS表指标乙");
        String ind = find(b, "name=\"indicatorIds\" value=\"(\\d+)\"");

        // 量化考核分数（当前考核）
        b.post("/changePaAction.do", "id", pa.getId().toString());
        b.get("/pa/importMetricalScore.jsp?dept=0001&post=0000");
        contains(b, "OS考核", "name=\"dataFile\"");
        // The header row holds a label and the indicator id as a numeric cell. Each later row
        // holds an employee id and that employee's score for dept 0001 and post 0000.
        b.postFile("/dataExportImportAction.do", "dataFile", "m.xls", xls(new String[] { "m" }, new Object[][][] { {
                { "员工", new Long(ind) }, { "OS101", new Double(88) }, { "OS102", new Double(77) } } }),
                "dataTable", "JPAS_SCOR", "dept", "0001", "post", "0000");
        contains(b, "数据导入成功");
        Connection c = db();
        // Rows are ordered by employee, so OS101 with 88 comes before OS102 with 77. The employee
        // value is trimmed in case the column pads it.
        ResultSet rs = c.createStatement().executeQuery("select employee, score from jpas_mins where pa_cfg = "
                + pa.getId() + " and indicator = " + ind + " order by employee");
        assertTrue(rs.next());
        assertEquals("OS101", rs.getString(1).trim());
        assertEquals(88f, rs.getFloat(2), 0.01f);
        assertTrue(rs.next());
        assertEquals(77f, rs.getFloat(2), 0.01f);
        c.close();
        // 员工不在该部门职务
        b.postFile("/dataExportImportAction.do", "dataFile", "m.xls", xls(new String[] { "m" }, new Object[][][] { {
                { "员工", new Long(ind) }, { "OSnobody", new Double(60) } } }), "dataTable", "JPAS_SCOR", "dept", "0001",
                "post", "0000");
        contains(b, "数据导入失败", "OSnobody不在该部门岗位");

        b.post("/delPaperAction.do", "id", paper);
        contains(b, "删除考核表成功");
        // The first post lists the imported sort by name so its id can be read from the page; the
        // second post sends that id to remove it.
        b.post("/indSortAction.do", "flag", "8", "name", "OS导入分类");
        b.post("/indSortAction.do", "flag", "4", "id", find(b, "<td>(\\d+)</td>\\s*<td>OS导入分类</td>"));
        contains(b, "操作成功");
        b.post("/delEmployeeAction.do", "id", "OS101");
        b.post("/delEmployeeAction.do", "id", "OS102");
        // Uploaded files must be cleaned out of tmp, so its entries must equal the snapshot taken
        // before the test.
        assertEquals(new java.util.HashSet<String>(before), new java.util.HashSet<String>(java.util.Arrays.asList(tmp.list())));
    }

    /**
     * Creates a top-level and a second-level report sort and renames the child. It uploads two
     * files into the child, downloads one and searches, then deletes the reports, the stored files
     * and both sorts.
     */
    @Test
    public void reportFiles() throws Exception {
        Browser b = WebTestSupport.logonAdmin();
        fromMenu(b, "报表文件");
        click(b, "增加顶级分类");
        b.post("/rSaveAction.do", "method", "saveSort", "sortname", "OS报表类", "uppid", "");
        contains(b, "操作成功");
        b.get("/jpasstree/rSortTree.jsp");
        String top = find(b, "OS报表类</td>\\s*<td><a href=\"[^\"]*searchRsave&amp;id=(\\d+)\"");
        b.post("/rSaveAction.do", "method", "saveSort", "sortname", "OS月报", "uppid", top);
        contains(b, "操作成功");
        b.get("/jpasstree/rSortTree.jsp");
        // In the tree page, second-level names are indented with two ideographic spaces, which
        // tells the child's row apart from the top-level one.
        String sub = find(b, "\u3000\u3000OS月报</td>\\s*<td><a href=\"[^\"]*searchRsave&amp;id=(\\d+)\"");
        b.get("/rSaveAction.do?method=getRSort&id=" + sub);
        contains(b, "value=\"OS月报\"");
        // Posting an existing sortid saves under that id, so the sort is renamed to OS月报表 instead
        // of a new one being added.
        b.post("/rSaveAction.do", "method", "saveSort", "sortid", sub, "sortname", "OS月报表", "uppid", top);
        b.get("/jpasstree/rSortTree.jsp");
        contains(b, "OS月报表");

        b.get("/feedback/uploadReportForm.jsp?sortid=" + sub);
        contains(b, "<option value=\"" + sub + "\" selected=\"selected\">");
        byte[] one = "OS report one".getBytes("UTF-8");
        // Stored names keep the upload's extension (upreport<digits>.xls or .doc), which the
        // regexes below rely on.
        b.postFile("/rSaveAction.do?method=save", "reppath", "r1.xls", one, "repname", "OSReport1", "sortid", sub);
        contains(b, "上传报表文件成功");
        b.postFile("/rSaveAction.do?method=save", "reppath", "r2.doc", "two".getBytes("UTF-8"), "repname", "OSReport2",
                "sortid", sub);
        contains(b, "上传报表文件成功");
        b.get("/rSaveAction.do?method=searchRsave&id=" + sub);
        contains(b, "OSReport1", "OSReport2");
        // The capture drops the /jpas context prefix so the path can be passed to b.get and also
        // joined to src/main/webapp.
        String file = find(b, "OSReport1</td>\\s*<td><a href=\"/jpas(/resources/upreport/upreport\\d+\\.xls)\"");
        String file2 = find(b, "OSReport2</td>\\s*<td><a href=\"/jpas(/resources/upreport/upreport\\d+\\.doc)\"");
        b.get(file);
        // The downloaded body must match the uploaded bytes exactly.
        assertEquals(new String(one, "UTF-8"), b.page);
        b.post("/rSaveAction.do", "method", "search", "title", "Report2");
        contains(b, "OSReport2");
        assertFalse(b.page, b.page.contains("OSReport1"));
        // The search page lists only OSReport2, so r1 is OSReport2's id even though it is named
        // r1.
        String r1 = find(b, "deleteRsave&amp;id=(\\d+)");
        // 删除不存在的报表
        b.get("/rSaveAction.do?method=deleteRsave&id=-1");
        contains(b, "删除报表失败");

        b.get("/rSaveAction.do?method=searchRsave&id=" + sub);
        // Deletes the first report listed in the sort page, then r1; each deletion must report
        // success.
        for (String id : new String[] { find(b, "deleteRsave&amp;id=(\\d+)"), r1 }) {
            b.get("/rSaveAction.do?method=deleteRsave&id=" + id);
            contains(b, "删除报表成功");
        }
        // The uploaded files are removed from the webapp source directory, where the links point.
        new File(System.getProperty("basedir", "."), "src/main/webapp" + file).delete();
        new File(System.getProperty("basedir", "."), "src/main/webapp" + file2).delete();
        // The child sort is deleted before its parent; the tree must then no longer show the
        // top-level name.
        b.get("/rSaveAction.do?method=deleteRSort&id=" + sub);
        b.get("/rSaveAction.do?method=deleteRSort&id=" + top);
        assertFalse(b.page, b.page.contains("OS报表类"));
    }

    /**
     * Creates two notices, views, edits and re-reads the first one, checks the failure for an
     * unknown id, and then deletes both.
     */
    @Test
    public void notices() throws Exception {
        Browser b = WebTestSupport.logonAdmin();
        fromMenu(b, "通知管理");
        contains(b, "发布通知");
        b.post("/informAction.do", "method", "save", "title", "OS通知一", "content", "OS内容一");
        contains(b, "保存通知成功");
        b.post("/informAction.do", "method", "save", "title", "OS通知二", "content", "OS内容二");
        contains(b, "保存通知成功");
        b.post("/informAction.do", "method", "search", "title", "OS通知");
        contains(b, "OS通知一", "OS通知二");
        // The lazy match links each title to the first view link after it, which carries the
        // notice id.
        String one = find(b, "OS通知一</td>[\\s\\S]*?id=(\\d+)&amp;forward=viewInform");
        String two = find(b, "OS通知二</td>[\\s\\S]*?id=(\\d+)&amp;forward=viewInform");
        b.get("/informAction.do?method=view&id=" + one + "&forward=viewInform");
        contains(b, "OS内容一");
        b.get("/informAction.do?method=view&id=" + one + "&forward=editInform");
        contains(b, "value=\"OS通知一\"");
        b.post("/informAction.do", "method", "edit", "id", one, "title", "OS通知一改", "content", "OS内容改");
        contains(b, "操作成功");
        b.get("/informAction.do?method=view&id=" + one + "&forward=viewInform");
        contains(b, "OS通知一改", "OS内容改");
        // 删除不存在的通知
        b.get("/informAction.do?method=delete&id=-1");
        contains(b, "删除通知失败");
        b.get("/informAction.do?method=delete&id=" + one);
        contains(b, "删除通知成功");
        b.get("/informAction.do?method=delete&id=" + two);
        contains(b, "删除通知成功");
        b.post("/informAction.do", "method", "search", "title", "OS通知");
        // "<td>OS通知" would only match a row in the results table, so no matching notice may be
        // left.
        assertFalse(b.page, b.page.contains("<td>OS通知"));
    }

    /**
     * Makes two named backups, restores one, checks that restoring an unknown backup fails, and
     * deletes both backups.
     */
    @Test
    public void backupAndRecovery() throws Exception {
        Browser b = WebTestSupport.logonAdmin();
        fromMenu(b, "数据库备份与恢复");
        contains(b, "备份数据库");
        File root = new File(System.getProperty("basedir", "."), "src/main/webapp/resources/backupdatabase");
        for (String name : new String[] { "OSbak1", "OSbak2" }) {
            b.post("/backupDatabaseAction.do", "method", "bacuUpDatabase", "backupDir", name);
            contains(b, "数据库已备份到");
            // Each backup is a directory named after backupDir, and it must contain a
            // JPAS_EMPL.txt file.
            assertTrue(new File(root, name + "/JPAS_EMPL.txt").isFile());
        }
        b.get("/system/backup.jsp");
        contains(b, "<td>OSbak1</td>", "<td>OSbak2</td>");
        b.post("/backupDatabaseAction.do", "method", "recovery", "backupDate", "OSbak2");
        contains(b, "恢复数据库");
        // A successful restore page must contain no failure text at all.
        assertFalse(b.page, b.page.contains("失败"));
        // 备份不存在
        b.post("/backupDatabaseAction.do", "method", "recovery", "backupDate", "OSnone");
        contains(b, "恢复数据库失败");
        for (String name : new String[] { "OSbak1", "OSbak2" }) {
            b.post("/backupDatabaseAction.do", "method", "delete", "backupDate", name);
            contains(b, "已删除备份");
            // Deleting a backup must remove its whole directory, not just its contents.
            assertFalse(new File(root, name).exists());
        }
    }

    /**
     * Archival works on the session's current assessment, so the test switches between the two
     * setup configurations. The new one must be refused, and only the ended one may be archived.
     */
    @Test
    public void dataArchival() throws Exception {
        Browser b = WebTestSupport.logonAdmin();
        b.post("/changePaAction.do", "id", pa.getId().toString());
        fromMenu(b, "数据归档");
        contains(b, "OS考核", "归档当前考核");
        // 考核未终结
        b.post("/dataArchivalAction.do");
        contains(b, "数据归档失败");
        b.post("/changePaAction.do", "id", endedPa.getId().toString());
        // The page is reloaded after the switch to confirm the ended assessment is now current
        // before archiving.
        b.get("/system/dataArchival.jsp");
        contains(b, "OS已终结考核");
        b.post("/dataArchivalAction.do");
        contains(b, "数据归档成功");
    }
}
