/*
 * Performs one appraisal over HTTP as its users would, through a simulated browser. JUnit runs t1
 * to t9 in name order, and each relies on the plan state the earlier ones leave behind. setUp
 * seeds department ASD, two posts and three employees with digested initial passwords, then builds
 * the plan through the service up to PAPER_FROZEN, with one boss group of weight 100. The helpers
 * log on and select the plan, follow links by their text, fire status events through the status
 * action, and assert on page text. removeUploads deletes the report files uploaded in t1.
 */
package com.renrano.jpas.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JpasTestSupport;
import com.renrano.jpas.WebTestSupport;
import com.renrano.jpas.WebTestSupport.Browser;
import com.renrano.jpas.model.AssCfg;
import com.renrano.jpas.model.AssGrp;
import com.renrano.jpas.model.AssGrpDP;
import com.renrano.jpas.model.CalTemplate;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Flow;
import com.renrano.jpas.model.Grade;
import com.renrano.jpas.model.GradeGrp;
import com.renrano.jpas.model.GradeGrpDP;
import com.renrano.jpas.model.GradeStd;
import com.renrano.jpas.model.IndSort;
import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.model.Scope;
import com.renrano.jpas.model.Score;
import com.renrano.jpas.model.dao.RootDAO;
import com.renrano.jpas.service.JPASService;
import com.renrano.util.JceUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * 考核过程的画面（J23-J31），经 HTTP 像用户那样操作一次考核的全过程。
 * 部门 ASD：职务 8110001 的 ASE1、ASE2 为被考人，8110002 的 ASM1 为"上级"组；
 * 定性表两个指标（60、40 分），定量表一个指标；计算模板 PaperScore*0.6+HandinScore*0.4。
 * 考核的建立（J12-J17 的画面另有测试）在 setUp 中经服务完成。
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AssessScreensTest {

    /**
     * Post ids: STAFF is the assessed post, BOSS the boss-group post.
     */
    private static final String STAFF = "8110001", BOSS = "8110002";
    private static PaCfg pa;
    private static Long i1, i2;

    @BeforeClass
    public static void setUp() throws Exception {
        WebTestSupport.baseUrl();
        JPASService js = JPASService.getInstance(JpasTestSupport.admin());
        Session s = RootDAO.getInstance().createSession();
        Transaction tx = s.beginTransaction();
        Dept dept = (Dept) s.get(Dept.class, "ASD");
        if (dept == null) {
            dept = new Dept("ASD", Boolean.TRUE, new Long(1), "AS考核部");
            s.save(dept);
        }
        String[][] posts = { { STAFF, "AS职员" }, { BOSS, "AS经理" } };
        for (int i = 0; i < posts.length; i++) {
            if (s.get(Post.class, posts[i][0]) == null) {
                s.save(new Post(posts[i][0], new Long(1), new Long(2), new Long(1), posts[i][1]));
            }
        }
        String[][] emps = { { "ASE1", STAFF, "AS员工甲" }, { "ASE2", STAFF, "AS员工乙" }, { "ASM1", BOSS, "AS经理甲" } };
        for (int i = 0; i < emps.length; i++) {
            if (s.get(Employee.class, emps[i][0]) == null) {
                Employee e = new Employee(emps[i][0]);
                e.setDept(dept);
                e.setPost((Post) s.load(Post.class, emps[i][1]));
                e.setName(emps[i][2]);
                e.setType(new Long(1));
                e.setStatus(JPASConstant.JPAS_STATUS_NORMAL);
                e.setIcid("ID" + emps[i][0]);
                // The stored password is the MD5 digest of the employee id followed by INIT_PWD,
                // so logon(id) can sign in with INIT_PWD.
                e.setPasswd(JceUtil.digest(JceUtil.ARITH_MD5, emps[i][0] + JPASConstant.INIT_PWD));
                e.setLevel(new Long(Employee.NORMAL_USER));
                s.save(e);
            }
        }
        // Sort, template and grade are created anew on every run. Department, posts and employees
        // are reused when present.
        IndSort sort = new IndSort();
        sort.setName("AS分类");
        s.save(sort);
        CalTemplate ct = new CalTemplate();
        ct.setName("AS模板");
        ct.setExpression("PaperScore*0.6+HandinScore*0.4");
        s.save(ct);
        Grade grade = new Grade();
        grade.setName("AS等级");
        grade.setType(JPASConstant.GRADE_TYPE_SCORE);
        s.save(grade);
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
            grade.addToGradeStdSet(std);
        }
        tx.commit();
        RootDAO.getInstance().closeSession();

        pa = new PaCfg();
        pa.setName("AS考核");
        pa.setYear("2026");
        pa.setType(new Long(PaCfg.TYPE_SETDATE));
        pa.setStatus(new Long(PaCfg.STATUS_NEW));
        pa.setRemainOs(JPASConstant.JPAS_TRUE);
        pa.setRevise(new Long(1));
        pa.setRepFlag(JPASConstant.JPAS_FALSE);
        pa.setPauseFlag(JPASConstant.JPAS_FALSE);
        pa.setCreator("admin");
        for (int f = 1; f <= 6; f++) {
            Flow flow = new Flow();
            flow.setFlow(new Long(f));
            flow.setPaCfg(pa);
            pa.addToFlowSet(flow);
        }
        // addPaCfg assigns the plan id that paper() and the configs below read.
        js.addPaCfg(pa);

        Paper paper = paper("AS定性表", Paper.TYPE_SUBJECTIVE);
        Indicator a = indicator(paper, sort, "AS工作业绩", 600, 1);
        Indicator b = indicator(paper, sort, "AS工作态度", 400, 2);
        Paper mPaper = paper("AS定量表", Paper.TYPE_METRICAL);
        Indicator m = indicator(mPaper, sort, "AS出勤", 1000, 1);
        s = RootDAO.getInstance().createSession();
        tx = s.beginTransaction();
        s.save(paper);
        s.save(a);
        s.save(b);
        s.save(mPaper);
        s.save(m);
        tx.commit();
        RootDAO.getInstance().closeSession();
        i1 = a.getId();
        i2 = b.getId();

        List scopes = new ArrayList();
        scopes.add(new Scope(null, new Dept("ASD"), new Post(STAFF), pa.getId()));
        js.setScope(pa, scopes);
        AssCfg cfg = new AssCfg();
        cfg.setPaCfg(pa.getId());
        cfg.setDept(new Dept("ASD"));
        cfg.setPost(new Post(STAFF));
        cfg.setSubjectivePaper(paper.getId());
        cfg.setMetricalPaper(mPaper.getId());
        cfg.setCalTemplate(ct.getId());
        // A single boss group of weight 100, so each employee's paper score is the boss's scores
        // alone.
        AssGrp g = new AssGrp();
        g.setName("上级");
        g.setScale(new Long(100));
        g.setAssCfg(cfg);
        AssGrpDP dp = new AssGrpDP();
        dp.setDept("ASD");
        dp.setPost(BOSS);
        dp.setAssGrp(g);
        g.addToAssGrpDPSet(dp);
        cfg.addToAssGrpSet(g);
        js.saveAssCfg(pa, cfg);
        GradeGrp gg = new GradeGrp();
        gg.setName("AS等级组");
        gg.setPaCfg(pa);
        gg.setGrade(grade);
        GradeGrpDP gdp = new GradeGrpDP();
        gdp.setDept("ASD");
        gdp.setPost(STAFF);
        gdp.setGradeGrp(gg);
        gg.addToGradeGrpDPSet(gdp);
        js.addGradeGrp(pa, gg);
        // The service setup must leave the plan in PAPER_FROZEN for t1.
        assertEquals(PaCfg.STATUS_PAPER_FROZEN, pa.getStatus().intValue());
    }

    /** 上传的述职文件写在 Web 根的 resources/<考核id>/ 下 */
    @AfterClass
    public static void removeUploads() {
        // Uses the basedir property, else the working directory. Files are deleted first because
        // File.delete fails on a non-empty directory. The resources parent is removed only if
        // nothing else is left in it.
        java.io.File dir = new java.io.File(System.getProperty("basedir", "."), "src/main/webapp/resources/" + pa.getId());
        java.io.File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        dir.delete();
        dir.getParentFile().delete();
    }

    /**
     * Reads pa's id, so it must only be called after addPaCfg.
     */
    private static Paper paper(String name, String type) {
        Paper p = new Paper();
        p.setName(name);
        p.setType(type);
        p.setPaCfg(pa.getId());
        return p;
    }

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

    /** 登录（管理员或普通用户）并把本测试的考核选为当前考核 */
    private static Browser logon(String id) throws Exception {
        // A null id logs on as admin. Any other id uses a fresh browser and INIT_PWD. Posting the
        // plan id then makes it the current plan for the session's later pages.
        Browser b = id == null ? WebTestSupport.logonAdmin() : WebTestSupport.browser();
        if (id != null) {
            b.logon(id, JPASConstant.INIT_PWD, false);
        }
        b.post("/changePaAction.do", "id", pa.getId().toString());
        assertEquals(200, b.status);
        return b;
    }

    /** 在当前页面上按链接文字找到链接（第 n 个）并打开 */
    private static String click(Browser b, String text, int n) throws Exception {
        // Matches anchors whose text is exactly the quoted text. find() runs n+1 times, so n=0
        // opens the first such link and n=1 the second. href has &amp; unescaped, and only the
        // part after the context path is requested.
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\"[^>]*>" + Pattern.quote(text) + "</a>").matcher(b.page);
        for (int i = 0; i <= n; i++) {
            assertTrue(text + " not in " + b.page, m.find());
        }
        String href = m.group(1).replace("&amp;", "&");
        return b.get(href.substring(href.indexOf(WebTestSupport.CONTEXT) + WebTestSupport.CONTEXT.length()));
    }

    private static String click(Browser b, String text) throws Exception {
        return click(b, text, 0);
    }

    /** 事件经 J21 的 ChangePaStatusAction 触发 */
    private static void fire(Browser admin, int event) throws Exception {
        // Posts the event number and requires the status-changed message, so a refused event fails
        // the test at once.
        admin.post("/changePaStatusAction.do", "event", String.valueOf(event));
        assertTrue(admin.page, admin.page.contains("考核状态已变更"));
    }

    /**
     * Requires HTTP 200 and every listed text, showing the page when one is missing.
     */
    private static void contains(Browser b, String... texts) {
        assertEquals(b.page, 200, b.status);
        for (int i = 0; i < texts.length; i++) {
            assertTrue(texts[i] + " not in " + b.page, b.page.contains(texts[i]));
        }
    }

    /**
     * contentType is a one-element out parameter, because the method returns the body bytes.
     */
    private static byte[] download(Browser b, String path, String[] contentType) throws Exception {
        b.get(path);
        assertEquals(200, b.status);
        contentType[0] = b.contentType;
        return b.body;
    }

    @Test
    public void t1_j24WorkReports() throws Exception {
        Browser admin = logon(null);
        // The same work-reporting event as in the service test must be fired before employees can
        // upload reports.
        fire(admin, 64);
        // 员工：我的述职报告 → 上传述职文件并自评
        Browser e1 = logon("ASE1");
        e1.get("/index.jsp");
        click(e1, "我的述职报告");
        contains(e1, "AS工作业绩", "AS工作态度");
        byte[] doc = "AS述职内容".getBytes("UTF-8");
        // Repeated id/score pairs send the self scores 50 and 35 for the two indicators, which the
        // view then shows as 50.0 and 35.0.
        e1.postFile("/uploadAction.do", "file", "report.doc", doc, "employee", "ASE1", "name", "AS述职甲",
                "hasPutFile", "1", "advice", "", "id", i1.toString(), "score", "50", "id", i2.toString(), "score", "35");
        contains(e1, "上传述职成功");
        e1.get("/queryWorkReportAction.do?method=viewSelf&id=ASE1");
        contains(e1, "value=\"50.0\"", "value=\"35.0\"");
        // 过大的文件被拒绝
        e1.postFile("/uploadAction.do", "file", "big.doc", new byte[JPASConstant.UPLOAD_FILE_SIZE + 1],
                "employee", "ASE1", "name", "太大", "hasPutFile", "1");
        contains(e1, "上传文件不能超过");

        // 管理员：述职报告 → 按部门查询 → 下载；代 ASE2 上传
        admin.get("/index.jsp");
        click(admin, "述职报告");
        contains(admin, "name=\"dept\"");
        admin.post("/queryWorkReportAction.do", "method", "list", "dept", "ASD", "post", "");
        contains(admin, "AS述职甲", "AS员工乙");
        String[] type = new String[1];
        // The view link's id is taken from the HTML-escaped href. Downloading it must return
        // exactly the uploaded bytes with a Word content type.
        Matcher m = Pattern.compile("queryWorkReportAction.do\\?method=view&amp;id=(\\d+)").matcher(admin.page);
        assertTrue(m.find());
        assertArrayEquals(doc, download(admin, "/queryWorkReportAction.do?method=view&id=" + m.group(1), type));
        assertTrue(type[0], type[0].startsWith("application/msword"));
        // The manager uploads for ASE2, so both employees' reports then appear in the list for the
        // STAFF post.
        admin.postFile("/uploadAction.do?method=managerUpload", "file", "b.doc", doc, "hasPutFile", "1",
                "employee", "ASE2", "name", "AS report B", "advice", "by manager");
        contains(admin, "上传述职成功");
        admin.post("/queryWorkReportAction.do", "method", "list", "dept", "ASD", "post", STAFF);
        contains(admin, "AS述职甲", "AS report B", "by manager");
    }

    @Test
    public void t2_j23ProgressAndAssessors() throws Exception {
        Browser admin = logon(null);
        admin.get("/index.jsp");
        click(admin, "考核进度");
        contains(admin, "AS考核部");
        // 考核尚未开始时不能查找考核人
        admin.post("/queryPostAssGrpAction.do", "employeeName", "AS经理");
        contains(admin, "考核必须处于考核中状态");

        fire(admin, 128);
        Employee boss = com.renrano.jpas.model.dao.EmployeeDAO.getInstance().load("ASM1");
        JPASService bs = JPASService.getInstance(boss);
        bs.updateEmployeeStatusOfPa(pa, boss);
        // The boss submits through the service without scoring, just so the progress page counts
        // one submitted assessor.
        bs.submitAssessScore(pa, boss);

        admin.get("/queryPaProgressAction.do?method=init");
        contains(admin, "AS考核部");
        // 已提交的人数链接 → 已提交的考核人 → 撤消提交
        Matcher m = Pattern.compile("method=viewHaveSubmit\">(\\d+)</a>").matcher(admin.page.substring(admin.page.indexOf("AS考核部")));
        assertTrue(m.find());
        assertEquals("1", m.group(1));
        click(admin, "1", 0);
        contains(admin, "AS经理甲", "已提交");
        click(admin, "撤消提交");
        contains(admin, "操作成功");
        admin.get("/queryPaProgressAction.do?method=init");
        admin.post("/queryPostAssGrpAction.do", "employeeName", "AS经理");
        contains(admin, "AS经理甲", "未提交");
        // After cancelling, the assessor shows as not submitted and no cancel link is offered.
        assertFalse(admin.page.contains("撤消提交"));
    }

    @Test
    public void t3_j26MinusReasons() throws Exception {
        Browser boss = logon("ASM1");
        boss.get("/queryAssessableEmpAction.do?employee=ASE1");
        click(boss, "扣分原因", 0);
        contains(boss, "扣分原因：员工 ASE1");
        // Two minus reasons of 2 and 1 on I1. The employee page must then show their total, 3.
        boss.post("/addMinusReasonAction_add.do", "employee", "ASE1", "paCfgId", pa.getId().toString(),
                "indicator", i1.toString(), "score", "2", "minusReason", "AS迟交报告");
        boss.post("/addMinusReasonAction_add.do", "employee", "ASE1", "paCfgId", pa.getId().toString(),
                "indicator", i1.toString(), "score", "1", "minusReason", "AS缺席例会");
        contains(boss, "AS迟交报告", "AS缺席例会");
        boss.get("/queryAssessableEmpAction.do?employee=ASE1");
        contains(boss, "<td>3</td>");
        boss.get("/addMinusReasonAction_query.do?employee=ASE1&paCfg=" + pa.getId() + "&indicator=" + i1);
        // Opens the second 删除 link. The test expects it to remove AS缺席例会, leaving the 2-point
        // reason, which the paper view then shows.
        click(boss, "删除", 1);
        contains(boss, "AS迟交报告");
        assertFalse(boss.page.contains("AS缺席例会"));
        // 考核表与扣分
        boss.get("/queryAssessableEmpAction.do?dept=ASD&post=" + STAFF);
        click(boss, "考核表与扣分");
        contains(boss, "AS定性表", "AS工作业绩", "<td>2</td>");

        // 管理员：扣分原因 → 选考核、部门、职务 → 员工
        Browser admin = logon(null);
        admin.get("/index.jsp");
        click(admin, "扣分原因");
        contains(admin, "name=\"paCfgId\"");
        // Each post narrows the admin query one step: plan, then department, then post, until the
        // employees are listed.
        admin.post("/minusReasonConfigAction_query.do", "paCfgId", pa.getId().toString());
        contains(admin, "AS考核部");
        admin.post("/minusReasonConfigAction_query.do", "paCfgId", pa.getId().toString(), "deptId", "ASD");
        contains(admin, "AS职员");
        admin.post("/minusReasonConfigAction_query.do", "paCfgId", pa.getId().toString(), "deptId", "ASD",
                "postId", STAFF);
        contains(admin, "AS员工甲", "AS员工乙");
        click(admin, "扣分原因", 0);
        contains(admin, "扣分原因：员工 ASE1");
    }

    @Test
    public void t4_j25OnlineAssessing() throws Exception {
        Browser boss = logon("ASM1");
        boss.get("/index.jsp");
        click(boss, "在线考核");
        contains(boss, "AS考核部", "AS职员");
        click(boss, "考核");
        contains(boss, "AS员工甲", "AS员工乙");
        String[][] scores = { { "ASE1", "54", "36", "AS继续保持" }, { "ASE2", "42", "28", "AS加油" } };
        for (int i = 0; i < scores.length; i++) {
            boss.get("/queryAssessableEmpAction.do?dept=ASD&post=" + STAFF);
            // The i-th 打分 link on the post's list belongs to the i-th row of scores, ASE1 and then
            // ASE2.
            click(boss, "打分", i);
            contains(boss, "考核打分", scores[i][0], "name=\"assGrp\"");
            // The assessor group id is scraped from the form's hidden field and sent back with the
            // scores.
            Matcher m = Pattern.compile("name=\"assGrp\" value=\"(\\d+)\"").matcher(boss.page);
            assertTrue(m.find());
            // totalScore is the sum of the two indicator scores, for example 54 + 36 = 90 for
            // ASE1.
            boss.post("/savePaperScoreAction.do", "assGrp", m.group(1), "employee", scores[i][0],
                    "id", i1.toString(), "score", scores[i][1], "id", i2.toString(), "score", scores[i][2],
                    "totalScore", String.valueOf(Integer.parseInt(scores[i][1]) + Integer.parseInt(scores[i][2])),
                    "advice", scores[i][3]);
            contains(boss, "保存打分成功");
        }
        boss.get("/queryAssessableEmpAction.do?employee=ASE1");
        contains(boss, "value=\"54.0\"", "AS继续保持");
        boss.get("/dpMenuAction.do?menuName=assMenu");
        click(boss, "提交全部评分");
        contains(boss, "提交打分成功");
        // 提交后不能再改
        boss.post("/savePaperScoreAction.do", "assGrp", "1", "employee", "ASE1", "id", i1.toString(), "score", "60",
                "id", i2.toString(), "score", "40", "totalScore", "100");
        contains(boss, "您已提交打分，不能再修改");
    }

    @Test
    public void t5_j29Calculation() throws Exception {
        Browser admin = logon(null);
        // Moves the plan out of assessing so the paper-score calculation is allowed.
        fire(admin, 1024);
        admin.get("/index.jsp");
        click(admin, "考核状态与计算");
        contains(admin, "calPaperScoreAction.do");
        admin.post("/calPaperScoreAction.do");
        contains(admin, "计算考核表分数成功");
        // 分数未算出前不能调整分数（J30）
        admin.get("/index.jsp");
        click(admin, "调整分数");
        // Adjustment must be refused while only paper scores exist.
        contains(admin, "当前考核状态下不能调整分数");
        // 缺少量化指标得分：列出部门-职务并请确认
        admin.get("/pacfg/paStatus.jsp");
        contains(admin, "calScoreAndGradeAction.do");
        // With no metrical scores entered, the calculation lists the ASD/STAFF pair and offers a
        // link with skipErrorEmp=true instead of calculating.
        admin.post("/calScoreAndGradeAction.do");
        contains(admin, "AS考核部-AS职员", "skipErrorEmp=true");
    }

    @Test
    public void t6_j28HandinScores() throws Exception {
        Browser admin = logon(null);
        admin.get("/index.jsp");
        click(admin, "录入分数");
        contains(admin, "AS考核部", "AS职员");
        click(admin, "录入分数", 0);
        contains(admin, "AS员工甲", "AS员工乙");
        // The ids are score-row ids, one per employee, in page order. ASE1 gets 90 and ASE2 gets
        // 70.
        Matcher m = Pattern.compile("name=\"id\" value=\"(\\d+)\"").matcher(admin.page);
        List ids = new ArrayList();
        while (m.find()) {
            ids.add(m.group(1));
        }
        assertEquals(2, ids.size());
        admin.post("/handinScoreAction.do", "id", (String) ids.get(0), "handinScore", "90",
                "id", (String) ids.get(1), "handinScore", "70");
        contains(admin, "录入分数成功");
        admin.get("/initHandinScoreAction.do?dept=ASD&post=" + STAFF);
        contains(admin, "value=\"90.0\"", "value=\"70.0\"");

        admin.get("/dpMenuAction.do?menuName=handinMenu");
        click(admin, "录入量化指标得分");
        contains(admin, "AS定量表", "AS出勤", "name=\"metricalScores[1]\"");
        m = Pattern.compile("name=\"paper\" value=\"(\\d+)\"").matcher(admin.page);
        assertTrue(m.find());
        // A non-numeric "9x" fails the whole form.
        admin.post("/handinMScoreAction.do", "paper", m.group(1), "dept", "ASD", "post", STAFF,
                "employee", "ASE1", "metricalScores[0]", "9x", "employee", "ASE2", "metricalScores[1]", "80");
        contains(admin, "录入分数失败：量化分数不是数字");
        // 空白的得分存为空，其余照存
        admin.post("/handinMScoreAction.do", "paper", m.group(1), "dept", "ASD", "post", STAFF,
                "employee", "ASE1", "metricalScores[0]", "", "employee", "ASE2", "metricalScores[1]", "80");
        contains(admin, "录入分数成功");
        admin.get("/initHandinMScoreAction.do?dept=ASD&post=" + STAFF);
        contains(admin, "name=\"metricalScores[0]\" value=\"\"", "name=\"metricalScores[1]\" value=\"80.0\"");
        admin.post("/handinMScoreAction.do", "paper", m.group(1), "dept", "ASD", "post", STAFF,
                "employee", "ASE1", "metricalScores[0]", "95", "employee", "ASE2", "metricalScores[1]", "80");
        contains(admin, "录入分数成功");

        // Succeeds now that the metrical scores exist. After grading, hand entry must be refused.
        admin.post("/calScoreAndGradeAction.do");
        contains(admin, "计算分数和等级成功");
        // 等级算出后不能再录入分数
        admin.post("/handinScoreAction.do", "id", (String) ids.get(0), "handinScore", "91");
        contains(admin, "当前考核状态下不能录入分数");
    }

    @Test
    public void t7_j30Adjustment() throws Exception {
        Browser admin = logon(null);
        admin.get("/index.jsp");
        click(admin, "调整分数");
        click(admin, "调整分数", 0);
        contains(admin, "AS员工甲", "AS员工乙");
        Matcher m = Pattern.compile("name=\"ids\" value=\"(\\d+)\"").matcher(admin.page);
        List ids = new ArrayList();
        while (m.find()) {
            ids.add(m.group(1));
        }
        assertEquals(2, ids.size());
        // Both score rows are adjusted by a factor of 1.1 with one reason, which the list, detail
        // and employee query must then show.
        admin.post("/batchAdjustScoreAction.do", "ids", (String) ids.get(0), "ids", (String) ids.get(1),
                "adjustScale", "1.1", "modReason", "AS整体上调");
        contains(admin, "调整分数成功");
        admin.get("/queryScoreForAdjustAction.do?dept=ASD&post=" + STAFF);
        contains(admin, "AS整体上调");
        click(admin, "查看");
        contains(admin, "调整原因", "AS整体上调");
        click(admin, "指标得分");
        contains(admin, "AS工作业绩", "AS工作态度");
        // 员工编号查询
        admin.post("/queryScoreForAdjustAction.do", "employee", "ASE2");
        contains(admin, "AS员工乙", "AS整体上调");
    }

    @Test
    public void t8_j27ScoringSheet() throws Exception {
        Browser admin = logon(null);
        admin.get("/index.jsp");
        click(admin, "导出打分表");
        contains(admin, "name=\"employee\"");
        // 没有参加考核的员工
        admin.post("/exportFKDAction.do", "opType", "1", "employee", "admin");
        contains(admin, "您没有参加任何考核");
        String[] type = new String[1];
        admin.post("/exportFKDAction.do", "opType", "1", "employee", "ASE1");
        // Only when ASE1 is in several plans does a plan choice appear, and then this plan must be
        // offered.
        if (admin.page.contains("name=\"paCfg\"")) {
            // 参加了多个考核（库中有前次运行的数据）时先选考核
            contains(admin, "<option value=\"" + pa.getId() + "\">AS考核</option>");
        }
        // The download must be an Excel workbook whose "fkd" sheet has the employee name and an
        // indicator name among its string cells.
        byte[] xls = download(admin, "/exportFKDAction.do?opType=2&employee=ASE1&paCfg=" + pa.getId(), type);
        assertTrue(type[0], type[0].startsWith("application/vnd.ms-excel"));
        HSSFWorkbook wb = new HSSFWorkbook(new ByteArrayInputStream(xls));
        HSSFSheet sheet = wb.getSheet("fkd");
        assertNotNull(sheet);
        StringBuffer text = new StringBuffer();
        for (int r = 0; r <= sheet.getLastRowNum(); r++) {
            HSSFRow row = sheet.getRow(r);
            for (short c = 0; row != null && c <= row.getLastCellNum(); c++) {
                HSSFCell cell = row.getCell(c);
                if (cell != null && cell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
                    text.append(cell.getStringCellValue()).append('|');
                }
            }
        }
        assertTrue(text.toString(), text.indexOf("AS员工甲") >= 0 && text.indexOf("AS工作业绩") >= 0);
    }

    @Test
    public void t9_j31Results() throws Exception {
        Browser admin = logon(null);
        admin.get("/index.jsp");
        click(admin, "考核结果");
        contains(admin, "name=\"isDept\"");
        // An empty post gives the department-level view with indicator names. The STAFF post lists
        // employees and must show ASE1's metrical 95.0.
        admin.post("/queryPaResultAction.do", "method", "query", "paCfg", pa.getId().toString(), "dept", "ASD",
                "post", "", "isDept", "");
        contains(admin, "AS工作业绩", "AS工作态度");
        admin.post("/queryPaResultAction.do", "method", "query", "paCfg", pa.getId().toString(), "dept", "ASD",
                "post", STAFF, "isDept", "false");
        contains(admin, "AS员工甲", "AS员工乙", "<td>95.0</td>", "<th>量化指标得分</th>");
        String[] type = new String[1];
        // The export is read as UTF-8 text and must contain both indicator names.
        String xls = new String(download(admin, "/queryPaResultAction.do?method=query&query2Xls=true&isDept=true&dept=ASD&paCfg="
                + pa.getId(), type), "UTF-8");
        assertTrue(type[0], type[0].startsWith("application/vnd.ms-excel"));
        assertTrue(xls, xls.contains("AS工作业绩") && xls.contains("AS工作态度"));
        // 缺少 method
        admin.get("/queryPaResultAction.do");
        contains(admin, "操作方法(method)不能为空");

        admin.get("/queryPaResultAction.do?method=init");
        click(admin, "成绩查询");
        contains(admin, "name=\"dept\"");
        admin.post("/queryScoreAction.do", "method", "query", "dept", "ASD", "post", STAFF);
        contains(admin, "AS员工甲", "AS员工乙", "AS考核部");

        admin.get("/index.jsp");
        click(admin, "考核意见");
        // Both pieces of advice from t4 must be listed. The employee link then shows the advice
        // for whichever employee it opens.
        admin.post("/queryAdviceAction.do", "method", "list", "paCfg", pa.getId().toString(), "dept", "ASD", "post", "");
        contains(admin, "AS继续保持", "AS加油");
        click(admin, "该员工的全部意见");
        contains(admin, "考核意见：员工 ASE");
        assertTrue(admin.page, admin.page.contains("AS继续保持") || admin.page.contains("AS加油"));

        Browser e1 = logon("ASE1");
        e1.get("/index.jsp");
        click(e1, "我的考核结果");
        contains(e1, "name=\"queryMs\"");
        e1.post("/queryPaResultAction.do", "method", "query", "queryMs", "true", "paCfg", pa.getId().toString());
        contains(e1, "AS工作业绩", "AS工作态度", "AS员工甲");
        // 量化分数按录入显示，最后得分为调整后的分数
        Session s = RootDAO.getInstance().createSession();
        // Reads ASE1's Score row straight from the database. After t7's ×1.1 the modified score
        // differs from the calculated one, and the page must show the modified one with the
        // metrical 95.0.
        Score sc = (Score) s.find("from Score s where s.employee.id = 'ASE1' and s.paCfg = " + pa.getId()).get(0);
        s.close();
        assertFalse(sc.getModScore().equals(sc.getScore()));
        contains(e1, "<td>95.0</td>", "<td>" + sc.getModScore() + "</td>");
        e1.get("/queryPaResultAction.do?method=init2");
        click(e1, "我的成绩");
        contains(e1, "AS员工甲");
    }
}
