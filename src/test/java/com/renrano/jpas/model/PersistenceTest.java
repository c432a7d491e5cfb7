/*
 * Integration tests that open Hibernate sessions against a live database and check the mappings,
 * the seed rows and the DAOs as the services use them. Each test saves rows keyed by the per-run
 * suffix RUN and records them with created or createdWhere; the After method deletes every
 * recorded row in reverse order through plain JDBC. The tests cover mapped columns and named
 * queries, the seeded administrator and template, saving and reloading a department tree,
 * generated ids, and the report queries of ReportFormManager.
 */
package com.renrano.jpas.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.model.base._BaseRootDAO;
import com.renrano.jpas.model.dao.AssCfgDAO;
import com.renrano.jpas.model.dao.DeptDAO;
import com.renrano.jpas.model.dao.EmployeeDAO;
import com.renrano.jpas.model.dao.IndScore2DAO;
import com.renrano.jpas.model.dao.IndSortDAO;
import com.renrano.jpas.model.dao.InformDAO;
import com.renrano.jpas.model.dao.PaCfgDAO;
import com.renrano.jpas.model.dao.PaperDAO;
import com.renrano.jpas.model.dao.PostDAO;
import com.renrano.jpas.model.dao.Score2DAO;
import com.renrano.jpas.model.dao.ScoreDAO;
import com.renrano.jpas.service.impl.ReportFormManager;
import com.renrano.util.JceUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.Transaction;
import net.sf.hibernate.metadata.ClassMetadata;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 持久层：映射、JPAS.cfg.xml、jpas.sql 的表结构与种子数据，经 DAO 按服务的用法使用。
 * 数据库由系统属性 jpas.db.url 指定（默认本机 jpas 库，须已用 src/main/sql/jpas.sql 建好）。
 * 每个测试自己造的数据在结束时删除，种子数据不改。
 */
public class PersistenceTest {

    /** 本次运行的唯一后缀（数字，岗位号须为数字：原生 SQL 中有 post = 0000 的比较） */
    private static final String RUN = String.valueOf(System.currentTimeMillis() % 100000000L);

    /** 测试结束时要删除的行：{表名, 主键值} */
    private final List created = new ArrayList();

    @BeforeClass
    public static void database() {
        // Runs before any test method, so the default URL is in place unless -Djpas.db.url was
        // given.
        if (System.getProperty("jpas.db.url") == null) {
            System.setProperty("jpas.db.url", "jdbc:mariadb://localhost:3306/jpas");
        }
    }

    @After
    public void cleanUp() throws Exception {
        Session s = _BaseRootDAO.getSessionFactory().openSession();
        try {
            Connection conn = s.connection();
            // Rows go out newest first, so a row registered after the one it depends on is deleted
            // before it: the child department before its parent, indicators before their paper,
            // and group posts before groups before the configuration.
            for (int i = created.size() - 1; i >= 0; i--) {
                Object[] row = (Object[]) created.get(i);
                // Table and column names cannot be bound as parameters, so they are joined into
                // the SQL; only the key value is bound.
                PreparedStatement ps = conn.prepareStatement("delete from " + row[0] + " where "
                        + row[1] + " = ?");
                ps.setObject(1, row[2]);
                ps.executeUpdate();
                ps.close();
            }
            // The deletes are committed explicitly on this connection before the session closes.
            conn.commit();
        } finally {
            s.close();
        }
    }

    private void created(String table, Object id) {
        // Records a row to delete by its id column; createdWhere instead deletes every row whose
        // given column matches, such as all indicators of a paper.
        created.add(new Object[] { table, "id", id });
    }

    private void createdWhere(String table, String column, Object value) {
        created.add(new Object[] { table, column, value });
    }

    @Test
    public void everyMappedClassQueriesItsTable() throws Exception {
        SessionFactory sf = _BaseRootDAO.getSessionFactory();
        Map all = sf.getAllClassMetadata();
        // Exactly 42 classes must be mapped; adding or removing a mapping changes this count.
        assertEquals(42, all.size());
        Session s = sf.openSession();
        try {
            for (Iterator it = all.values().iterator(); it.hasNext();) {
                ClassMetadata md = (ClassMetadata) it.next();
                // 每个映射的列都要在表中：查询会选出全部列
                s.find("from " + md.getMappedClass().getName() + " x where x.id is null");
            }
            // These named queries must be declared; reportFormFirst, getShowInds and
            // queryleadassess are the ones the report test below relies on.
            assertNotNull(s.getNamedQuery("reportFormFirst"));
            assertNotNull(s.getNamedQuery("getShowInds"));
            assertNotNull(s.getNamedQuery("queryleadassess"));
            assertNotNull(s.getNamedQuery("querymanagerassess"));
        } finally {
            s.close();
        }
    }

