/*
 * Exercises the administrator-side assessment library through the JPASService singleton:
 * calculation templates, grades, pausing, progress, results, charts, backup and recovery, export
 * and archiving. Fixture rows are seeded once per class with a PL prefix and deleted both before
 * seeding and after all tests, so leftovers from an interrupted run do not collide with the fixed
 * string ids. Each helper opens its own Hibernate session, commits and closes it, so every row is
 * visible to the service before the next call. Tests share the static fixture, and some add rows
 * that stay until cleanup, so a test that changes seeded scores restores them in a finally block.
 */
package com.renrano.jpas.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.JpasTestSupport;
import com.renrano.jpas.action.BackupDatabaseAction;
import com.renrano.jpas.dto.PaProgress;
import com.renrano.jpas.model.AssCfg;
import com.renrano.jpas.model.Assessor;
import com.renrano.jpas.model.CalTemplate;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Grade;
import com.renrano.jpas.model.GradeGrp;
import com.renrano.jpas.model.GradeStd;
import com.renrano.jpas.model.IndScore;
import com.renrano.jpas.model.IndScoreSelf;
import com.renrano.jpas.model.IndSort;
import com.renrano.jpas.model.MetricalIndScore;
import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.model.Score;
import com.renrano.jpas.model.TempPscore;
import com.renrano.jpas.model.base._BaseRootDAO;
import com.renrano.util.ScaleParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.data.category.CategoryDataset;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * PaLibManagerImp 经 JPASService（管理员）所做的工作：J15 计算模板、J16 等级、J21 暂停、J23 进度、
 * J31 结果、J32 图表、J41 备份恢复、J42 归档。测试数据的编号都以 PL 开头。
 */
public class PaLibManagerTest {

    /**
     * Service bound to the administrator employee from JpasTestSupport; every test reaches the
     * library through it.
     */
    private static JPASService jpass;
    private static Dept d1, d2;
    private static Post p1;
    private static Employee e1, e2, e3;
    /** pa1 评估中（状态4），pa2 已终结（状态9） */
    private static PaCfg pa1, pa2;
    /**
     * Generated id of the only seeded indicator; indicator scores, self scores, temporary scores
     * and chart lookups all key on it.
     */
    private static Long ind1;

    @BeforeClass
    public static void seed() throws Exception {
        // Lets JFreeChart build and encode PNG images on a machine with no display attached.
        System.setProperty("java.awt.headless", "true");
        JpasTestSupport.initServices();
        jpass = JPASService.getInstance(JpasTestSupport.admin());
        // Clears PL rows a previous run may have left, so saving the fixed ids such as PL_D1
        // cannot hit an existing primary key.
        cleanup();
        d1 = dept("PL_D1", "PL部门一");
        d2 = dept("PL_D2", "PL部门二");
        p1 = new Post("PL_P1", new Long(2), new Long(2), new Long(1), "PL岗位");
        // The post must be saved before any employee, because emp attaches every employee to p1.
        save(p1);
        e1 = emp("PL_E1", d1);
        e2 = emp("PL_E2", d1);
        e3 = emp("PL_E3", d2);
        pa1 = paCfg("PL考核一", 4);
        pa2 = paCfg("PL考核二", 9);
        IndSort sort = new IndSort();
        sort.setName("PL类别");
        save(sort);
        Paper paper = new Paper();
        paper.setName("PL试卷");
        // The paper, and so the indicator, belongs to pa2; the result and chart tests all query
        // pa2.
        paper.setPaCfg(pa2.getId());
        paper.setType(Paper.TYPE_SUBJECTIVE);
        save(paper);
        Indicator ind = new Indicator();
        ind.setName("PL服务态度");
        ind.setPaper(paper);
        ind.setSort(sort);
        ind.setScale(new Long(400));
        ind.setDispNo(new Long(1));
        ind1 = save(ind);
        // pa2 的主观指标分（×10 保存）与最终得分：部门一 90、70，部门二 60
        Employee[] emps = { e1, e2, e3 };
        // Dept one gets 90 and 70, so its mean is 80; dept two gets 60; the three together sum to
        // 220, a mean of 220/3, about 73.33.
        float[] scores = { 90, 70, 60 };
        for (int i = 0; i < emps.length; i++) {
            IndScore is = new IndScore();
            is.setEmployee(emps[i]);
            is.setDept(emps[i].getDept());
            is.setPost(p1);
            is.setIndicator(ind1);
            // Indicator scores are stored ten times larger (900, 700, 600); results and charts
            // report 90, 70 and 60, so the library divides by ten.
            is.setScore(new Float(scores[i] * 10));
            is.setPaCfg(pa2.getId());
            save(is);
            Score sc = new Score();
            sc.setEmployee(emps[i]);
            sc.setDept(emps[i].getDept());
            sc.setPost(p1);
            sc.setScore(new Float(scores[i]));
            sc.setPaCfg(pa2.getId());
            save(sc);
        }
    }

