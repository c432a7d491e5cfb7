/*
 * Runs one small appraisal end to end through JPASService. JUnit runs the tests in name order (s01
 * to s16), and each test depends on the state the earlier ones leave behind. setUp writes the
 * department, posts, employees, indicator sort, template and grade straight through a Hibernate
 * session. It then builds the plan, papers, scope, two weighted assessor groups, a point-to-point
 * assessor and a grade group through the service, ending in PAPER_FROZEN status. The static fields
 * carry the plan, indicator ids, group ids and loaded employees from test to test. The tests then
 * score, submit, calculate, undo, adjust and export, and check the worked numbers given in the
 * comments.
 */
package com.renrano.jpas.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.JpasTestSupport;
import com.renrano.jpas.dto.IndicatorScore;
import com.renrano.jpas.dto.PaperScore;
import com.renrano.jpas.model.AssCfg;
import com.renrano.jpas.model.AssGrp;
import com.renrano.jpas.model.AssGrpDP;
import com.renrano.jpas.model.Assessor;
import com.renrano.jpas.model.CalTemplate;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Flow;
import com.renrano.jpas.model.Grade;
import com.renrano.jpas.model.GradeGrp;
import com.renrano.jpas.model.GradeGrpDP;
import com.renrano.jpas.model.GradeStd;
import com.renrano.jpas.model.IndScore2;
import com.renrano.jpas.model.IndScoreSelf;
import com.renrano.jpas.model.IndSort;
import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.MetricalIndScore;
import com.renrano.jpas.model.MinusReason;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.model.Period;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.model.PtpCfg;
import com.renrano.jpas.model.Score;
import com.renrano.jpas.model.Score2;
import com.renrano.jpas.model.Scope;
import com.renrano.jpas.model.TempOrigPScore;
import com.renrano.jpas.model.dao.EmployeeDAO;
import com.renrano.jpas.model.dao.RootDAO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * 一次小考核的全过程（J18, J20-J22, J24-J30），经 JPASService 调用。
 * 部门 PMD：岗位 PMP1 的 PME1、PME2 为被考人；PMP2 的经理 PMM1 为"上级"组（权重60）；
 * PMP1 的同事互评为"同事"组（权重40）；PMP3 的 PMX 经点对点配置只评 PME1（"上级"组）。
 * 考核表：I1 满分60、I2 满分40；计算模板 PaperScore*0.6+HandinScore*0.4；等级按分数 A>=85、B>=70、C。
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PaManagerTest {

    /**
     * Admin-level service, used for plan-wide operations. Per-user calls go through
     * JPASService.getInstance(employee) so that the checks for that user apply.
     */
    private static JPASService js;
    /**
     * The same PaCfg instance is passed to every service call. The asserts read its status
     * straight after each call without reloading it, so they rely on the service updating this
     * object.
     */
    private static PaCfg pa;
    /**
     * i1 and i2 are the two subjective indicators and m1 the metrical one. gBoss and gPeer are the
     * assessor group ids, which only exist after saveAssCfg.
     */
    private static Long i1, i2, m1, gBoss, gPeer;
    private static Paper mPaper;
    private static Employee pmm1, pme1, pme2, pmx;

    /**
     * Runs once, so every test shares the data and the plan built here.
     */
    @BeforeClass
    public static void setUp() throws Exception {
        JpasTestSupport.initServices();
        js = JPASService.getInstance(JpasTestSupport.admin());
        Session s = RootDAO.getInstance().createSession();
        Transaction tx = s.beginTransaction();
        // Department, posts and employees are looked up first and saved only when absent, so a
        // rerun against the same database reuses them. The sort, template and grade below are
        // created anew on every run.
        Dept dept = (Dept) s.get(Dept.class, "PMD");
        if (dept == null) {
            dept = new Dept("PMD", Boolean.TRUE, new Long(1), "PM测试部");
            s.save(dept);
        }
        String[][] posts = { { "PMP1", "PM职员" }, { "PMP2", "PM经理" }, { "PMP3", "PM顾问" } };
        for (int i = 0; i < posts.length; i++) {
            if (s.get(Post.class, posts[i][0]) == null) {
                s.save(new Post(posts[i][0], new Long(1), new Long(2), new Long(1), posts[i][1]));
            }
        }
        String[][] emps = { { "PME1", "PMP1", "PM员工甲" }, { "PME2", "PMP1", "PM员工乙" },
                { "PMM1", "PMP2", "PM经理甲" }, { "PMX", "PMP3", "PM顾问甲" } };
        for (int i = 0; i < emps.length; i++) {
            if (s.get(Employee.class, emps[i][0]) == null) {
                Employee e = new Employee(emps[i][0]);
                e.setDept(dept);
                e.setPost((Post) s.load(Post.class, emps[i][1]));
                e.setName(emps[i][2]);
                e.setType(new Long(1));
                e.setStatus(JPASConstant.JPAS_STATUS_NORMAL);
                e.setIcid("ID" + emps[i][0]);
                e.setPasswd("111111");
                e.setLevel(new Long(Employee.NORMAL_USER));
                s.save(e);
            }
        }
        // A new sort, template and grade are saved on each run, so leftover rows from earlier runs
        // do not collide with this plan's ids.
        IndSort sort = new IndSort();
        sort.setName("PM分类");
        s.save(sort);
        CalTemplate ct = new CalTemplate();
        ct.setName("PM模板");
        // Combines the calculated paper score with the hand-entered (or metrical) score at 0.6 and
        // 0.4. s13 traces the result.
        ct.setExpression("PaperScore*0.6+HandinScore*0.4");
        s.save(ct);
        Grade grade = new Grade();
        grade.setName("PM等级");
        grade.setType(JPASConstant.GRADE_TYPE_SCORE);
        s.save(grade);
        // Grade thresholds by minimum score: A from 85, B from 70, C from 0. For example, 84.6
        // falls to B and 85.6 rises to A in s14.
        String[] names = { "A", "B", "C" };
        float[] mins = { 85f, 70f, 0f };
        for (int i = 0; i < 3; i++) {
            GradeStd std = new GradeStd();
            std.setGrade(grade);
            std.setName(names[i]);
            std.setLevel(new Long(i + 1));
            std.setMinScore(new Float(mins[i]));
            std.setPercent(new Long(i == 1 ? 50 : 25));
            s.save(std);
            // Each standard is saved on its own and also added to the grade's set in memory.
            grade.addToGradeStdSet(std);
        }
        // Committed and closed before the DAO loads below, so those loads and the service calls
        // see the rows.
        tx.commit();
        RootDAO.getInstance().closeSession();
        // Employees reloaded after the seeding session closes. They act later as service users and
        // as the parties of the point-to-point config.
        pme1 = EmployeeDAO.getInstance().load("PME1");
        pme2 = EmployeeDAO.getInstance().load("PME2");
        pmm1 = EmployeeDAO.getInstance().load("PMM1");
        pmx = EmployeeDAO.getInstance().load("PMX");

        // 考核计划经 JPASService（PaConfigManagerImp）建立
        pa = new PaCfg();
        pa.setName("PM考核");
        pa.setYear("2026");
        pa.setType(new Long(PaCfg.TYPE_SETDATE));
        pa.setStatus(new Long(PaCfg.STATUS_NEW));
        pa.setRemainOs(JPASConstant.JPAS_TRUE);
        pa.setRevise(new Long(1));
        pa.setRepFlag(JPASConstant.JPAS_FALSE);
        pa.setPauseFlag(JPASConstant.JPAS_FALSE);
        pa.setCreator("admin");
        // Six Flow rows numbered 1 to 6 are attached to the new plan before it is added.
        for (int f = 1; f <= 6; f++) {
            Flow flow = new Flow();
            flow.setFlow(new Long(f));
            flow.setPaCfg(pa);
            pa.addToFlowSet(flow);
        }
        // addPaCfg gives pa its id, which the papers, scope and configs below all reference.
        js.addPaCfg(pa);

        Paper paper = new Paper();
        paper.setName("PM定性表");
        paper.setType(Paper.TYPE_SUBJECTIVE);
        paper.setPaCfg(pa.getId());
        // Scales 600 and 400 are ten times the 60 and 40 full marks in the class comment. Scores
        // are entered in the same tenfold units (see score()).
        Indicator a = indicator(paper, sort, "工作业绩", 600, 1);
        Indicator b = indicator(paper, sort, "工作态度", 400, 2);
        mPaper = new Paper();
        mPaper.setName("PM定量表");
        mPaper.setType(Paper.TYPE_METRICAL);
        mPaper.setPaCfg(pa.getId());
        Indicator m = indicator(mPaper, sort, "交款单", 1000, 1);
        // Papers and indicators are saved directly in one transaction, not through the service.
        // Each paper is saved before its indicators.
        s = RootDAO.getInstance().createSession();
        tx = s.beginTransaction();
        s.save(paper);
        s.save(a);
        s.save(b);
        s.save(mPaper);
        s.save(m);
        tx.commit();
        RootDAO.getInstance().closeSession();
        // Ids are read only after the commit, once the saves have assigned them.
        i1 = a.getId();
        i2 = b.getId();
        m1 = m.getId();

        // The scope limits the assessed employees to PMD/PMP1, so only PME1 and PME2 get score
        // rows.
        List scopes = new ArrayList();
        scopes.add(new Scope(null, new Dept("PMD"), new Post("PMP1"), pa.getId()));
        js.setScope(pa, scopes);
        // Binds the assessed post to both papers and the calculation template.
        AssCfg cfg = new AssCfg();
        cfg.setPaCfg(pa.getId());
        cfg.setDept(new Dept("PMD"));
        cfg.setPost(new Post("PMP1"));
        cfg.setSubjectivePaper(paper.getId());
        cfg.setMetricalPaper(mPaper.getId());
        cfg.setCalTemplate(ct.getId());
        // Weights 60 and 40 are the group scales later used to combine the group averages in s09.
        addGroup(cfg, "上级", 60, "PMP2");
        addGroup(cfg, "同事", 40, "PMP1");
        js.saveAssCfg(pa, cfg);
        // saveAssCfg assigns the group ids, so they are recovered by name. Any group not named 上级
        // is taken as the peer group.
        List grps = js.findAssGrpOf(pa.getId(), "PMD", "PMP1");
        for (int i = 0; i < grps.size(); i++) {
            AssGrp g = (AssGrp) grps.get(i);
            if ("上级".equals(g.getName())) gBoss = g.getId(); else gPeer = g.getId();
        }
        // Adds PMX to the boss group for PME1 only. s05 checks that PMX sees just that one
        // employee.
        PtpCfg ptp = new PtpCfg();
        ptp.setPaCfg(pa.getId());
        ptp.setCheck(pmx);
        ptp.setChecked(pme1);
        ptp.setAssGrp(gBoss);
        js.addPtpCfg(pa, ptp);
        // Links the grade to PMD/PMP1 through a grade group, so calScoreAndGrade can grade those
        // employees.
        GradeGrp gg = new GradeGrp();
        gg.setName("PM等级组");
        gg.setPaCfg(pa);
        gg.setGrade(grade);
        GradeGrpDP gdp = new GradeGrpDP();
        gdp.setDept("PMD");
        gdp.setPost("PMP1");
        gdp.setGradeGrp(gg);
        gg.addToGradeGrpDPSet(gdp);
        js.addGradeGrp(pa, gg);
        // The service calls above must have moved the plan to PAPER_FROZEN, which is the starting
        // status s01 assumes.
        assertEquals(PaCfg.STATUS_PAPER_FROZEN, pa.getStatus().intValue());
    }

    /**
     * Links the indicator and paper both ways but saves nothing. The caller saves paper and
     * indicator in one transaction. The scale is stored as passed, in tenfold units.
     */
    private static Indicator indicator(Paper paper, IndSort sort, String name, long scale, long dispNo) {
        Indicator ind = new Indicator();
        ind.setPaper(paper);
        ind.setSort(sort);
        ind.setName(name);
        ind.setDesc(name);
        ind.setScale(new Long(scale));
        ind.setDispNo(new Long(dispNo));
        paper.addToIndicatorSet(ind);
        return ind;
    }

    /**
     * Builds one group with a single dept/post member row and adds it to cfg. It is persisted only
     * when saveAssCfg saves the config.
     */
    private static void addGroup(AssCfg cfg, String name, long scale, String post) {
        AssGrp g = new AssGrp();
        g.setName(name);
        g.setScale(new Long(scale));
        g.setAssCfg(cfg);
        AssGrpDP dp = new AssGrpDP();
        dp.setDept("PMD");
        dp.setPost(post);
        dp.setAssGrp(g);
        g.addToAssGrpDPSet(dp);
        cfg.addToAssGrpSet(g);
    }

    /**
     * queryAssessor with null filters returns Object[] rows whose first element is the Assessor.
     * Collecting the employee ids into a set lets s01 compare with a fixed expected set, whatever
     * the order, with duplicates merged.
     */
    private static Set assessorsOfPa() throws Exception {
        Set ids = new HashSet();
        List list = js.queryAssessor(null, null, pa.getId());
        for (int i = 0; i < list.size(); i++) {
            ids.add(((Assessor) ((Object[]) list.get(i))[0]).getEmployee());
        }
        return ids;
    }

    /** 像 SavePaperScoreAction 那样暂存一份评分（分值*10） */
    private static void score(Employee assessor, String assessed, Long grp, int s1, int s2, String advice)
            throws Exception {
        // Values are tenfold. The total is (s1+s2)/10, so 540 and 360 give 90.0. The score string
        // pairs each indicator id with its raw value, joined by ';'. The save goes through a
        // service bound to the assessor, so s06's already-submitted check applies to that user.
        TempOrigPScore top = new TempOrigPScore();
        top.setAssGrp(grp);
        top.setCheck(assessor.getId());
        top.setChecked(assessed);
        top.setPaCfg(pa.getId());
        top.setScore(new Float((s1 + s2) / 10f));
        top.setAdvice(advice);
        top.setScoreString(i1 + "=" + s1 + ";" + i2 + "=" + s2);
        JPASService.getInstance(assessor).saveTempOrigPScore(pa, top);
    }

    /**
     * Linear search by indicator id. Returns null when no entry matches or the entry's score is
     * null, and s10 relies on that after the calculation is undone.
     */
    private static Float indScore(PaperScore ps, Long indicator) {
        List inds = ps.getIndicatorScores();
        for (int i = 0; i < inds.size(); i++) {
            if (((IndicatorScore) inds.get(i)).getId().equals(indicator)) {
                return ((IndicatorScore) inds.get(i)).getScore();
            }
        }
        return null;
    }

    @Test
    public void s01_j21StartWorkReportGeneratesAssessorsAndScoreRows() throws Exception {
        // After this event the plan must be WORKREPORTING. Assessors must be exactly PME1 and PME2
        // (peer group), PMM1 (boss post) and PMX (point-to-point), with one score row per assessed
        // employee.
        js.firePaCfgEvent(pa, 64);
        assertEquals(PaCfg.STATUS_WORKREPORTING, pa.getStatus().intValue());
        Set expected = new HashSet();
        expected.add("PME1");
        expected.add("PME2");
        expected.add("PMM1");
        expected.add("PMX");
        assertEquals(expected, assessorsOfPa());
        assertEquals(2, js.getScoreOf(pa.getId(), "PMD", "PMP1").size());
        Employee user = EmployeeDAO.getInstance().load("PME1");
        assertTrue(containsId(js.findVisiblePa(user), pa.getId()));
    }

    /**
     * Linear match of plan ids. Used to check that a plan appears in the visible or joined lists.
     */
    private static boolean containsId(List paCfgs, Long id) {
        for (int i = 0; i < paCfgs.size(); i++) {
            if (((PaCfg) paCfgs.get(i)).getId().equals(id)) return true;
        }
        return false;
    }

    @Test
    public void s02_j22BackWorkReport2NewUndoesGenAssessor() throws Exception {
        // Undoing work reporting plus this event must return the plan to PAPER_FROZEN and remove
        // the generated assessors and score rows. Firing event 64 again restores all four
        // assessors for the later tests.
        js.backWorkReport2New(pa);
        js.firePaCfgEvent(pa, 524288);
        assertEquals(PaCfg.STATUS_PAPER_FROZEN, pa.getStatus().intValue());
        assertTrue(assessorsOfPa().isEmpty());
        assertTrue(js.getScoreOf(pa.getId(), "PMD", "PMP1").isEmpty());
        js.firePaCfgEvent(pa, 64);
        assertEquals(4, assessorsOfPa().size());
    }

    @Test
    public void s03_j20PeriodsPerDeptOfAssessors() throws Exception {
        // All assessors are in PMD, so exactly one Period is expected.
        List periods = js.findPeriodForSet(pa.getId());
        assertEquals(1, periods.size());
        Period p = (Period) periods.get(0);
        assertEquals("PMD", p.getDept().getId());
        p.setPaCfg(pa);
        // One day (86400000 ms) before and after now, so the current time lies inside the period.
        p.setStartDate(new Date(System.currentTimeMillis() - 86400000L));
        p.setEndDate(new Date(System.currentTimeMillis() + 86400000L));
        js.setPaPeriods(pa, periods);
        List saved = js.findPeriodForSet(pa.getId());
        assertEquals(1, saved.size());
        assertNotNull(((Period) saved.get(0)).getId());
        assertNotNull(((Period) saved.get(0)).getEndDate());
    }

    @Test
    public void s04_j24SelfScores() throws Exception {
        List selfs = new ArrayList();
        // Self scores are entered tenfold (500 and 350) and read back as 50 and 35. The self paper
        // score therefore divides by ten.
        long[][] values = { { i1.longValue(), 500 }, { i2.longValue(), 350 } };
        for (int i = 0; i < values.length; i++) {
            IndScoreSelf self = new IndScoreSelf();
            self.setEmployee("PME1");
            self.setIndicator(new Long(values[i][0]));
            self.setPaCfg(pa.getId());
            self.setScore(new Float(values[i][1]));
            selfs.add(self);
        }
        js.saveTempOrigPScoreSelf(selfs, "PME1", pa.getId());
        PaperScore ps = js.getPaperScoreOfEmployeeForSelf(pa, "PME1");
        assertEquals(50f, indScore(ps, i1).floatValue(), 0.001f);
        assertEquals(35f, indScore(ps, i2).floatValue(), 0.001f);
    }

    @Test
    public void s05_j18PointToPointAssessorSeesOnlyHisEmployee() throws Exception {
        // After this event the plan must be ASSESSING. PMX, a point-to-point assessor, must get
        // one sheet (PME1, boss group) and a tree with one child. PMM1 is a boss-post member and
        // sees both PMP1 employees.
        js.firePaCfgEvent(pa, 128);
        assertEquals(PaCfg.STATUS_ASSESSING, pa.getStatus().intValue());
        JPASService x = JPASService.getInstance(pmx);
        List ps = x.getPaperScoreOfAssessableEmployees(pa, "PMD", "PMP1", pmx);
        assertEquals(1, ps.size());
        assertEquals("PME1", ((PaperScore) ps.get(0)).getEmployee().getId());
        assertEquals(gBoss, ((PaperScore) ps.get(0)).getAssGrp());
        DPTreeNode tree = x.getAssessableDeptPost(pa, pmx);
        assertEquals(1, tree.getChildren().size());
        assertEquals(2, js.getPaperScoreOfAssessableEmployees(pa, "PMD", "PMP1", pmm1).size());
    }

    @Test
    public void s06_j25SaveSubmitRefuseCancel() throws Exception {
        Employee boss = EmployeeDAO.getInstance().load("PMM1");
        JPASService bs = JPASService.getInstance(boss);
        // updateEmployeeStatusOfPa refreshes the isAssessor flag on boss. It is true while the
        // scores are unsubmitted and false after submitting.
        bs.updateEmployeeStatusOfPa(pa, boss);
        assertTrue(boss.getIsAssessor());
        score(boss, "PME1", gBoss, 500, 300, null);
        // A second save for the same pair replaces the first: I1 reads 540/10 = 54 and the advice
        // is the later one.
        score(boss, "PME1", gBoss, 540, 360, "继续保持");
        score(boss, "PME2", gBoss, 420, 280, null);
        PaperScore ps = bs.getPaperScoreOfEmployee(pa, "PME1", boss);
        assertEquals(54f, indScore(ps, i1).floatValue(), 0.001f);
        assertEquals("继续保持", ps.getAdvice());
        bs.submitAssessScore(pa, boss);
        bs.updateEmployeeStatusOfPa(pa, boss);
        assertFalse(boss.getIsAssessor());
        try {
            score(boss, "PME1", gBoss, 600, 400, null);
            fail("提交后不能再评分");
        } catch (JPASException ex) {
            assertEquals("pa.savePaperScore.haveSubmited", ex.getErrorCode());
        }
        // 取消该考核人的提交后可再评分、再提交
        List rows = js.queryAssessor(null, "PM经理甲", pa.getId());
        assertEquals(1, rows.size());
        // The assessor id comes from the first element of the single row found by name. Cancelling
        // reopens scoring for that assessor.
        js.cancelAssessorSubmitScore(pa, ((Assessor) ((Object[]) rows.get(0))[0]).getId());
        bs.updateEmployeeStatusOfPa(pa, boss);
        assertTrue(boss.getIsAssessor());
        bs.submitAssessScore(pa, boss);

        // The remaining sheets feed s09. PMX scores PME1 at 48/32 in the boss group. The peers
        // score PME1 at 45/30 and PME2 at 30/20. PMM1 scored PME2 at 42/28 above.
        score(pmx, "PME1", gBoss, 480, 320, null);
        score(pme2, "PME1", gPeer, 450, 300, null);
        score(pme1, "PME2", gPeer, 300, 200, null);
        JPASService.getInstance(pmx).submitAssessScore(pa, pmx);
        JPASService.getInstance(pme2).submitAssessScore(pa, pme2);
        JPASService.getInstance(pme1).submitAssessScore(pa, pme1);
    }

    @Test
    public void s07_j26MinusReasons() throws Exception {
        // Two minus reasons of 2 and 1 on the same indicator. The sum query must return one [sum,
        // indicator] row: 3 with i1.
        int[] scores = { 2, 1 };
        for (int i = 0; i < scores.length; i++) {
            MinusReason r = new MinusReason();
            r.setPaCfg(pa.getId());
            r.setAssesser("PMM1");
            r.setEmployee("PME1");
            r.setIndicator(i1);
            r.setMinusReason("迟交报告" + i);
            r.setScore(new Long(scores[i]));
            js.saveMinusReason(r);
        }
        List sums = js.sumMinusReasonScore(pa.getId(), "PMM1", "PME1");
        assertEquals(1, sums.size());
        assertEquals(3L, ((Number) ((Object[]) sums.get(0))[0]).longValue());
        assertEquals(i1, ((Object[]) sums.get(0))[1]);
        Map criteria = new HashMap();
        criteria.put("paCfg", pa.getId());
        criteria.put("employee", "PME1");
        List found = js.queryMinusReason(criteria);
        assertEquals(2, found.size());
        // Deletes the first match, leaving exactly one reason for PME1.
        js.deleteMinusReason(((MinusReason) found.get(0)).getId());
        assertEquals(1, js.queryMinusReason(criteria).size());
    }

    @Test
    public void s08_j29CalculationRefusedWhileAssessing() throws Exception {
        // While the plan is ASSESSING, both calculations must refuse with their own error codes.
        try {
            js.calPaperScore(pa);
            fail("考评中不能计算考核表得分");
        } catch (JPASException ex) {
            assertEquals("paCfg.status.unableToCalPaperScore", ex.getErrorCode());
        }
        try {
            js.calScoreAndGrade(pa, true);
            fail("考评中不能计算综合分");
        } catch (JPASException ex) {
            assertEquals("paCfg.status.unableToCalGrade", ex.getErrorCode());
        }
    }

    @Test
    public void s09_j29CalPaperScore() throws Exception {
        // Moves the plan out of ASSESSING so that calPaperScore is allowed. It must end in
        // PAPERSCORE_READY.
        js.firePaCfgEvent(pa, 1024);
        js.calPaperScore(pa);
        assertEquals(PaCfg.STATUS_PAPERSCORE_READY, pa.getStatus().intValue());
        // PME1: 上级组 I1 (54+48)/2=51, I2 (36+32)/2=34；同事组 I1 45, I2 30
        // I1 = (51*60+45*40)/100 = 48.6, I2 = (34*60+30*40)/100 = 32.4, 合计 81
        PaperScore ps = js.getPaperScoreOfEmployee(pa, "PME1");
        assertEquals(48.6f, indScore(ps, i1).floatValue(), 0.001f);
        assertEquals(32.4f, indScore(ps, i2).floatValue(), 0.001f);
        // The paper score is the sum of the indicator scores: 48.6 + 32.4 = 81.
        assertEquals(81f, ps.getScore().floatValue(), 0.001f);
        // PME2: I1 = (42*60+30*40)/100 = 37.2, I2 = (28*60+20*40)/100 = 24.8, 合计 62
        assertEquals(62f, js.getScoreOf(pa.getId(), "PME2").getPaperScore().floatValue(), 0.001f);
    }

    @Test
    public void s10_j22BackScoreed2AssessedUndoesCalPaperScore() throws Exception {
        // Undoing the paper-score calculation plus this event must return the plan to ASSESSED and
        // clear the paper and indicator scores. Recalculating must give 81 again.
        js.backAssessScore(pa);
        js.firePaCfgEvent(pa, 16777216);
        assertEquals(PaCfg.STATUS_ASSESSED, pa.getStatus().intValue());
        assertNull(js.getScoreOf(pa.getId(), "PME1").getPaperScore());
        assertNull(indScore(js.getPaperScoreOfEmployee(pa, "PME1"), i1));
        js.calPaperScore(pa);
        assertEquals(81f, js.getScoreOf(pa.getId(), "PME1").getPaperScore().floatValue(), 0.001f);
    }

    @Test
    public void s11_j29CalScoreAndGradeRefusedWithoutHandinScore() throws Exception {
        // No metrical scores exist yet, so PMP1 is the one scope listed as missing them.
        List missing = js.scopesWithoutMins(pa.getId());
        assertEquals(1, missing.size());
        assertEquals("PMP1", ((Scope) missing.get(0)).getPost().getId());
        try {
            js.calScoreAndGrade(pa, false);
            fail("缺少手工录入分时应拒绝");
        } catch (JPASException ex) {
            assertEquals("calScoreAndGrade.missingHandinScoreOrDeptScore", ex.getErrorCode());
        }
        // The refused calculation leaves both the status and the score unchanged.
        assertEquals(PaCfg.STATUS_PAPERSCORE_READY, pa.getStatus().intValue());
        assertNull(js.getScoreOf(pa.getId(), "PME1").getScore());
    }

    @Test
    public void s12_j28MetricalAndHandinScores() throws Exception {
        List mins = new ArrayList();
        String[] emps = { "PME1", "PME2" };
        for (int i = 0; i < emps.length; i++) {
            MetricalIndScore ms = new MetricalIndScore();
            ms.setPaCfg(pa.getId());
            ms.setDept(new Dept("PMD"));
            ms.setPost(new Post("PMP1"));
            ms.setEmployee(new Employee(emps[i]));
            ms.setIndicator(m1);
            // Metrical score 90 for PME1 and 70 for PME2. With these saved, no scope is missing
            // metrical scores.
            ms.setScore(new Float(i == 0 ? 90f : 70f));
            mins.add(ms);
        }
        js.saveMetricalScores(pa, "PMD", "PMP1", mins);
        assertTrue(js.scopesWithoutMins(pa.getId()).isEmpty());
        List sheets = js.fetchMetricalPaperScoresOf(mPaper, pa.getId(), "PMD", "PMP1");
        assertEquals(2, sheets.size());
        // Expects the first sheet to belong to PME1.
        assertEquals(90f, indScore((PaperScore) sheets.get(0), m1).floatValue(), 0.001f);
        // 手工录入分优先于量化指标得分之和：PME2 录入 75
        List rows = js.getScoreOf(pa.getId(), "PMD", "PMP1");
        List handin = new ArrayList();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Score row = (Score) it.next();
            if ("PME2".equals(row.getEmployee().getId())) {
                // Score2 is keyed by the id of PME2's score row. Only PME2 gets a hand-entered 75,
                // which s13 uses instead of its metrical 70.
                Score2 s2 = new Score2(row.getId());
                s2.setHandinScore(new Float(75f));
                handin.add(s2);
            }
        }
        js.saveHandinScore(pa, handin);
        assertEquals(75f, js.getScoreOf(pa.getId(), "PME2").getHandinScore().floatValue(), 0.001f);
    }

    @Test
    public void s13_j29CalScoreAndGrade() throws Exception {
        // Succeeds now that the metrical scores exist, and the plan must reach GRADE_READY.
        js.calScoreAndGrade(pa, false);
        assertEquals(PaCfg.STATUS_GRADE_READY, pa.getStatus().intValue());
        // PME1: 81*0.6+90(量化)*0.4 = 84.6 -> B；PME2: 62*0.6+75(手工)*0.4 = 67.2 -> C
        Score s1 = js.getScoreOf(pa.getId(), "PME1");
        assertEquals(84.6f, s1.getScore().floatValue(), 0.001f);
        assertEquals("B", s1.getGrade());
        // Before any adjustment the modified grade equals the calculated grade.
        assertEquals("B", s1.getModGrade());
        Score s2 = js.getScoreOf(pa.getId(), "PME2");
        assertEquals(67.2f, s2.getScore().floatValue(), 0.001f);
        assertEquals("C", s2.getGrade());
    }

    @Test
    public void s14_j30AdjustScores() throws Exception {
        // Adds 1 to 84.6, giving a modified score of 85.6 and increment 1. The modified grade
        // rises to A while the calculated grade stays B.
        js.adjustScore(pa, "PME1", new Float(1f), "表现突出");
        Score s1 = js.getScoreOf(pa.getId(), "PME1");
        assertEquals(85.6f, s1.getModScore().floatValue(), 0.001f);
        assertEquals(1f, s1.getIncrement().floatValue(), 0.001f);
        assertEquals("A", s1.getModGrade());
        assertEquals("B", s1.getGrade());
        Long id2 = js.getScoreOf(pa.getId(), "PME2").getId();
        // Multiplies PME2's 67.2 by 1.1 to get 73.92, which is B.
        js.batchAdjustScore(pa, new String[] { id2.toString() }, new Double(1.1), "整体上调");
        Score s2 = js.getScoreOf(pa.getId(), "PME2");
        assertEquals(73.92f, s2.getModScore().floatValue(), 0.001f);
        assertEquals("B", s2.getModGrade());
        assertEquals("整体上调", s2.getModReason());
    }

    @Test
    public void s15_j27FeedbackSheetOpensAsWorkbook() throws Exception {
        assertTrue(containsId(js.getJoinedPa("PME1"), pa.getId()));
        String text = null;
        // Polls up to 20 times, 250 ms apart (about 5 s), until the advice text appears in the
        // exported sheet "fkd".
        for (int tries = 0; tries < 20; tries++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            js.genFKD(out, pa.getId(), "PME1");
            HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheet("fkd");
            assertNotNull(sheet);
            text = sheetText(sheet);
            if (text.indexOf("继续保持") >= 0) {
                break;
            }
            Thread.sleep(250); // 专家建议由 MyTask 异步生成
        }
        assertTrue(text, text.indexOf("PM员工甲") >= 0);
        // The values are matched as text because rowText keeps only string cells, so numbers must
        // be written as strings such as 85.60 and 48.60.
        assertTrue(text, text.indexOf("85.60") >= 0);
        assertTrue(text, text.indexOf("48.60") >= 0);
        assertTrue(text, text.indexOf("继续保持") >= 0);
        assertTrue(text, text.indexOf("PM定量表") >= 0);
    }

    @Test
    public void s16_j27CorpAverageLeavesOutDeptOwnRow() throws Exception {
        // 部门本身（岗位 0000）的指标得分不计入全企平均分：工作业绩的全企平均分仍等于部门平均分
        IndScore2 own = new IndScore2();
        own.setPaCfg(pa.getId());
        own.setDept("PMD");
        own.setPost(JPASConstant.POSTID_OF_DEPT);
        own.setIndicator(i1);
        own.setScore(new Float(100f));
        Session s = RootDAO.getInstance().createSession();
        Transaction tx = s.beginTransaction();
        s.save(own);
        tx.commit();
        RootDAO.getInstance().closeSession();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        js.genFKD(out, pa.getId(), "PME1");
        HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheet("fkd");
        String[] cells = null;
        // Takes the last row whose cells contain 工作业绩 and compares its final two string cells.
        for (int r = 0; r <= sheet.getLastRowNum(); r++) {
            if (rowText(sheet.getRow(r)).indexOf("|工作业绩|") >= 0) {
                cells = rowText(sheet.getRow(r)).split("\\|");
            }
        }
        assertEquals(cells[cells.length - 2], cells[cells.length - 1]);
    }

    /**
     * Joins rowText for every row, so any string cell can be searched for in one string.
     */
    private static String sheetText(HSSFSheet sheet) {
        StringBuffer buf = new StringBuffer();
        for (int r = 0; r <= sheet.getLastRowNum(); r++) {
            buf.append(rowText(sheet.getRow(r)));
        }
        return buf.toString();
    }

    /**
     * Starts with '|' and puts '|' after each string cell, so "|text|" matches a whole cell.
     * Numeric cells and null rows add nothing.
     */
    private static String rowText(HSSFRow row) {
        StringBuffer buf = new StringBuffer("|");
        for (short c = 0; row != null && c <= row.getLastCellNum(); c++) {
            HSSFCell cell = row.getCell(c);
            if (cell != null && cell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
                buf.append(cell.getStringCellValue()).append('|');
            }
        }
        return buf.toString();
    }
}
