/*
 * Exercises the assessment configuration and status screens through admin browser sessions, while
 * the rows these screens need are written straight into the database over JDBC. The class setup
 * clears every row in the 8100000000–8100000099 range and every PS-named row, then inserts
 * departments, posts, employees, five assessments in different statuses and their scope, papers,
 * indicators, assessment relation, group and report-control rows; teardown clears them again. Each
 * test logs on with admin, which may also switch the current assessment, opens a screen from the
 * main menu, posts forms and checks the page with see, sometimes reading columns back with value
 * or status. The tests share these rows and some change them: j21 moves PA_RUN through several
 * statuses and ends it at 4, and j22 walks PA_BACK down step by step.
 */
package com.renrano.jpas.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrano.jpas.WebTestSupport;
import com.renrano.jpas.WebTestSupport.Browser;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 考核配置与考核状态的画面（J2, J12-J22, J43），像用户一样经主菜单操作。
 * 部门、职务、员工、考核表等前提数据直接写入数据库（编号以 PS / 81000000xx 开头）。
 */
public class PlanScreensTest {

    /** 配置用考核（状态 0）、状态推进（4）、范围（0）、阶段时间（3）、状态回退（9） */
    static final String PA_CFG = "8100000001", PA_RUN = "8100000002", PA_SCOPE = "8100000003",
            PA_PERIOD = "8100000004", PA_BACK = "8100000005";

    static String url() {
        // The jpas.db.url system property, when set, replaces the local MariaDB URL.
        String u = System.getProperty("jpas.db.url");
        return u == null ? "jdbc:mariadb://localhost:3306/jpas" : u;
    }

    static void sql(String... statements) throws Exception {
        // Each call opens its own root connection and closes it in finally; the statements run in
        // the given order, and an exception stops the ones after it.
        Connection c = DriverManager.getConnection(url(), "root", "");
        try {
            Statement st = c.createStatement();
            for (String s : statements) {
                st.executeUpdate(s);
            }
        } finally {
            c.close();
        }
    }