    @AfterClass
    public static void cleanup() throws Exception {
        // Subquery of PL assessment ids, so child tables are cleared through their pa_cfg column
        // rather than by name.
        String pas = "(select id from jpas_pacfg where name like 'PL%')";
        // Dependent rows are deleted before the rows they point to: scores, assessors and configs
        // before assessments, standards before grades, employees before posts and departments. In
        // the Java literal 'PL\\_%' becomes PL\_% in SQL, where the escaped underscore matches a
        // literal underscore instead of any character.
        String[] sql = {
            "delete from jpas_asse where pa_cfg in " + pas, "delete from jpas_self where pa_cfg in " + pas,
            "delete from jpas_ins where pa_cfg in " + pas, "delete from jpas_scor where pa_cfg in " + pas,
            "delete from jpas_tps where pa_cfg in " + pas, "delete from jpas_asscfg where pa_cfg in " + pas,
            "delete from jpas_ggrp where pa_cfg in " + pas, "delete from jpas_pind where name like 'PL%'",
            "delete from jpas_paper where name like 'PL%'", "delete from jpas_sort where name like 'PL%'",
            "delete from jpas_pacfg where name like 'PL%'", "delete from jpas_calt where name like 'PL%'",
            "delete from jpas_gstd where grade in (select id from jpas_grade where name like 'PL%')",
            "delete from jpas_grade where name like 'PL%'", "delete from jpas_empl where id like 'PL\\_%'",
            "delete from jpas_post where id like 'PL\\_%'", "delete from jpas_dept where id like 'PL\\_%'" };
        // Raw SQL over the session's JDBC connection inside one transaction, so every delete
        // commits together at the end.
        Session s = _BaseRootDAO.getSessionFactory().openSession();
        Transaction tx = s.beginTransaction();
        for (int i = 0; i < sql.length; i++) {
            s.connection().createStatement().executeUpdate(sql[i]);
        }
        tx.commit();
        s.close();
    }

    /** J15：增加、列出、修改、删除计算模板；公式按 ScaleParser 解析出权重 */
    @Test
    public void calTemplateLifecycle() throws Exception {
        CalTemplate ct = new CalTemplate();
        ct.setName("PL公式");
        // Parsed by ScaleParser; the weights 0.4 and 0.6 are the factors on PaperScore and
        // DeptScore.
        ct.setExpression("PaperScore*0.4+DeptScore*0.6");
        jpass.addCalTemplate(ct);
        assertTrue(names(jpass.findAllCalTemplate()).containsKey("PL公式"));
        ct.setExpression("PaperScore*0.5+DeptScore*0.5");
        jpass.updateCalTemplate(ct);
        CalTemplate found = jpass.findCalTemplate(ct.getId());
        // Reading the weight back as 0.5 rather than 0.6 shows the update stored the new
        // expression, not just the name.
        assertEquals(0.5, ((Number) ScaleParser.scaleMap(found.getExpression()).get("DeptScore")).doubleValue(), 1e-6);
        jpass.deleteCalTemplate(ct.getId());
        assertFalse(names(jpass.findAllCalTemplate()).containsKey("PL公式"));
    }

    /** 无法解析的公式被拒绝 */
    @Test
    public void badExpressionRefused() throws Exception {
        CalTemplate ct = new CalTemplate();
        ct.setName("PL坏公式");
        // The unclosed parenthesis makes the expression unparseable, so add must throw.
        ct.setExpression("PaperScore*(0.4+");
        try {
            jpass.addCalTemplate(ct);
            // Reached only if the service accepted the bad formula.
            fail();
        } catch (JPASException ex) {
            assertEquals("calTemplate.op.error", ex.getErrorCode());
        }
    }