    @Test
    public void seedData() throws Exception {
        Employee admin = EmployeeDAO.getInstance().load("admin");
        assertEquals(new Long(Employee.CORP_MANAGER), admin.getLevel());
        // The seeded password is stored as the MD5 digest of the employee id followed by the
        // initial password, the same rule the new employee below uses.
        assertEquals(JceUtil.digest(JceUtil.ARITH_MD5, "admin" + JPASConstant.INIT_PWD), admin.getPasswd());
        assertEquals(JPASConstant.POSTID_OF_DEPT, admin.getPost().getId());
        assertNotNull(admin.getDept().getName());
        // 会话关闭之后仍可使用（无代理、集合不延迟）
        assertNotNull(admin.getDept().getDeptSet());
        // The template configuration must be new and have no flows.
        PaCfg template = PaCfgDAO.getInstance().load(new Long(JPASConstant.TEMPLATE_PASID));
        assertEquals(new Long(PaCfg.STATUS_NEW), template.getStatus());
        assertTrue(template.getFlowSet().isEmpty());
    }

    @Test
    public void deptPostEmployeeSavedAndFoundAgain() throws Exception {
        // Ids carry RUN, so repeated runs do not collide with earlier rows; the parent is saved
        // before the child that refers to it.
        Dept parent = new Dept("pt" + RUN + "a");
        parent.setName("测试上级部门");
        parent.setCanNewPa(Boolean.TRUE);
        parent.setStatus(JPASConstant.JPAS_STATUS_NORMAL);
        // save returns the identifier, which for these entities is the id given to the
        // constructor.
        assertEquals(parent.getId(), DeptDAO.getInstance().save(parent));
        created("jpas_dept", parent.getId());

        Dept dept = new Dept("pt" + RUN + "b");
        dept.setName("测试部门");
        dept.setCanNewPa(Boolean.FALSE);
        dept.setStatus(JPASConstant.JPAS_STATUS_NORMAL);
        dept.setParent(parent);
        dept.setExpDate(new Date());
        DeptDAO.getInstance().save(dept);
        created("jpas_dept", dept.getId());

        // The post id is "9" plus RUN, all digits, as the comment on RUN requires.
        Post post = new Post("9" + RUN);
        post.setName("测试岗位");
        post.setLevel(new Long(2));
        post.setRevise(JPASConstant.JPAS_FALSE);
        post.setRepflag(JPASConstant.JPAS_FALSE);
        post.setStatus(JPASConstant.JPAS_STATUS_NORMAL);
        // A post links to its department by id string, not by object.
        post.setDept(dept.getId());
        PostDAO.getInstance().save(post);
        created("jpas_post", post.getId());

        Employee emp = new Employee("pt" + RUN);
        emp.setName("测试员工");
        emp.setDept(dept);
        emp.setPost(post);
        emp.setType(new Long(1));
        emp.setStatus(JPASConstant.JPAS_STATUS_NORMAL);
        emp.setIcid("110");
        emp.setLevel(new Long(Employee.NORMAL_USER));
        emp.setPasswd(JceUtil.digest(JceUtil.ARITH_MD5, emp.getId() + JPASConstant.INIT_PWD));
        emp.setEmail("t@example.com");
        emp.setSalary(new Double(1234.5));
        EmployeeDAO.getInstance().save(emp);
        created("jpas_empl", emp.getId());

        Dept foundParent = DeptDAO.getInstance().load(parent.getId());
        // Reloading the parent must show the child in its deptSet and as its only descendant.
        assertEquals(1, foundParent.getDeptSet().size());
        assertEquals(dept.getId(), ((Dept) foundParent.getDeptSet().iterator().next()).getId());
        assertEquals(1, foundParent.descendants().size());

        Dept foundDept = DeptDAO.getInstance().load(dept.getId());
        assertEquals("测试部门", foundDept.getName());
        assertEquals(parent.getId(), foundDept.getParent().getId());
        assertTrue(foundDept.isDescendantOf(foundParent));

        Employee found = EmployeeDAO.getInstance().load(emp.getId());
        assertEquals("测试员工", found.getName());
        assertEquals(dept.getId(), found.getDept().getId());
        assertEquals("测试部门", found.getDept().getName());
        assertEquals(post.getId(), found.getPost().getId());
        assertEquals(new Long(2), found.getPost().getLevel());
        assertEquals(emp.getPasswd(), found.getPasswd());
        assertEquals("t@example.com", found.getEmail());
        assertEquals(new Double(1234.5), found.getSalary());

        // An update of a loaded employee must persist, as the next load shows.
        found.setName("改名员工");
        EmployeeDAO.getInstance().update(found);
        assertEquals("改名员工", EmployeeDAO.getInstance().load(emp.getId()).getName());
    }