    static String value(String query) throws Exception {
        Connection c = DriverManager.getConnection(url(), "root", "");
        try {
            ResultSet rs = c.createStatement().executeQuery(query);
            // Returns the first column of the first row as text, or null when the query finds no
            // row; any further rows are ignored.
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    static String status(String pa) throws Exception {
        // The id is put into the SQL unquoted, so it must be one of the numeric assessment ids.
        return value("select status from jpas_pacfg where id = " + pa);
    }

    static void clean() throws Exception {
        // The range covers all five assessment ids, for example PA_CFG 8100000001, and the ids the
        // fixture gives its other rows.
        String pas = "pa_cfg between 8100000000 and 8100000099";
        // Rows are deleted before the rows they point to: group members before groups, groups
        // before relations, grade standards before grades, flows and assessees before the plans.
        sql("delete from jpas_assgdp where ass_grp in (select g.id from jpas_assgrp g, jpas_asscfg a"
                + " where g.ass_cfg = a.id and a." + pas + ")",
                "delete from jpas_assgrp where ass_cfg in (select id from jpas_asscfg where " + pas + ")",
                "delete from jpas_ggdp where grade_grp in (select id from jpas_ggrp where " + pas + ")",
                "delete from jpas_gstd where grade in (select id from jpas_grade where name like 'PS%')",
                "delete from jpas_flow where " + pas, "delete from jpas_asse where " + pas);
        // The tables linked to an assessment by pa_cfg are cleared here, after the member and
        // standard rows above that reach them through subqueries.
        for (String t : new String[] {"jpas_asscfg", "jpas_ggrp", "jpas_ptp", "jpas_repe", "jpas_scop", "jpas_peri"}) {
            sql("delete from " + t + " where " + pas);
        }
        // Indicators go before their papers, and the flows of PS-named plans before the plans
        // themselves, which also catches plans added by j12 with ids outside the range; employees
        // then go before posts and departments.
        sql("delete from jpas_pind where paper in (select id from jpas_paper where " + pas + ")",
                "delete from jpas_paper where " + pas, "delete from jpas_grade where name like 'PS%'",
                "delete from jpas_calt where name like 'PS%'", "delete from jpas_sort where id = 8100000031",
                "delete from jpas_flow where pa_cfg in (select id from jpas_pacfg where name like 'PS%')",
                "delete from jpas_pacfg where name like 'PS%'", "delete from jpas_empl where id like 'PSE%'",
                "delete from jpas_post where id like '81000%'", "delete from jpas_dept where id like 'PSD%'");
    }

    @BeforeClass
    public static void fixture() throws Exception {
        WebTestSupport.baseUrl();
        // Clearing first keeps rows left by an aborted run from breaking the inserts below on
        // duplicate keys.
        clean();
        // The admin's stored password is copied into every fixture employee, so their stored
        // passwords equal the admin's.
        String pw = value("select passwd from jpas_empl where id = 'admin'");
        sql("insert into jpas_dept (id, name, parent, can_new_pa, status, level, sort) values"
                + " ('PSD1', 'PS部门一', '0001', 1, 1, 2, 1), ('PSD2', 'PS部门二', '0001', 1, 1, 2, 2)",
                "insert into jpas_post (id, name, level, revise, repflag, status, dept) values"
                + " ('8100001', 'PS职务一', 1, 2, 2, 1, 'PSD1'), ('8100002', 'PS职务二', 1, 2, 2, 1, 'PSD2')",
                "insert into jpas_empl (id, name, dept, post, type, status, icid, passwd, level) values"
                + " ('PSE1', 'PS员工一', 'PSD1', '8100001', 1, 1, '0', '" + pw + "', 1),"
                + " ('PSE2', 'PS员工二', 'PSD1', '8100001', 1, 1, '0', '" + pw + "', 1),"
                + " ('PSE3', 'PS员工三', 'PSD2', '8100002', 1, 1, '0', '" + pw + "', 1),"
                + " ('PSE4', 'PS员工四', 'PSD2', '8100002', 1, 1, '0', '" + pw + "', 1)");
        // desc is quoted with backticks because it is an SQL keyword in MariaDB.
        String cols = "insert into jpas_pacfg (id, name, `desc`, year, month_season, type, status, remain_os,"
                + " revise, rep_flag, pause_flag, creator) values ";
        sql(cols + "(" + PA_CFG + ", 'PS配置考核', '', '2026', 0, 1, 0, 1, 2, 1, 2, 'admin'),"
                + "(" + PA_RUN + ", 'PS状态考核', '', '2026', 0, 1, 4, 1, 2, 2, 2, 'admin'),"
                + "(" + PA_SCOPE + ", 'PS范围考核', '', '2026', 0, 1, 0, 1, 2, 2, 2, 'admin'),"
                + "(" + PA_PERIOD + ", 'PS时间考核', '', '2026', 0, 1, 3, 1, 2, 2, 2, 'admin'),"
                + "(" + PA_BACK + ", 'PS回退考核', '', '2026', 0, 1, 9, 1, 2, 2, 2, 'admin')");
        // PA_CFG and PA_PERIOD get both department/post pairs in scope, PA_SCOPE gets none, and
        // the PA_RUN assessee row for PSE1 with submit 0 is the person j21 finds unsubmitted.
        sql("insert into jpas_scop (id, dept, post, pa_cfg) values (8100000081, 'PSD1', '8100001', " + PA_CFG
                + "), (8100000082, 'PSD2', '8100002', " + PA_CFG + "), (8100000083, 'PSD1', '8100001', "
                + PA_PERIOD + "), (8100000084, 'PSD2', '8100002', " + PA_PERIOD + ")",
                "insert into jpas_asse (id, employee, pa_cfg, submit) values (8100000101, 'PSE1', " + PA_PERIOD
                + ", 0), (8100000102, 'PSE3', " + PA_PERIOD + ", 0), (8100000103, 'PSE1', " + PA_RUN + ", 0)",
                "insert into jpas_paper (id, name, pa_cfg, type) values (8100000011, 'PS主观表', " + PA_CFG
                + ", '定性'), (8100000012, 'PS量化表', " + PA_CFG + ", '定量')",
                "insert into jpas_sort (id, name, patid, sort) values (8100000031, 'PS分类', 0, 1)",
                "insert into jpas_pind (id, name, paper, scale, disp_no, sort) values"
                + " (8100000021, 'PS指标一', 8100000011, 500, 1, 8100000031),"
                + " (8100000022, 'PS指标二', 8100000011, 500, 2, 8100000031)",
                "insert into jpas_asscfg (id, dept, post, pa_cfg, subjective_paper) values"
                + " (8100000041, 'PSD2', '8100002', " + PA_CFG + ", 8100000011)",
                "insert into jpas_assgrp (id, ass_cfg, name, scale, show_inds) values"
                + " (8100000051, 8100000041, 'PS考核组', 100, '8100000021,8100000022')",
                "insert into jpas_assgdp (id, ass_grp, dept, post) values (8100000061, 8100000051, 'PSD1', '8100001')",
                "insert into jpas_repe (id, dept, pa_cfg, prsn_count, rep_count, rep_per) values"
                + " (8100000071, 'PSD1', " + PA_CFG + ", 2, 0, 0), (8100000072, 'PSD2', " + PA_CFG + ", 2, 0, 0)");
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        clean();
    }

    /** 管理员登录并把当前考核切换为 pa */
    static Browser admin(String pa) throws Exception {
        // With a null pa the admin is only logged on and the current assessment is left unchanged.
        Browser b = WebTestSupport.logonAdmin();
        if (pa != null) {
            b.post("/changePaAction.do", "id", pa);
            // The expected text, two spaces included, must match the drop-down option exactly as
            // the page renders it.
            assertTrue(b.page, b.page.contains("value=\"" + pa + "\"  selected='selected'"));
        }
        return b;
    }

    static void see(Browser b, String... texts) {
        // Besides the status and the given texts, any page that contains "???" fails, and every
        // failure message carries the whole page.
        assertEquals(b.page, 200, b.status);
        assertFalse(b.page, b.page.contains("???"));
        for (String t : texts) {
            assertTrue(t + "\n" + b.page, b.page.contains(t));
        }
    }

    /** 从主菜单打开 link */
    static void fromMenu(Browser b, String link) throws Exception {
        b.get("/index.jsp");
        // The link must appear on the home page as the context path followed by link, and link is
        // then requested as given rather than taken from the page.
        assertTrue(link + "\n" + b.page, b.page.contains("href=\"" + WebTestSupport.CONTEXT + link + "\""));
        b.get(link);
    }

    /** 页面中名称为 name 的链接里的 id 参数 */
    static String idOf(String page, String name) {
        // The name must directly follow a link whose URL ends in id= and digits; the digits of the
        // first such link are returned.
        Matcher m = Pattern.compile("id=(\\d+)\">" + Pattern.quote(name) + "<").matcher(page);
        assertTrue(name + "\n" + page, m.find());
        return m.group(1);
    }

    @Test
    public void j02SwitchAssessmentAndRole() throws Exception {
        Browser b = admin(null);
        b.post("/changePaAction.do", "id", PA_CFG);
        see(b, "value=\"" + PA_CFG + "\"  selected='selected'", "queryPaCfgAction.do");
        // Role level 1 shows the employee menu without plan management, and level 3 brings the
        // admin menu back.
        b.post("/changeRoleAction.do", "level", "1");
        see(b, "我的考核", "assMenu");
        assertFalse(b.page, b.page.contains("queryPaCfgAction.do"));
        b.post("/changeRoleAction.do", "level", "3");
        see(b, "queryPaCfgAction.do", "[管理员]");
        // An empty id clears the current assessment, so no option is selected any more.
        b.post("/changePaAction.do", "id", "");
        see(b, "changeRoleAction.do");
        assertFalse(b.page, b.page.contains("selected='selected'"));
        // 8100000099 lies in the cleared range but has no row, so the switch fails.
        b.post("/changePaAction.do", "id", "8100000099");
        see(b, "切换考核失败");
    }

    @Test
    public void j12Plans() throws Exception {
        Browser b = admin(null);
        fromMenu(b, "/queryPaCfgAction.do");
        see(b, "考核管理", "PS配置考核", "addPaCfg.jsp");
        b.get("/pacfg/addPaCfg.jsp");
        see(b, "name=\"flowNos\"", "name=\"srcPaCfg\"");
        for (String n : new String[] {"PS计划甲", "PS计划乙"}) {
            // Both plans are quarterly entries for quarter 2 of 2026 with flows 1 and 2 ticked.
            b.post("/addPaCfgAction.do", "name", n, "desc", n + "说明", "type", "2", "year", "2026",
                    "monthSeason", "2", "repFlag", "2", "revise", "2", "flowNos", "1", "flowNos", "2");
            see(b, "添加考核成功");
        }
        b.get("/queryPaCfgAction.do");
        // The ids are generated by the server, so they are read off the plan list links.
        String a = idOf(b.page, "PS计划甲"), c = idOf(b.page, "PS计划乙");
        b.get("/queryPaCfgAction.do?id=" + a);
        // Type 2 with monthSeason 2 gives a period from the start of April to the end of June.
        see(b, "PS计划甲说明", "2026-04-01", "2026-06-30");
        b.get("/initUpdPaCfgAction.do?id=" + a);
        see(b, "value=\"PS计划甲\"", "value=\"1\" checked=\"checked\"");
        // Type 1 with an empty monthSeason gives a whole-year period, which the view then shows as
        // running from the first to the last day of 2025.
        b.post("/updatePaCfgAction.do", "id", a, "name", "PS计划丙", "desc", "改", "type", "1", "year", "2025",
                "monthSeason", "", "repFlag", "2", "revise", "2", "remainOs", "1", "status", "0", "flowNos", "3");
        see(b, "修改考核成功");
        b.get("/queryPaCfgAction.do?id=" + a);
        see(b, "PS计划丙", "2025-01-01", "2025-12-31");
        // 不选任何流程也能修改；闰年二月的月度考核到29日
        b.post("/updatePaCfgAction.do", "id", a, "name", "PS计划丙", "desc", "改", "type", "3", "year", "2024",
                "monthSeason", "2", "repFlag", "2", "revise", "2", "remainOs", "1", "status", "0");
        // Type 3 with monthSeason 2 in 2024 spans February, and the leap year makes it end on day
        // 29.
        see(b, "修改考核成功");
        b.get("/queryPaCfgAction.do?id=" + a);
        see(b, "2024-02-01", "2024-02-29");
        b.post("/delPaCfgAction.do", "id", c);
        see(b, "删除考核成功");
        b.get("/queryPaCfgAction.do");
        see(b, "PS计划丙");
        assertFalse(b.page.contains("PS计划乙"));
        // 没有选类型
        b.post("/addPaCfgAction.do", "name", "PS计划丁", "year", "2026", "flowNos", "1");
        // A plan posted without a type is refused with a parameter error.
        see(b, "参数错误");
    }

    @Test
    public void j13Scope() throws Exception {
        // PA_SCOPE has no scope rows in the fixture, so the test starts from an empty scope.
        Browser b = admin(PA_SCOPE);
        fromMenu(b, "/paScopeAction.do?opType=8");
        see(b, "考核范围", "PS范围考核", "paScopeAction.do?opType=1");
        b.get("/paScopeAction.do?opType=1");
        see(b, "value=\"PSD1_8100001\"", "value=\"PSD2_8100002\"", "<th>职务</th>");
        // 部门本身（职务 0000）每个部门只列一次，管理员也坐在 0001 的 0000 上
        assertEquals(1, b.page.split("value=\"0001_0000\"", -1).length - 1);
        // The repeated deptAndPostID field sends both pairs, each as department id and post id
        // joined by an underscore.
        b.post("/paScopeAction.do", "opType", "2", "deptAndPostID", "PSD1_8100001", "deptAndPostID", "PSD2_8100002");
        see(b, "考核范围设置成功");
        b.get("/paScopeAction.do?opType=8");
        see(b, "PS部门一", "PS职务一", "PS部门二", "PS职务二");
        b.get("/paScopeAction.do?opType=1");
        see(b, "value=\"PSD1_8100001\" checked=\"checked\"");
        b.post("/paScopeAction.do", "opType", "2");
        // Saving with no pair ticked is refused.
        see(b, "没有选择任何考核对象");
    }

    @Test
    public void j14AssessmentRelations() throws Exception {
        Browser b = admin(PA_CFG);
        fromMenu(b, "/dpMenuAction.do?menuName=assCfgMenu");
        // Inside the page HTML the & of the link appears as &amp;.
        see(b, "PS部门一", "PS职务二", "assCfgAction.do?opType=1&amp;dept.id=PSD1&amp;post.id=8100001");
        b.get("/assCfgAction.do?opType=1&dept.id=PSD1&post.id=8100001");
        see(b, "PS部门一", "PS主观表", "PS量化表");
        // PSD1/8100001 gets only the quantitative paper, with no subjective paper.
        b.post("/assCfgAction.do", "opType", "2", "dept.id", "PSD1", "post.id", "8100001", "metricalPaper",
                "8100000012");
        see(b, "考核关系设置成功");
        b.get("/assCfgAction.do?opType=8&dept.id=PSD1&post.id=8100001");
        see(b, "PS量化表");
        b.get("/assCfgAction.do?opType=8&dept.id=PSD2&post.id=8100002");
        // The fixture relation for PSD2 shows its subjective paper, both indicator names joined by
        // 、 and the PSD1 post that group 8100000051 covers.
        see(b, "PS主观表", "PS指标一、PS指标二", "PS部门一：PS职务一");
        b.post("/assCfgAction.do", "opType", "2", "id", "8100000041", "dept.id", "PSD2", "post.id", "8100002",
                "subjectivePaper", "8100000011", "metricalPaper", "8100000012");
        // Saving a relation that has a subjective paper leads to the group setup form instead of a
        // success message.
        see(b, "设置考核组", "name=\"showInds[0]\"", "value=\"PSD1_8100001\"");
        // Groups are sent as parallel name and scale lists plus indexed showInds[i] and
        // assGrpDeptAndPostIDs[i]: group 0 scores both indicators at 60, group 1 only the second
        // at 40 for both pairs, and the last name/scale pair is left blank.
        b.post("/assCfgAction.do", "opType", "5", "id", "8100000041", "name", "PS组甲", "scale", "60",
                "showInds[0]", "8100000021", "showInds[0]", "8100000022", "assGrpDeptAndPostIDs[0]", "PSD1_8100001",
                "name", "PS组乙", "scale", "40", "showInds[1]", "8100000022", "assGrpDeptAndPostIDs[1]",
                "PSD1_8100001", "assGrpDeptAndPostIDs[1]", "PSD2_8100002", "name", "", "scale", "");
        see(b, "考核关系设置成功");
        b.get("/assCfgAction.do?opType=8&dept.id=PSD2&post.id=8100002");
        // The expected texts include the newlines and tabs of the rendered table cells.
        see(b, "<td align=\"center\">\n\t\t60", "PS部门一：PS职务一<br/>\n\t\tPS部门二：PS职务二", "\t\t40");
        // 没有考核组给指标打分
        b.post("/assCfgAction.do", "opType", "5", "id", "8100000041");
        // With no groups posted, every indicator is left without a scoring group and the first is
        // named.
        see(b, "以下指标没有考核组打分", "PS指标一");
    }

    @Test
    public void j15CalTemplates() throws Exception {
        Browser b = admin(null);
        fromMenu(b, "/calTemplateAction.do?opType=8");
        see(b, "计算模板", "addCalTemplate.jsp");
        b.get("/pacfg/addCalTemplate.jsp");
        // The expression is built from the variables PaperScore and HandinScore; an unknown
        // variable such as Foo is refused and named in the error.
        b.post("/calTemplateAction.do", "opType", "2", "name", "PS模板甲", "desc", "甲", "expression", "PaperScore*0.6+HandinScore*0.4");
        see(b, "添加计算模板成功");
        b.post("/calTemplateAction.do", "opType", "2", "name", "PS模板乙", "desc", "乙", "expression", "PaperScore");
        see(b, "添加计算模板成功");
        b.get("/calTemplateAction.do?opType=8");
        see(b, "PaperScore*0.6+HandinScore*0.4");
        String a = idOf(b.page, "PS模板甲"), c = idOf(b.page, "PS模板乙");
        b.get("/calTemplateAction.do?opType=4&id=" + a);
        see(b, "value=\"PS模板甲\"");
        b.post("/calTemplateAction.do", "opType", "5", "id", a, "name", "PS模板丙", "desc", "丙", "expression", "DeptScore");
        see(b, "修改计算模板成功");
        // 修改时公式有误：回到修改页，不另建模板
        b.post("/calTemplateAction.do", "opType", "5", "id", a, "name", "PS模板丙", "expression", "DeptScore+Foo");
        // The failed update shows the update form again, still carrying opType 5, so resubmitting
        // updates rather than adds.
        see(b, "公式中有无效的变量：Foo", "修改计算模板", "name=\"opType\" value=\"5\"");
        b.get("/calTemplateAction.do?opType=6&id=" + a);
        see(b, "PS模板丙", "DeptScore");
        b.post("/calTemplateAction.do", "opType", "3", "id", c);
        see(b, "删除计算模板成功");
        b.get("/calTemplateAction.do?opType=8");
        assertFalse(b.page.contains("PS模板乙"));
        b.post("/calTemplateAction.do", "opType", "2", "name", "PS模板丁", "expression", "PaperScore+Foo");
        // On add the same error keeps the expression field on the page.
        see(b, "公式中有无效的变量：Foo", "name=\"expression\"");
    }

    @Test
    public void j16Grades() throws Exception {
        Browser b = admin(null);
        fromMenu(b, "/gradeAction.do?opType=8");
        see(b, "等级", "addGrade.jsp");
        b.get("/pacfg/addGrade.jsp?rows=2");
        see(b, "name=\"level\"");
        // Standards are sent as parallel level, stdName, percent and minScore lists: type 1 fills
        // percent and leaves minScore empty, and type 2 does the reverse.
        b.post("/gradeAction.do", "opType", "2", "name", "PS等级甲", "desc", "甲", "type", "1", "level", "1", "stdName",
                "优", "percent", "30", "minScore", "", "level", "2", "stdName", "良", "percent", "70", "minScore", "");
        see(b, "添加等级成功");
        b.post("/gradeAction.do", "opType", "2", "name", "PS等级乙", "desc", "乙", "type", "2", "level", "1", "stdName",
                "合格", "percent", "", "minScore", "60");
        see(b, "添加等级成功");
        b.get("/gradeAction.do?opType=8");
        String a = idOf(b.page, "PS等级甲"), c = idOf(b.page, "PS等级乙");
        b.get("/gradeAction.do?opType=6&id=" + a);
        see(b, "PS等级甲", "优", "良", "70");
        b.get("/gradeAction.do?opType=4&id=" + a);
        see(b, "value=\"PS等级甲\"");
        b.post("/gradeAction.do", "opType", "5", "id", a, "name", "PS等级丙", "desc", "丙", "type", "1", "level", "1",
                "stdName", "优秀", "percent", "100", "minScore", "");
        see(b, "修改等级成功");
        b.get("/gradeAction.do?opType=6&id=" + a);
        see(b, "PS等级丙", "优秀");
        b.post("/gradeAction.do", "opType", "3", "id", c);
        see(b, "删除等级成功");
        b.get("/gradeAction.do?opType=8");
        assertFalse(b.page.contains("PS等级乙"));
        // 删除等级组使用中的等级
        sql("insert into jpas_ggrp (id, name, pa_cfg, grade) values (8100000093, 'PS用等级', " + PA_CFG + ", " + a + ")");
        b.post("/gradeAction.do", "opType", "3", "id", a);
        see(b, "等级操作失败");
    }

    @Test
    public void j17GradeGroups() throws Exception {
        // The grade is named PS and its standard hangs off it, so clean removes both.
        sql("insert into jpas_grade (id, name, type) values (8100000091, 'PS分级', 1)",
                "insert into jpas_gstd (id, name, level, percent, grade) values (8100000092, '全部', 1, 100, 8100000091)");
        Browser b = admin(PA_CFG);
        fromMenu(b, "/gradeGrpAction.do?opType=8");
        see(b, "等级组", "PS配置考核", "gradeGrpAction.do?opType=1");
        b.get("/gradeGrpAction.do?opType=1");
        see(b, "PS分级", "value=\"PSD1_8100001\"");
        b.post("/gradeGrpAction.do", "opType", "2", "name", "PS等级组甲", "desc", "甲", "grade.id", "8100000091",
                "deptAndPostID", "PSD1_8100001");
        see(b, "添加等级组成功");
        b.post("/gradeGrpAction.do", "opType", "2", "name", "PS等级组乙", "desc", "乙", "grade.id", "8100000091",
                "deptAndPostID", "PSD2_8100002");
        see(b, "添加等级组成功");
        b.get("/gradeGrpAction.do?opType=8");
        String a = idOf(b.page, "PS等级组甲"), c = idOf(b.page, "PS等级组乙");
        b.get("/gradeGrpAction.do?opType=6&id=" + a);
        see(b, "PS等级组甲", "PS分级", "PS职务一");
        b.get("/gradeGrpAction.do?opType=4&id=" + a);
        see(b, "value=\"PSD1_8100001\" checked=\"checked\"");
        // The update again posts PSD1_8100001, the pair already ticked on the form.
        b.post("/gradeGrpAction.do", "opType", "5", "id", a, "name", "PS等级组丙", "desc", "丙", "grade.id",
                "8100000091", "deptAndPostID", "PSD1_8100001");
        see(b, "修改等级组成功");
        b.post("/gradeGrpAction.do", "opType", "3", "id", c);
        see(b, "删除等级组成功");
        b.get("/gradeGrpAction.do?opType=8");
        see(b, "PS等级组丙");
        assertFalse(b.page.contains("PS等级组乙"));
        // 考核中不能调整等级组
        b = admin(PA_RUN);
        b.post("/gradeGrpAction.do", "opType", "2", "name", "PS等级组丁", "grade.id", "8100000091",
                "deptAndPostID", "PSD1_8100001");
        see(b, "当前考核状态下不能设置等级组");
    }

    @Test
    public void j18PointToPoint() throws Exception {
        Browser b = admin(PA_CFG);
        fromMenu(b, "/ptpCfgAction.do?opType=8");
        see(b, "点对点考核", "PS部门二");
        // The selector is walked in steps: posts of PSD2, employees of post 8100002, then
        // candidate raters in PSD1 for PSE3 within group 8100000051.
        b.get("/selectEmployeeAction.do?fromPa=true&fresh=post&dept=PSD2");
        see(b, "PS职务二");
        b.get("/selectEmployeeAction.do?fromPa=true&fresh=employee&dept=PSD2&post=8100002");
        see(b, "PS员工三", "PS考核组", "name=\"checked.id\"");
        b.get("/selectEmployeeAction.do?fromPa=false&checked.id=PSE3&checked.dept.id=PSD2&checked.post.id=8100002"
                + "&assGrp=8100000051&dept=PSD1&post=8100001");
        see(b, "PS员工一", "PS员工二", "name=\"check.id\"");
        for (String check : new String[] {"PSE1", "PSE2"}) {
            // One rater is added per request, PSE1 then PSE2, both for PSE3.
            b.post("/ptpCfgAction.do", "opType", "2", "checked.id", "PSE3", "checked.dept.id", "PSD2",
                    "checked.post.id", "8100002", "assGrp", "8100000051", "check.dept.id", "PSD1", "check.post.id",
                    "8100001", "check.id", check);
            see(b, "添加点对点考核人成功", "PS考核组");
        }
        b.get("/ptpCfgAction.do?opType=8&checked.dept.id=PSD2");
        see(b, "PS员工三(PSE3)", "PS员工一(PSE1)", "PS员工二(PSE2)");
        b.post("/ptpCfgAction.do", "opType", "3", "checked.id", "PSE3", "check.id", "PSE1");
        see(b, "删除点对点考核人成功");
        b.get("/ptpCfgAction.do?opType=8&checked.dept.id=PSD2");
        assertFalse(b.page.contains("PSE1"));
        b.get("/ptpCfgAction.do?opType=9");
        // opType 9 is not an action of this screen and gets a parameter error.
        see(b, "参数错误");
    }

    @Test
    public void j19ReportControl() throws Exception {
        Browser b = admin(PA_CFG);
        fromMenu(b, "/repCtrlAction.do?opType=8");
        see(b, "报表控制比例", "PS部门一", "repCtrlAction.do?opType=1");
        b.get("/repCtrlAction.do?opType=1");
        see(b, "name=\"repPer\"");
        // id and repPer go in pairs, and the values are then read back from the database.
        b.post("/repCtrlAction.do", "opType", "2", "id", "8100000071", "repPer", "30", "id", "8100000072", "repPer", "40");
        see(b, "报表控制比例设置成功");
        assertEquals("30", value("select rep_per from jpas_repe where id = 8100000071"));
        assertEquals("40", value("select rep_per from jpas_repe where id = 8100000072"));
        b.get("/repCtrlAction.do?opType=8");
        see(b, "<td>30</td>", "<td>40</td>");
        // 考核中不能设置
        b = admin(PA_RUN);
        // With PA_RUN current, the same post is refused and the stored values stay untouched.
        b.post("/repCtrlAction.do", "opType", "2", "id", "8100000071", "repPer", "50");
        see(b, "当前考核状态下不能设置报表控制比例");
    }

    @Test
    public void j20Periods() throws Exception {
        // PA_PERIOD has status 3 and scope rows for both departments, so both appear on the form.
        Browser b = admin(PA_PERIOD);
        fromMenu(b, "/queryPeriodAction.do");
        see(b, "考核阶段时间", "PS时间考核", "forUpdate=true");
        b.get("/queryPeriodAction.do?forUpdate=true");
        see(b, "PS部门一", "PS部门二", "name=\"startDate\"");
        // Each department gets a row with an empty id, which creates a new period row rather than
        // updating one.
        b.post("/setPeriodAction.do", "dept", "PSD1", "id", "", "startDate", "2026-03-01", "endDate", "2026-03-15",
                "dept", "PSD2", "id", "", "startDate", "2026-03-02", "endDate", "2026-03-20");
        see(b, "设置考核阶段时间成功");
        b.get("/queryPeriodAction.do");
        see(b, "2026-03-01", "2026-03-15", "2026-03-02", "2026-03-20");
        // 新建状态的考核不能设置阶段时间
        b = admin(PA_SCOPE);
        b.post("/setPeriodAction.do", "dept", "PSD1", "id", "", "startDate", "2026-03-01", "endDate", "2026-03-15");
        see(b, "当前考核状态下不能设置考核阶段时间");
    }

    @Test
    public void j21StatusForward() throws Exception {
        Browser b = admin(PA_RUN);
        fromMenu(b, "/pacfg/paStatus.jsp");
        see(b, "PS状态考核", "value=\"256\"", "endAssessAction.do");
        // Event 256 moves PA_RUN from status 4 to 5, and event 128 below moves it back to 4.
        b.post("/changePaStatusAction.do", "event", "256");
        see(b, "考核状态变更成功");
        assertEquals("5", status(PA_RUN));
        b.get("/pacfg/paStatus.jsp");
        see(b, "value=\"128\"");
        b.post("/changePaStatusAction.do", "event", "128");
        see(b, "考核状态变更成功");
        assertEquals("4", status(PA_RUN));
        // pauseFlag 1 is stored as pause_flag 1; the second call posts 2 before the end of the
        // assessment.
        b.post("/startOrPausePaAction.do", "method", "startOrPause", "pauseFlag", "1");
        see(b, "考核暂停/恢复操作成功(1)");
        assertEquals("1", value("select pause_flag from jpas_pacfg where id = " + PA_RUN));
        b.post("/startOrPausePaAction.do", "method", "startOrPause", "pauseFlag", "2");
        // Without confirmEndAssess the page only lists per-department counts, with PSE1 of PS部门一
        // unsubmitted, and the status stays 4.
        b.post("/endAssessAction.do");
        see(b, "尚有人员未提交", "<td>PS部门一</td><td>1</td><td>0</td><td>1</td>");
        assertEquals("4", status(PA_RUN));
        // With confirmation the assessment ends in status 6 despite the unsubmitted person.
        b.post("/endAssessAction.do", "confirmEndAssess", "true");
        see(b, "考核状态变更成功");
        assertEquals("6", status(PA_RUN));
        b.get("/pacfg/paStatus.jsp");
        see(b, "恢复考核");
        // Resuming returns the ended assessment to status 4.
        b.post("/assessedResumeAction.do", "pacfgid", PA_RUN);
        see(b, "考核已恢复");
        assertEquals("4", status(PA_RUN));
        b.get("/pacfg/paStatus.jsp");
        see(b, "状态：4", "value=\"256\"");
        // 不允许的事件；未审核通过的配置不能开始述职
        b.post("/changePaStatusAction.do", "event", "512");
        // Event 512 is not allowed from status 4 and the change fails.
        see(b, "考核状态变更失败");
        b = admin(PA_SCOPE);
        // In status 0, event 64 is refused because the configuration has not passed review, and
        // the status stays 0.
        b.post("/changePaStatusAction.do", "event", "64");
        see(b, "考核配置未通过审核");
        assertEquals("0", status(PA_SCOPE));
    }

    @Test
    public void j22StatusBack() throws Exception {
        Browser b = admin(PA_BACK);
        // Each step names the action to post and the status expected afterwards, taking PA_BACK
        // from 9 down through 8, 7, 6, 4, 3 and 2; the order matters because each action must be
        // offered by the status page in the status the previous step left.
        String[][] steps = {{"backAccessEnd2GradeAction", "8"}, {"backGrade2AccessAction", "7"},
            {"backAssess2ScoreEndAction", "6"}, {"backScoreAction", "4"}, {"backAssessing2WorkReportAction", "3"},
            {"backWorkReport2NewAction", "2"}};
        for (String[] s : steps) {
            fromMenu(b, "/pacfg/paStatus.jsp");
            see(b, s[0] + ".do");
            b.post("/" + s[0] + ".do");
            see(b, "考核状态已回退");
            // The action name is the assertion message, so a failure names the step.
            assertEquals(s[0], s[1], status(PA_BACK));
        }
    }

    @Test
    public void j43PlanDeptPostSelector() throws Exception {
        Browser b = admin(null);
        fromMenu(b, "/pacfgDeptPostAction.do?input=report6");
        see(b, "name=\"paCfg\"");
        // Posting the assessment lists the departments in its scope, and adding a department lists
        // that department's posts.
        b.post("/pacfgDeptPostAction.do", "input", "report6", "paCfg", PA_CFG);
        see(b, "PS部门一", "PS部门二");
        b.post("/pacfgDeptPostAction.do", "input", "report6", "paCfg", PA_CFG, "dept", "PSD2");
        see(b, "PS职务二");
    }
}