    /** J16：等级与等级标准的增加、修改（标准整体替换）、删除 */
    @Test
    public void gradeLifecycle() throws Exception {
        Grade g = grade("PL等级", new String[] { "优", "良" });
        jpass.addGrade(g);
        assertEquals(2, jpass.findGrade(g.getId()).getGradeStdSet().size());
        // upd carries g's id but a fresh set of three standards, so updateGrade has to replace the
        // two old ones.
        Grade upd = grade("PL等级改", new String[] { "A", "B", "C" });
        upd.setId(g.getId());
        jpass.updateGrade(upd);
        Grade found = jpass.findGrade(g.getId());
        assertEquals("PL等级改", found.getName());
        assertEquals("A", ((GradeStd) found.getSortedGradeStd().get(0)).getName());
        // Three rows, not five, proves the old standards were removed rather than kept beside the
        // new ones.
        assertEquals(3, count("select count(*) from jpas_gstd where grade = ?", g.getId()));
        jpass.deleteGrade(g.getId());
        assertFalse(names(jpass.findAllGrade()).containsKey("PL等级改"));
        // Deleting the grade also removes its standards from jpas_gstd.
        assertEquals(0, count("select count(*) from jpas_gstd where grade = ?", g.getId()));
    }

    /** 被考核配置引用的计算模板、被等级组引用的等级不能删除，并在列表中标为已引用 */
    @Test
    public void referencedTemplatesAreKept() throws Exception {
        CalTemplate ct = new CalTemplate();
        ct.setName("PL在用公式");
        ct.setExpression("PaperScore*1");
        jpass.addCalTemplate(ct);
        AssCfg ac = new AssCfg();
        ac.setDept(d1);
        ac.setPost(p1);
        ac.setPaCfg(pa1.getId());
        // The AssCfg row references the template and the GradeGrp below references the grade;
        // these references are what block the deletes.
        ac.setCalTemplate(ct.getId());
        save(ac);
        Grade g = grade("PL在用等级", new String[] { "优" });
        jpass.addGrade(g);
        GradeGrp gg = new GradeGrp();
        gg.setName("PL等级组");
        gg.setPaCfg(pa1);
        gg.setGrade(g);
        save(gg);
        // findAllCalTemplate marks a template as referenced when a config points at it.
        assertTrue(((CalTemplate) names(jpass.findAllCalTemplate()).get("PL在用公式")).isReferenced());
        try {
            jpass.deleteCalTemplate(ct.getId());
            fail();
        } catch (JPASException ex) {
            assertEquals("calTemplate.op.error", ex.getErrorCode());
        }
        try {
            jpass.deleteGrade(g.getId());
            fail();
        } catch (JPASException ex) {
            assertEquals("grade.op.error", ex.getErrorCode());
        }
        // The failed delete left the template in place.
        assertEquals("PL在用公式", jpass.findCalTemplate(ct.getId()).getName());
    }

    /** J21：暂停标志写入考核 */
    @Test
    public void pauseFlagSaved() throws Exception {
        // Leaves pa1 paused for the rest of the class; no other test reads the flag.
        jpass.StartOrPausePaCfg(pa1.getId(), JPASConstant.JPAS_TRUE);
        assertEquals(JPASConstant.JPAS_TRUE, jpass.findPacfg(pa1.getId()).getPauseFlag());
    }

    /** J23：各部门人数、已提交/未提交、已自评/未自评，以及对应的人员列表 */
    @Test
    public void progressOfAssessment() throws Exception {
        // Assessor rows for pa1: E1 and E3 submitted, E2 did not. Only E1 gets a self score, so in
        // dept one one person has a self score and one does not.
        account(e1, JPASConstant.JPAS_SUBMIT);
        account(e2, JPASConstant.JPAS_NOTSUBMIT);
        account(e3, JPASConstant.JPAS_SUBMIT);
        IndScoreSelf self = new IndScoreSelf();
        self.setEmployee(e1.getId());
        self.setIndicator(ind1);
        self.setScore(new Float(800));
        self.setPaCfg(pa1.getId());
        save(self);
        // Keyed by department id; exactly two entries are expected, one per PL department holding
        // assessor rows for pa1.
        Map progress = jpass.findPaProqress(pa1.getId());
        assertEquals(2, progress.size());
        PaProgress p = (PaProgress) progress.get("PL_D1");
        // The headcount comes back as a String while the other counters are ints.
        assertEquals("2", p.getSumEmp());
        assertEquals(1, p.getHaveSubmit());
        assertEquals(1, p.getNotSubmit());
        assertEquals(1, p.getSelfSubmit());
        assertEquals(1, p.getNoSelfSubmit());
        // Dept two's only employee, E3, submitted, so nobody is outstanding there.
        assertEquals(0, ((PaProgress) progress.get("PL_D2")).getNotSubmit());
        // Flag "1" lists submitted people and "2" those who have not, as the two expected ids
        // show.
        assertEquals("PL_E1", empOf(jpass.findPaHaveSubmitEmployee(pa1.getId(), "PL_D1", "1")));
        assertEquals("PL_E2", empOf(jpass.findPaHaveSubmitEmployee(pa1.getId(), "PL_D1", "2")));
        assertEquals("PL_E1", empOf(jpass.findPaSelfSubmitEmployee(pa1.getId(), "PL_D1")));
        assertEquals("PL_E2", empOf(jpass.findPaNoSelfSubmitEmployee(pa1.getId(), "PL_D1")));
    }