    @Test
    public void generatedIdsIncrease() throws Exception {
        Long last = null;
        // Three saves in a row must get strictly increasing generated ids.
        for (int i = 0; i < 3; i++) {
            Inform inform = new Inform();
            inform.setTitle("测试通知 " + i);
            inform.setContent("内容");
            inform.setPostDate(new Date());
            Long id = InformDAO.getInstance().save(inform);
            created("jpas_inform", id);
            assertNotNull(id);
            if (last != null) {
                assertTrue(id + " after " + last, id.longValue() > last.longValue());
            }
            last = id;
        }
        // Score 与 Score2 同表，共用一个计数行
        Score2 s2 = new Score2();
        s2.setPaCfg(new Long(-1));
        Long a = Score2DAO.getInstance().save(s2);
        created("jpas_scor", a);
        Score2 s3 = new Score2();
        s3.setPaCfg(new Long(-1));
        Long b = Score2DAO.getInstance().save(s3);
        created("jpas_scor", b);
        assertTrue(b.longValue() > a.longValue());
        // The Score2 row read back through ScoreDAO shows both classes map the same row; no
        // employee was set, so it is null.
        assertNull(ScoreDAO.getInstance().load(a).getEmployee());
    }

    @Test
    public void reportFormManagerRunsNamedQueries() throws Exception {
        // A configuration id for this run only: RUN is below 100000000, so RUN 12345678 gives
        // 912345678, and the queries below expect only the rows saved here.
        Long paCfgId = new Long(900000000L + Long.parseLong(RUN) % 100000000L);
        Employee admin = EmployeeDAO.getInstance().load("admin");
        Dept dept = admin.getDept();
        Post deptPost = PostDAO.getInstance().load(JPASConstant.POSTID_OF_DEPT);

        // 员工总分：queryleadassess（不含部门本身的岗位 0000）
        Post post = new Post("T" + RUN, new Long(1), new Long(2), new Long(1), "测试岗位");
        PostDAO.getInstance().save(post);
        created("jpas_post", post.getId());
        Score score = new Score();
        score.setEmployee(admin);
        score.setDept(dept);
        score.setPost(post);
        score.setPaCfg(paCfgId);
        score.setScore(new Float(88.5f));
        score.setIncrement(new Float(1.5f));
        score.setModScore(new Float(90f));
        score.setModReason("测试调整");
        score.setGrade("A");
        score.setModGrade("A");
        created("jpas_scor", ScoreDAO.getInstance().save(score));

        Map param = new HashMap();
        param.put("paCfgId", paCfgId.toString());
        // The lead report is asked for with the configuration id as a string and must return just
        // the one score saved above.
        List lead = new ReportFormManager().getReportFormLead(param);
        assertEquals(1, lead.size());
        AssessLead row = (AssessLead) lead.get(0);
        assertEquals(dept.getName(), row.getDept());
        assertEquals(admin.getName(), row.getEmployee());
        assertEquals("测试调整", row.getModReason());

        // 部门报表：reportFormFirst 与 getShowInds
        IndSort sort = new IndSort();
        sort.setName("测试类别");
        Long sortId = IndSortDAO.getInstance().save(sort);
        created("jpas_sort", sortId);
        sort.setId(sortId);

        Paper paper = new Paper();
        paper.setName("测试考核表");
        paper.setPaCfg(paCfgId);
        paper.setType("定性");
        // Each indicator is added to the paper's set, so saving the paper cascades to both; their
        // ids are used only after that save.
        Indicator ind1 = indicator(paper, sort, "指标一", 1, 200);
        Indicator ind2 = indicator(paper, sort, "指标二", 2, 300);
        Long paperId = PaperDAO.getInstance().save(paper); // 指标随考核表级联保存
        created("jpas_paper", paperId);
        // Indicators are deleted by paper column and, being registered later, before the paper
        // itself.
        createdWhere("jpas_pind", "paper", paperId);
        assertEquals(2, PaperDAO.getInstance().load(paperId).getIndicatorSet().size());

        AssCfg cfg = new AssCfg();
        cfg.setDept(dept);
        cfg.setPost(deptPost);
        cfg.setPaCfg(paCfgId);
        cfg.setSubjectivePaper(paperId);
        AssGrp grp = new AssGrp();
        grp.setName("测试考评组");
        grp.setScale(new Long(1000));
        grp.setAssCfg(cfg);
        // Each child is linked both ways, setting its parent and joining the parent's set, so the
        // cascade from the configuration reaches the group and its department post.
        cfg.addToAssGrpSet(grp);
        AssGrpDP dp = new AssGrpDP();
        dp.setDept(dept.getId());
        dp.setPost(JPASConstant.POSTID_OF_DEPT);
        dp.setAssGrp(grp);
        grp.addToAssGrpDPSet(dp);
        Long cfgId = AssCfgDAO.getInstance().save(cfg); // 考评组及其部门岗位级联保存
        created("jpas_asscfg", cfgId);
        createdWhere("jpas_assgrp", "ass_cfg", cfgId);
        // Group posts are deleted by group id, then groups by configuration id, then the
        // configuration.
        createdWhere("jpas_assgdp", "ass_grp", grp.getId());
        // 指标 id 在保存后才有：在会话中更新考评组的显示指标
        Session s = _BaseRootDAO.getSessionFactory().openSession();
        try {
            Transaction tx = s.beginTransaction();
            AssGrp g = (AssGrp) s.load(AssGrp.class, grp.getId());
            // The shown indicators are stored as their ids joined by a comma; the change is
            // written when the transaction commits.
            g.setShowInds(ind1.getId() + "," + ind2.getId());
            tx.commit();
        } finally {
            s.close();
        }
        AssCfg foundCfg = AssCfgDAO.getInstance().load(cfgId);
        assertEquals(1, foundCfg.getAssGrpSet().size());
        assertEquals(1, ((AssGrp) foundCfg.getAssGrpSet().iterator().next()).getAssGrpDPSet().size());

        IndScore2 is = new IndScore2();
        // A department-level score: the department post, no employee, and only the first
        // indicator.
        is.setDept(dept.getId());
        is.setPost(JPASConstant.POSTID_OF_DEPT);
        is.setEmployee(null);
        is.setIndicator(ind1.getId());
        is.setPaCfg(paCfgId);
        is.setScore(new Float(175f)); // 17.5 分，×10 存放
        created("jpas_ins", IndScore2DAO.getInstance().save(is));

        param = new HashMap();
        param.put("paCfgId", paCfgId.toString());
        // The report takes the department object, not its id, and writes the paper it used back
        // into param under paper.
        param.put("dept", dept);
        List report = new ReportFormManager().getReportForm(param);
        assertEquals(paperId.toString(), param.get("paper"));
        assertEquals(2, report.size());
        ReportFormFirst first = (ReportFormFirst) report.get(0);
        assertEquals("指标一", first.getIndname());
        assertEquals("测试类别", first.getSortname());
        assertEquals(ind1.getId().toString(), first.getIndicator());
        // Scale and score are stored times ten: scale 200 reads "20.0" and score 175 reads "17.5".
        assertEquals("20.0", first.getScale());
        assertEquals("17.5", first.getScore());
        assertEquals(dept.getName(), first.getDeptments());
        // The second indicator has no score row, so it reports "0.0".
        assertEquals("0.0", ((ReportFormFirst) report.get(1)).getScore());

        // ReportFormManager 关闭了取得的连接：之后 DAO 仍能工作
        assertNotNull(EmployeeDAO.getInstance().load("admin"));
    }

    /**
     * Builds an indicator tied to the paper and sort and adds it to the paper's set, so it is
     * saved together with the paper.
     */
    private static Indicator indicator(Paper paper, IndSort sort, String name, int dispNo, long scale) {
        Indicator ind = new Indicator();
        ind.setName(name);
        ind.setDesc(name + "说明");
        ind.setDispNo(new Long(dispNo));
        ind.setScale(new Long(scale));
        ind.setSort(sort);
        ind.setPaper(paper);
        paper.addToIndicatorSet(ind);
        return ind;
    }
}