    /** J31：部门与总体的指标结果、部门分数 */
    @Test
    public void resultsOfAssessment() throws Exception {
        // First row for dept one: index 1 is the indicator name, index 2 is 80 (mean of 900 and
        // 700 divided by ten), and indexes 3 and 4 hold 90 and 70.
        Object[] dept = (Object[]) jpass.findPaResultOfDept(pa2.getId(), "PL_D1", null).get(0);
        assertEquals("PL服务态度", dept[1]);
        assertEquals(80f, ((Float) dept[2]).floatValue(), 1e-3);
        assertEquals(90f, ((Float) dept[3]).floatValue(), 1e-3);
        assertEquals(70f, ((Float) dept[4]).floatValue(), 1e-3);
        Object[] all = (Object[]) jpass.findPaResult(pa2.getId(), null, null).get(0);
        // Across all departments index 2 counts the three scored employees and index 3 holds 220,
        // the sum 90+70+60.
        assertEquals(new Integer(3), all[2]);
        assertEquals(220f, ((Float) all[3]).floatValue(), 1e-3);
        assertEquals(110f, ((Float) all[4]).floatValue(), 1e-3);
        // Score rows filtered by department give two for dept one; adding the post filter gives
        // the single row of dept two.
        assertEquals(2, jpass.findScores("PL_D1", pa2.getId()).size());
        assertEquals(1, jpass.findScores("PL_D2", "PL_P1", pa2.getId()).size());
    }

    /** J32：由分数得出的机构对比图、机构指标图，可画成 PNG */
    @Test
    public void chartsFromScores() throws Exception {
        // One series, with a category per department: 80 is dept one's mean of 90 and 70, and 60
        // is E3 alone.
        JFreeChart bar = jpass.createMutiDeptBarRpt(pa2.getId(), new String[] { "PL_D1", "PL_D2" });
        CategoryDataset ds = bar.getCategoryPlot().getDataset();
        assertEquals(1, ds.getRowCount());
        assertEquals(80.0, ds.getValue("机构分", "PL部门一").doubleValue(), 1e-3);
        assertEquals(60.0, ds.getValue("机构分", "PL部门二").doubleValue(), 1e-3);
        JFreeChart inds = jpass.createDeptIndsBarRpt(pa2.getId(), "PL_D1", new Long[] { ind1 });
        ds = inds.getCategoryPlot().getDataset();
        assertEquals(80.0, ds.getValue("机构分", "PL服务态度").doubleValue(), 1e-3);
        // The second series averages over all three employees: 220/3, about 73.33.
        assertEquals(220.0 / 3, ds.getValue("企业平均分", "PL服务态度").doubleValue(), 1e-3);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encoding at 700 by 500 checks the chart can actually be rendered, not just built.
        ChartUtilities.writeChartAsPNG(png, inds, 700, 500);
        assertTrue(png.size() > 0);
    }

    /** J32：调整后的分数是最终得分；量化指标分按录入的值作图，不除以10 */
    @Test
    public void chartsUseAdjustedAndEnteredScores() throws Exception {
        MetricalIndScore ms = new MetricalIndScore();
        ms.setPaCfg(pa2.getId());
        ms.setDept(d2);
        ms.setPost(p1);
        ms.setEmployee(e3);
        ms.setIndicator(ind1);
        // Stored as 30 with no times ten scaling; the metrical charts must show 30, not 3.
        ms.setScore(new Float(30));
        save(ms);
        // An adjusted score of 65 replaces E3's 60, and E3 is the only person in dept two, so the
        // department bar must also read 65.
        update("update jpas_scor set mod_score = 65 where employee = 'PL_E3'");
        try {
            CategoryDataset ds = jpass.createMutiEmpBarRpt(pa2.getId(), new String[] { "PL_E3" })
                    .getCategoryPlot().getDataset();
            assertEquals(65.0, ds.getValue(0, 0).doubleValue(), 1e-3);
            ds = jpass.createMutiDeptBarRpt(pa2.getId(), new String[] { "PL_D2" }).getCategoryPlot().getDataset();
            assertEquals(65.0, ds.getValue("机构分", "PL部门二").doubleValue(), 1e-3);
            ds = jpass.createEmpMetricalIndsBarRpt(pa2.getId(), "PL_E3", new Long[] { ind1 })
                    .getCategoryPlot().getDataset();
            assertEquals(30.0, ds.getValue("个人分", "PL服务态度").doubleValue(), 1e-3);
            ds = jpass.createMetricalDeptIndsBarRpt(pa2.getId(), "PL_D2", new Long[] { ind1 })
                    .getCategoryPlot().getDataset();
            assertEquals(30.0, ds.getValue("机构分", "PL服务态度").doubleValue(), 1e-3);
        } finally {
            // Restores the seeded data so other tests, which can run in any order, still see 60
            // and no metrical row.
            update("update jpas_scor set mod_score = null where employee = 'PL_E3'");
            update("delete from jpas_mins where employee = 'PL_E3'");
        }
    }

    /** J41：备份后再恢复，所有表的记录回到备份时；缺少备份时拒绝 */
    @Test
    public void backupThenRecovery() throws Exception {
        // A fresh temporary directory keeps the backup out of any real backup folder.
        File root = Files.createTempDirectory("PLbackup").toFile();
        // Checksums over every table in JPASConstant.TABLE_LIST taken before the backup; after
        // recovery they must match exactly.
        Map before = tableSums();
        // Backup takes a full path, while recovery below takes the folder and the backup name
        // separately.
        jpass.backUpDatabase(new File(root, "PLbak").getPath());
        CalTemplate ct = new CalTemplate();
        ct.setName("PL备份后");
        ct.setExpression("PaperScore*1");
        // A change made after the backup; recovery must remove it.
        jpass.addCalTemplate(ct);
        jpass.recoveryDatabase(root.getPath(), "PLbak");
        assertEquals(before, tableSums());
        assertFalse(names(jpass.findAllCalTemplate()).containsKey("PL备份后"));
        try {
            // No backup called PLnone exists in the folder, so recovery must refuse.
            jpass.recoveryDatabase(root.getPath(), "PLnone");
            fail();
        } catch (JPASException ex) {
            // 不带错误码：动作显示 error.backupDatabaseAction.recovery 和备份目录
            assertNull(ex.getErrorCode());
        }
        // Removes the temporary folder and the backup inside it.
        jpass.deleteFileOfPath(root.getPath());
    }

    /** 导出：CsvView.doExport 把表的列名和每条记录写进工作表，一条记录一行 */
    @Test
    public void csvViewExportsTableRows() throws Exception {
        // A temporary .xls file, which jxl reads back below.
        File file = File.createTempFile("PLexport", ".xls");
        Session s = _BaseRootDAO.getSessionFactory().openSession();
        try {
            CsvView view = new CsvView();
            // Exports table JPAS_POST with the comma as separator; each cell keeps its trailing
            // separator, which is why the lookups end in a comma.
            view.setParameters("JPAS_POST", true, true, ",");
            view.doExport(s.connection(), file.getPath());
        } finally {
            s.close();
        }
        jxl.Sheet sheet = jxl.Workbook.getWorkbook(file).getSheet(0);
        // findCell matches whole cell contents; the column header "id," must sit on row 1.
        assertEquals(1, sheet.findCell("id,").getRow());
        // Relies on a post record with id 0000 already in the database; its id and name cells
        // sharing a row shows one record per row.
        assertEquals(sheet.findCell("0000,").getRow(), sheet.findCell("部门本身,").getRow());
        file.delete();
    }

    /** J41：备份名落在备份目录之外时，动作拒绝且不写任何文件 */
    @Test
    public void backupOutsideFolderRefusedByAction() throws Exception {
        File root = Files.createTempDirectory("PLroot").toFile();
        // The action's real path points at this folder, so a backup name of ../PLoutside resolves
        // to root/PLoutside, outside it.
        File backups = new File(root, "backupdatabase");
        backups.mkdir();
        Map attrs = new HashMap();
        HttpServletRequest req = request(backups.getPath(), "../PLoutside", attrs);
        ActionMapping mapping = new ActionMapping();
        mapping.addForwardConfig(new ActionForward("error", "/error.jsp", false));
        // Form and response are passed as null; the action reads only the request and session the
        // proxies supply.
        ActionForward fw = new BackupDatabaseAction().bacuUpDatabase(mapping, null, req, null);
        assertEquals("error", fw.getName());
        // The action saves its messages on the request under Globals.MESSAGE_KEY, which the proxy
        // stores in attrs.
        ActionMessages msgs = (ActionMessages) attrs.get(Globals.MESSAGE_KEY);
        assertEquals("error.backupDatabaseAction.error", ((ActionMessage) msgs.get().next()).getKey());
        // Refusing must happen before anything is written; the file outside the folder must not
        // exist.
        assertFalse(new File(root, "PLoutside").exists());
        jpass.deleteFileOfPath(root.getPath());
    }

    /** J42：归档终结考核的临时评分数据，保留结果；未终结的考核拒绝归档 */
    @Test
    public void archivalOfEndedAssessment() throws Exception {
        TempPscore tps = new TempPscore();
        tps.setEmployee(e1.getId());
        tps.setIndicator(ind1);
        tps.setPaCfg(pa2.getId());
        // A temporary score row for pa2, which archiving must delete.
        tps.setScoreSum(new Long(900));
        tps.setPrsnCount(new Long(1));
        save(tps);
        // pa2 has status 9; archiving drops its temporary scores while the three Score rows stay.
        jpass.dataArchival(jpass.findPaCfg(pa2.getId()).getId());
        assertEquals(0, count("select count(*) from jpas_tps where pa_cfg = ?", pa2.getId()));
        assertEquals(3, count("select count(*) from jpas_scor where pa_cfg = ?", pa2.getId()));
        try {
            // pa1 still has status 4, so archiving is refused with this error code.
            jpass.dataArchival(jpass.findPaCfg(pa1.getId()).getId());
            fail();
        } catch (JPASException ex) {
            assertEquals("paCfg.status.unableToArchive", ex.getErrorCode());
        }
    }

    // ---------------------------------------------------------------- 数据准备

    private static Dept dept(String id, String name) throws Exception {
        // Departments use their given string id as key, so save returns null here and the object
        // itself is kept.
        Dept d = new Dept(id, Boolean.TRUE, new Long(1), name);
        save(d);
        return d;
    }

    private static Employee emp(String id, Dept dept) throws Exception {
        // Every employee is put on p1 with a normal-user level; the id also fills the argument
        // after the dept and post.
        Employee e = new Employee(id, dept, p1, new Long(1), new Long(1), id, "PL员工" + id,
                "x", new Long(Employee.NORMAL_USER));
        save(e);
        return e;
    }

    /**
     * Only name and status vary between assessments; the other fields are fixed for every fixture.
     */
    private static PaCfg paCfg(String name, int status) throws Exception {
        PaCfg pa = new PaCfg();
        pa.setName(name);
        pa.setStatus(new Long(status));
        pa.setType(new Long(1));
        pa.setRemainOs(new Long(0));
        pa.setRevise(new Long(2));
        pa.setRepFlag(new Long(2));
        pa.setPauseFlag(JPASConstant.JPAS_FALSE);
        save(pa);
        return pa;
    }

    /**
     * Standards get levels 1, 2, 3 and minimum scores 90, 80, 70. Each holds a back reference to g
     * and is added to its set, so saving the grade through the service stores them too.
     */
    private static Grade grade(String name, String[] stds) {
        Grade g = new Grade();
        g.setName(name);
        g.setType(JPASConstant.GRADE_TYPE_SCORE);
        for (int i = 0; i < stds.length; i++) {
            GradeStd std = new GradeStd();
            std.setName(stds[i]);
            std.setLevel(new Long(i + 1));
            std.setMinScore(new Float(90 - 10 * i));
            std.setGrade(g);
            g.addToGradeStdSet(std);
        }
        return g;
    }

    /**
     * Assessor rows always belong to pa1, the assessment the progress test reads.
     */
    private static void account(Employee e, Long submit) throws Exception {
        Assessor a = new Assessor();
        a.setEmployee(e.getId());
        a.setSubmit(submit);
        a.setPaCfg(pa1.getId());
        save(a);
    }

    /**
     * Runs one SQL update in its own committed transaction; the session is closed even if the
     * statement fails.
     */
    private static void update(String sql) throws Exception {
        Session s = _BaseRootDAO.getSessionFactory().openSession();
        try {
            Transaction tx = s.beginTransaction();
            s.connection().createStatement().executeUpdate(sql);
            tx.commit();
        } finally {
            s.close();
        }
    }

    /**
     * Returns the generated id when it is a Long, else null, as for the entities built here with
     * string ids.
     */
    private static Long save(Object o) throws Exception {
        Session s = _BaseRootDAO.getSessionFactory().openSession();
        try {
            Transaction tx = s.beginTransaction();
            Serializable id = s.save(o);
            tx.commit();
            return id instanceof Long ? (Long) id : null;
        } finally {
            s.close();
        }
    }

    /**
     * Binds the single Long argument and returns the first column of the first row, so the query
     * must return exactly one row.
     */
    private static long count(String sql, Long arg) throws Exception {
        Session s = _BaseRootDAO.getSessionFactory().openSession();
        try {
            PreparedStatement ps = s.connection().prepareStatement(sql);
            ps.setLong(1, arg.longValue());
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getLong(1);
        } finally {
            s.close();
        }
    }

    /** 各表内容的校验和 */
    private static Map tableSums() throws Exception {
        Map sums = new HashMap();
        Session s = _BaseRootDAO.getSessionFactory().openSession();
        try {
            Connection conn = s.connection();
            for (int i = 0; i < JPASConstant.TABLE_LIST.length; i++) {
                ResultSet rs = conn.createStatement().executeQuery(
                        "checksum table " + JPASConstant.TABLE_LIST[i]);
                rs.next();
                sums.put(JPASConstant.TABLE_LIST[i], new Long(rs.getLong(2)));
            }
            return sums;
        } finally {
            s.close();
        }
    }

    /** 以名称为键的计算模板或等级 */
    private static Map names(List list) throws Exception {
        Map map = new HashMap();
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object o = it.next();
            map.put(o.getClass().getMethod("getName", new Class[0]).invoke(o, new Object[0]), o);
        }
        return map;
    }

    /** 只有一行的人员列表中的员工编号（行为 Object[]{Assessor, Employee}） */
    private static String empOf(List rows) {
        // Fails unless the list holds exactly one row.
        assertEquals(1, rows.size());
        return ((Employee) ((Object[]) rows.get(0))[1]).getId();
    }

    /** 只回答备份动作所读内容的请求 */
    private static HttpServletRequest request(final String realPath, final String backupDir,
            final Map attrs) throws Exception {
        // The session proxy answers any getAttribute, whatever the name, with the administrator,
        // and null to everything else.
        final Employee admin = JpasTestSupport.admin();
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(
                PaLibManagerTest.class.getClassLoader(), new Class[] { HttpSession.class },
                new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] a) {
                        return "getAttribute".equals(m.getName()) ? admin : null;
                    }
                });
        // Request proxy: getRealPath returns the given folder for any argument, getParameter
        // answers only backupDir, and attributes live in attrs. Any other method returns null, so
        // calling one with a primitive return type would throw.
        return (HttpServletRequest) Proxy.newProxyInstance(
                PaLibManagerTest.class.getClassLoader(), new Class[] { HttpServletRequest.class },
                new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] a) {
                        String n = m.getName();
                        if (n.equals("getSession")) {
                            return session;
                        } else if (n.equals("getRealPath")) {
                            return realPath;
                        } else if (n.equals("getParameter")) {
                            return "backupDir".equals(a[0]) ? backupDir : null;
                        } else if (n.equals("setAttribute")) {
                            attrs.put(a[0], a[1]);
                        } else if (n.equals("getAttribute")) {
                            return attrs.get(a[0]);
                        }
                        return null;
                    }
                });
    }
}
