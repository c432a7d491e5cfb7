/*
 * Runs the admin JPASService through appraisal-plan configuration: creating and copying plans,
 * scopes, assessment relations, grade groups, point-to-point assessors, repeat-rate controls and
 * status events. setUp writes fixed fixtures straight through a Hibernate session: department PC01
 * with two posts and employees PCE1-PCE3, one indicator sort, a one-indicator paper and two
 * percent grades. cleanFixtures deletes them before and after the class. Each test builds plans
 * with newPlan, which records their ids so deletePlans removes them after that test. The tests
 * then assert stored statuses and error codes after each service call.
 */
package com.renrano.jpas.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrano.jpas.DataTransUtil;
import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.JpasTestSupport;
import com.renrano.jpas.model.AssCfg;
import com.renrano.jpas.model.AssGrp;
import com.renrano.jpas.model.AssGrpDP;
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
import com.renrano.jpas.model.PtpCfg;
import com.renrano.jpas.model.RepCtrl;
import com.renrano.jpas.model.Scope;
import com.renrano.jpas.model.dao.DeptDAO;
import com.renrano.jpas.model.dao.PaCfgDAO;
import com.renrano.jpas.model.dao.PaperDAO;
import com.renrano.jpas.model.dao.PostDAO;
import com.renrano.jpas.service.impl.PaConfigManagerImp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 考核配置（J12-J14, J17-J19, J21）：经 JPASService（管理员）建立考核、设置范围、考核关系、
 * 等级分组、点对点考核人、评分重复率，再用状态事件推进；以及审核和状态守卫的拒绝。
 * 部门 PC01（岗位 7361: PCE1、PCE2；岗位 7362: PCE3）与考核表、等级在测试前建立、测试后删除。
 */
public class PaConfigManagerTest {

    /**
     * POST1 holds PCE1 and PCE2, and POST2 holds only PCE3, as set up in setUp.
     */
    private static final String DEPT = "PC01";
    private static final String POST1 = "736101";
    private static final String POST2 = "736102";
    private static final String[] EMPS = {"PCE1", "PCE2", "PCE3"};

    private static JPASService js;
    /**
     * Filled in setUp with the generated ids of the sort, fixture paper, indicator and grades.
     * paper() overwrites indId on every call, including the call in planAddCopyUpdateDelete.
     */
    private static Long sortId, paperId, indId, gradeOk, gradeBad;
    /**
     * An instance field: JUnit makes a new instance for each test, so each test's plans are
     * deleted by deletePlans.
     */
    private final List plans = new ArrayList();

    @BeforeClass
    public static void setUp() throws Exception {
        JpasTestSupport.initServices();
        js = JPASService.getInstance(JpasTestSupport.admin());
        cleanFixtures();
        // One transaction saves the department, posts, employees, sort, paper and grades. sortId
        // is assigned before paper() runs, because paper() loads the sort by that id.
        Session s = PaCfgDAO.getInstance().createSession();
        Transaction tx = s.beginTransaction();
        Dept dept = new Dept(DEPT);
        dept.setName("考核配置测试部");
        dept.setCanNewPa(Boolean.TRUE);
        dept.setStatus(new Long(1));
        s.save(dept);
        String[] posts = {POST1, POST2};
        for (int i = 0; i < posts.length; i++) {
            Post post = new Post(posts[i]);
            post.setName("岗位" + posts[i]);
            post.setRevise(new Long(1));
            post.setRepflag(new Long(1));
            post.setStatus(new Long(1));
            post.setLevel(new Long(1));
            post.setDept(DEPT);
            s.save(post);
        }
        for (int i = 0; i < EMPS.length; i++) {
            Employee e = new Employee(EMPS[i]);
            e.setName("员工" + EMPS[i]);
            e.setDept(dept);
            // load returns the post saved earlier in this session. Indexes 0 and 1 get POST1, and
            // index 2 gets POST2.
            e.setPost((Post) s.load(Post.class, i < 2 ? POST1 : POST2));
            e.setType(new Long(1));
            e.setStatus(new Long(1));
            e.setIcid("0");
            e.setPasswd("x");
            e.setLevel(new Long(Employee.NORMAL_USER));
            s.save(e);
        }
        IndSort sort = new IndSort();
        sort.setName("PC指标类");
        sortId = (Long) s.save(sort);
        // cleanFixtures finds this paper again by the same name and paCfg value.
        paperId = paper(s, new Long(999999));
        // gradeOk has levels at 60 and 40 percent, which sum to 100; gradeBad has 30 and 20, which
        // sum to 50. startRefusedWhileChecksFail expects the second one to be reported as not
        // summing to 100.
        gradeOk = grade(s, "PC等级", 60, 40);
        gradeBad = grade(s, "PC错等级", 30, 20);
        tx.commit();
        PaCfgDAO.getInstance().closeSession();
    }

    /** 考核表（一个指标），属于考核 paCfg；indId 记下指标id */
    private static Long paper(Session s, Long paCfg) throws Exception {
        // The paper is saved first to get its id, then the indicator that points back to it. The
        // indicator's scale is 1000 and its dispNo is 1.
        Paper paper = new Paper();
        paper.setName("PC考核表");
        paper.setType(Paper.TYPE_SUBJECTIVE);
        paper.setPaCfg(paCfg);
        paper.setIndicatorSet(new HashSet());
        Long id = (Long) s.save(paper);
        Indicator ind = new Indicator();
        ind.setName("PC指标");
        ind.setPaper(paper);
        ind.setSort((IndSort) s.load(IndSort.class, sortId));
        ind.setScale(new Long(1000));
        ind.setDispNo(new Long(1));
        indId = (Long) s.save(ind);
        paper.addToIndicatorSet(ind);
        return id;
    }

    private static Long grade(Session s, String name, int p1, int p2) throws Exception {
        // Two GradeStd rows with levels 1 and 2, each carrying its percent and pointing back to
        // the grade.
        Grade grade = new Grade();
        grade.setName(name);
        grade.setType(JPASConstant.GRADE_TYPE_PERCENT);
        Long id = (Long) s.save(grade);
        int[] percents = {p1, p2};
        for (int i = 0; i < 2; i++) {
            GradeStd std = new GradeStd();
            std.setName(name + i);
            std.setLevel(new Long(i + 1));
            std.setPercent(new Long(percents[i]));
            std.setGrade(grade);
            s.save(std);
        }
        return id;
    }

    @AfterClass
    public static void tearDown() throws Exception {
        cleanFixtures();
    }

    private static void cleanFixtures() throws Exception {
        // Session.delete with a query string removes every object the query matches. 'PCE_'
        // matches PCE plus one character, so it covers PCE1-PCE3. Employees and the paper go
        // before the posts, sort and department they refer to.
        Session s = PaCfgDAO.getInstance().createSession();
        Transaction tx = s.beginTransaction();
        s.delete("from Employee e where e.id like 'PCE_'");
        s.delete("from Post p where p.id in ('" + POST1 + "','" + POST2 + "')");
        s.delete("from Paper p where p.name = 'PC考核表' and p.paCfg = 999999");
        s.delete("from IndSort i where i.name = 'PC指标类'");
        s.delete("from Grade g where g.name like 'PC%等级'");
        s.delete("from Dept d where d.id = '" + DEPT + "'");
        tx.commit();
        PaCfgDAO.getInstance().closeSession();
    }

    @After
    public void deletePlans() throws Exception {
        // Deletes the plans in the order they were created. A test that deletes a plan itself
        // removes its id from the list first, so it is not deleted twice.
        for (int i = 0; i < plans.size(); i++) {
            js.deletePaCfg((Long) plans.get(i));
        }
    }

    /** AddPaCfgAction 的做法：表单值 + 流程集合，状态 0 */
    private PaCfg newPlan(String name, Long src) throws Exception {
        // Builds a yearly plan in status 0 with two flows, each flow pointing back to the plan.
        // When src is non-null, addPaCfg copies that plan's scope, relations and papers into the
        // new one. addPaCfg sets the id, which is recorded for cleanup.
        PaCfg p = new PaCfg();
        p.setName(name);
        p.setDesc("PC");
        p.setType(new Long(PaCfg.TYPE_YEAR));
        p.setYear("2026");
        p.setRevise(new Long(1));
        p.setRepFlag(JPASConstant.JPAS_TRUE);
        p.setRemainOs(JPASConstant.JPAS_TRUE);
        p.setPauseFlag(JPASConstant.JPAS_FALSE);
        p.setStatus(new Long(0));
        p.setCreator(JpasTestSupport.ADMIN_ID);
        p.setSrcPaCfg(src);
        p.resetSEdate();
        Long[] flows = {Flow.FLOW_PREPAREDATA, Flow.FLOW_HANDINSCORE};
        for (int i = 0; i < flows.length; i++) {
            Flow f = new Flow();
            f.setFlow(flows[i]);
            f.setPaCfg(p);
            p.addToFlowSet(f);
        }
        js.addPaCfg(p);
        plans.add(p.getId());
        return p;
    }

    private static PaCfg stored(Long id) throws Exception {
        // Reads through a new PaConfigManagerImp instead of js, so checks look at what findPaCfg
        // returns, apart from the plan object the test holds.
        return new PaConfigManagerImp().findPaCfg(id);
    }

    private static List scopes(String[] dp) {
        // One Scope per post id, all in PC01, with id-only Dept and Post objects.
        List list = new ArrayList();
        for (int i = 0; i < dp.length; i++) {
            Scope scope = new Scope();
            scope.setDept(new Dept(DEPT));
            scope.setPost(new Post(dp[i]));
            list.add(scope);
        }
        return list;
    }

    /** AssCfgAction 的做法：新的 AssCfg，一个评分组，评分部门岗位 assessorPost */
    private AssCfg assCfg(PaCfg p, String post, Long paper, String assessorPost) throws Exception {
        // Department and post are loaded through the DAOs, while the plan is referred to only by
        // id. With a null assessorPost no group is added; startRefusedWhileChecksFail uses that
        // together with a null paper.
        AssCfg a = new AssCfg();
        a.setDept(DeptDAO.getInstance().load(DEPT));
        a.setPost(PostDAO.getInstance().load(post));
        a.setPaCfg(p.getId());
        a.setSubjectivePaper(paper);
        if (assessorPost != null) {
            addGroup(a, "组" + assessorPost, assessorPost);
        }
        js.saveAssCfg(p, a);
        return a;
    }

    private static void addGroup(AssCfg a, String name, String assessorPost) {
        // The group has weight 100, shows only indicator indId (as a string) and has one assessor
        // department/post pair. Both back-references are set so the pair, group and AssCfg are
        // linked both ways.
        AssGrp g = new AssGrp();
        g.setName(name);
        g.setScale(new Long(100));
        g.setShowInds(String.valueOf(indId));
        AssGrpDP dp = new AssGrpDP();
        dp.setDept(DEPT);
        dp.setPost(assessorPost);
        dp.setAssGrp(g);
        g.addToAssGrpDPSet(dp);
        g.setAssCfg(a);
        a.addToAssGrpSet(g);
    }

    private GradeGrp gradeGrp(PaCfg p, Long grade, String[] posts) throws Exception {
        // The name includes the post list, for example "PC分组[736101]", and the failure messages in
        // startRefusedWhileChecksFail are matched against that prefix. Each post adds one
        // GradeGrpDP.
        GradeGrp g = new GradeGrp();
        g.setName("PC分组" + Arrays.asList(posts));
        g.setGrade(new Grade(grade));
        g.setPaCfg(p);
        for (int i = 0; i < posts.length; i++) {
            GradeGrpDP dp = new GradeGrpDP();
            dp.setDept(DEPT);
            dp.setPost(posts[i]);
            dp.setGradeGrp(g);
            g.addToGradeGrpDPSet(dp);
        }
        js.addGradeGrp(p, g);
        return g;
    }

    /** J12：增加（从源考核复制配置）、修改（换流程集合）、查询、删除；状态不允许时拒绝修改 */
    @Test
    public void planAddCopyUpdateDelete() throws Exception {
        // The source plan gets scope POST1, its own paper (paCfg set to the plan id, which also
        // resets indId) and an AssCfg that uses that paper.
        PaCfg p = newPlan("PC方案", null);
        js.setScope(p, scopes(new String[] {POST1}));
        Session s = PaCfgDAO.getInstance().createSession();
        Transaction tx = s.beginTransaction();
        Long own = paper(s, p.getId());
        tx.commit();
        PaCfgDAO.getInstance().closeSession();
        assCfg(p, POST1, own, POST1);
        // Copying gives the new plan its own scope row and its own AssCfg. The AssCfg points to a
        // different paper owned by the copy, and its group's showInds no longer equals the source
        // indicator id.
        PaCfg copy = newPlan("PC复制", p.getId());
        assertEquals(1, js.findScopeOfPa(copy.getId()).size());
        AssCfg copied = js.findAssCfg(copy.getId(), DEPT, POST1);
        assertFalse(own.equals(copied.getSubjectivePaper()));
        assertEquals(copy.getId(), PaperDAO.getInstance().load(copied.getSubjectivePaper()).getPaCfg());
        AssGrp g = (AssGrp) copied.getAssGrpSet().iterator().next();
        assertFalse(String.valueOf(indId).equals(g.getShowInds()));

        PaCfg found = stored(p.getId());
        assertEquals(2, found.getFlowSet().size());
        // Acts like an edit form: all properties of the stored plan are copied into a new PaCfg,
        // then the name is changed, the status is set to 0, and the flows are replaced by
        // FLOW_ADJUSTSCORE alone.
        PaCfg form = new PaCfg(p.getId());
        org.apache.commons.beanutils.BeanUtils.copyProperties(form, found);
        form.setName("PC方案改");
        form.setStatus(new Long(0));
        Flow f = new Flow();
        f.setFlow(Flow.FLOW_ADJUSTSCORE);
        f.setPaCfg(form);
        form.setFlowSet(new HashSet(Arrays.asList(new Flow[] {f})));
        js.updatePaCfg(form);
        // 修改后考核配置缓存已清空，仍可为它增加考核表
        Paper added = new Paper();
        added.setName("PC修改后");
        added.setType(Paper.TYPE_SUBJECTIVE);
        added.setPaCfg(p.getId());
        js.addPaper(added);
        found = stored(p.getId());
        assertEquals("PC方案改", found.getName());
        assertEquals("PC方案改", p.getName()); // 缓存中的对象已刷新
        // One flow remains, so the flow set was replaced rather than merged. The stored status is
        // 2, reached when the AssCfg was saved, not the 0 sent in the form.
        assertEquals(1, found.getFlowSet().size());
        assertEquals(Flow.FLOW_ADJUSTSCORE, ((Flow) found.getFlowSet().iterator().next()).getFlow());
        assertEquals(new Long(2), found.getStatus());
        assertTrue(ids(js.findPaCfgOfStatus(new Long(2))).contains(p.getId()));

        // With the form's status set to STATUS_WORKREPORTING, the same update is refused with
        // unableToEdit.
        form.setStatus(new Long(PaCfg.STATUS_WORKREPORTING));
        try {
            js.updatePaCfg(form);
            fail();
        } catch (JPASException ex) {
            assertEquals("paCfg.status.unableToEdit", ex.getErrorCode());
        }
        // Deleting the copy also removes its scope rows and AssCfg. Its id is dropped from plans
        // so deletePlans skips it.
        js.deletePaCfg(copy.getId());
        plans.remove(copy.getId());
        assertFalse(ids(js.finAllPaCfg()).contains(copy.getId()));
        assertTrue(js.findScopeOfPa(copy.getId()).isEmpty());
        assertNull(js.findAssCfg(copy.getId(), DEPT, POST1));
    }

    /**
     * Plans are compared by id, so containment checks do not depend on PaCfg equality.
     */
    private static List ids(List paCfgs) {
        List ids = new ArrayList();
        for (int i = 0; i < paCfgs.size(); i++) {
            ids.add(((PaCfg) paCfgs.get(i)).getId());
        }
        return ids;
    }

    /** J13 + J19：范围树、范围中的部门岗位、按范围生成的评分重复率控制；状态不允许时拒绝 */
    @Test
    public void scopeAndRepCtrl() throws Exception {
        PaCfg p = newPlan("PC范围", null);
        ScopeTreeNode tree = DataTransUtil.buildScopeTreeFromScopes("Root", js.wholeScopes());
        ScopeTreeNode deptNode = (ScopeTreeNode) tree.findChildren(new Dept(DEPT));
        assertEquals(3, deptNode.getChildren().size()); // 736101、736102 和部门本身 0000
        js.setScope(p, scopes(new String[] {POST1, POST2}));
        // Marks the tree nodes that are in the plan's scope: POST2 is flagged TRUE, while the
        // department's own post, which was not chosen, stays FALSE.
        DataTransUtil.checkedScopeTreeWithScopes(tree, js.findScopeOfPa(p.getId()));
        assertEquals(Boolean.TRUE, ((ScopeTreeNode) deptNode.findChildren(new Post(POST2))).getFlag());
        assertEquals(Boolean.FALSE, ((ScopeTreeNode) deptNode.findChildren(
                new Post(JPASConstant.POSTID_OF_DEPT))).getFlag());
        // One department and two posts are in scope. The employee lookup by PC01 and POST1 gives
        // PCE1 and PCE2.
        assertEquals(1, js.findDeptOf(p.getId()).size());
        assertEquals(2, js.findPostOf(p.getId(), DEPT).size());
        assertEquals(2, js.findEmployee(DEPT, POST1).size());
        assertEquals(2, js.findPostInScope(p.getId(), DEPT).size());
        assertTrue(js.findScopeUsingMetrialPaperOfPa(p.getId()).isEmpty());
        assertFalse(js.isAssessed(p.getId(), "PCE1"));
        // With status -1 and the name fragment "PC范", the plan is found for PCE3, who is in POST2
        // within the scope.
        assertTrue(ids(js.findPaCfgOfStatusAndEmp(new Long(-1), "PCE3", null, "PC范", null))
                .contains(p.getId()));

        // Setting the scope created one RepCtrl covering 3 persons (PCE1-PCE3). Sending repPer 50
        // gives 50% of 3 = 1.5, which is stored as a repCount of 2.
        List repCtrls = js.findRepCtrlOfPa(p.getId());
        assertEquals(1, repCtrls.size());
        RepCtrl r = (RepCtrl) repCtrls.get(0);
        assertEquals(new Long(3), r.getPrsnCount());
        RepCtrl form = new RepCtrl(r.getId());
        form.setRepPer(new Long(50));
        js.setRepCtrls(p, Arrays.asList(new RepCtrl[] {form}));
        r = (RepCtrl) js.findRepCtrlOfPa(p.getId()).get(0);
        assertEquals(new Long(50), r.getRepPer());
        assertEquals(new Long(2), r.getRepCount());

        // Only the in-memory plan is changed, and the guards act on it. With repFlag false,
        // setRepCtrls is refused; with STATUS_SCOPE_FROZEN, setScope is refused and the 2 scope
        // rows stay.
        p.setRepFlag(JPASConstant.JPAS_FALSE);
        try {
            js.setRepCtrls(p, Arrays.asList(new RepCtrl[] {form}));
            fail();
        } catch (JPASException ex) {
            assertEquals("paCfg.status.unableToRepCtrl", ex.getErrorCode());
        }
        p.setStatus(new Long(PaCfg.STATUS_SCOPE_FROZEN));
        try {
            js.setScope(p, scopes(new String[] {POST1}));
            fail();
        } catch (JPASException ex) {
            assertEquals("paCfg.status.unableToSetScope", ex.getErrorCode());
        }
        assertEquals(2, js.findScopeOfPa(p.getId()).size());
    }

    /** J14：保存考核关系（0→2），按 AssCfgAction 第 5 步替换评分组，清除评分组 */
    @Test
    public void assessmentRelations() throws Exception {
        PaCfg p = newPlan("PC关系", null);
        js.setScope(p, scopes(new String[] {POST1}));
        // Saving the AssCfg moves the stored status from 0 to STATUS_PAPER_FROZEN, and the
        // relation then holds one group.
        assCfg(p, POST1, paperId, POST1);
        assertEquals(new Long(PaCfg.STATUS_PAPER_FROZEN), stored(p.getId()).getStatus());
        AssCfg data = js.findAssCfg(p.getId(), DEPT, POST1);
        assertEquals(1, data.getAssGrpSet().size());
        assertEquals(1, js.findAssGrpOf(p.getId(), DEPT, POST1).size());

        // Reloads by id, clears the groups and adds two new ones. Saving replaces the old set, so
        // exactly 2 groups remain, each with one department/post pair.
        data = js.findAssCfg(data.getId());
        data.getAssGrpSet().clear();
        addGroup(data, "上级", POST2);
        addGroup(data, "同事", POST1);
        js.saveAssCfg(p, data);
        List grps = js.findAssGrpOf(p.getId(), DEPT, POST1);
        assertEquals(2, grps.size());
        AssGrp g = (AssGrp) grps.get(0);
        assertEquals(1, g.getAssGrpDPSet().size());

        // clearAssGrp removes every group of the relation. Then, with the plan in
        // STATUS_WORKREPORTING, saving the relation is refused.
        js.clearAssGrp(data.getId());
        assertTrue(js.findAssGrpOf(p.getId(), DEPT, POST1).isEmpty());
        p.setStatus(new Long(PaCfg.STATUS_WORKREPORTING));
        try {
            js.saveAssCfg(p, data);
            fail();
        } catch (JPASException ex) {
            assertEquals("paCfg.status.unableToAssCfg", ex.getErrorCode());
        }
    }

    /** J17：等级分组的增、查（部门岗位对）、改、删 */
    @Test
    public void gradeGroups() throws Exception {
        PaCfg p = newPlan("PC等级分组", null);
        js.setScope(p, scopes(new String[] {POST1, POST2}));
        GradeGrp g = gradeGrp(p, gradeOk, new String[] {POST1});
        assertEquals(1, js.findGradeGrpOfPa(p.getId()).size());
        // Each result row is an Object[] holding the Dept and then the Post.
        Object[] dp = (Object[]) js.findGradeGrpDeptAndPost(g.getId()).get(0);
        assertEquals(new Dept(DEPT), dp[0]);
        assertEquals(new Post(POST1), dp[1]);
        assertEquals(g.getId(), js.findGradeGrpOf(p.getId(), DEPT, POST1).getId());

        // The update sends only the POST2 pair, so the group's pairs are replaced: POST1 no longer
        // finds it and POST2 does.
        GradeGrp form = new GradeGrp(g.getId());
        form.setName("PC改");
        form.setGrade(new Grade(gradeOk));
        form.setPaCfg(p);
        GradeGrpDP ndp = new GradeGrpDP();
        ndp.setDept(DEPT);
        ndp.setPost(POST2);
        form.addToGradeGrpDPSet(ndp);
        js.updateGradeGrp(p, form);
        assertNull(js.findGradeGrpOf(p.getId(), DEPT, POST1));
        assertEquals("PC改", js.findGradeGrpOf(p.getId(), DEPT, POST2).getName());

        // Deleting the group leaves the plan with no grade groups.
        js.deleteGradeGrp(p, g.getId());
        assertTrue(js.findGradeGrpOfPa(p.getId()).isEmpty());
    }

    /** J18：点对点考核人的增加、两种树、删除 */
    @Test
    public void pointToPointAssessors() throws Exception {
        PaCfg p = newPlan("PC点对点", null);
        js.setScope(p, scopes(new String[] {POST2}));
        assCfg(p, POST2, paperId, POST2);
        Long grp = ((AssGrp) js.findAssGrpOf(p.getId(), DEPT, POST2).get(0)).getId();
        // PCE1 assesses PCE3 inside POST2's group. In the tree built from the department, the root
        // key is PC01, its first child is the assessed PCE3, and that node's child is the assessor
        // PCE1.
        js.addPtpCfg(p, ptp(p, "PCE1", "PCE3", grp));
        DPTreeNode tree = js.findPtpCfgTreeOf(p.getId(), new Dept(DEPT));
        assertEquals(new Dept(DEPT), tree.getKey());
        DPTreeNode checked = (DPTreeNode) tree.getChildren().get(0);
        assertEquals("PCE3", ((Employee) checked.getKey()).getId());
        assertEquals("PCE1", ((Employee) ((DPTreeNode) checked.getChildren().get(0)).getKey()).getId());
        // Built from employee PCE3, the tree has one child, the single assessor.
        tree = js.findPtpCfgTreeOf(p.getId(), new Employee("PCE3"));
        assertEquals(1, tree.getChildren().size());

        // The arguments are the plan, then the assessed employee, then the assessor, which is the
        // reverse of the order used in ptp().
        js.deletePtpCfg(p, "PCE3", "PCE1");
        assertTrue(js.findPtpCfgOf(p.getId()).isEmpty());
    }

    private static PtpCfg ptp(PaCfg p, String check, String checked, Long grp) {
        PtpCfg ptp = new PtpCfg();
        ptp.setCheck(new Employee(check));
        ptp.setChecked(new Employee(checked));
        ptp.setAssGrp(grp);
        ptp.setPaCfg(p.getId());
        return ptp;
    }

    /** J21：审核不通过时拒绝启动工作总结（errors.detail，状态不变），逐条报告审核项 */
    @Test
    public void startRefusedWhileChecksFail() throws Exception {
        // Three checks fail together: POST2 has no relation, and POST1's relation has no paper.
        // POST1 is also in two grade groups, and one of them uses gradeBad (30 + 20 = 50). Every
        // problem appears in the one message.
        PaCfg p = newPlan("PC审核", null);
        js.setScope(p, scopes(new String[] {POST1, POST2}));
        assCfg(p, POST1, null, null); // 没有考核表
        gradeGrp(p, gradeBad, new String[] {POST1});
        gradeGrp(p, gradeOk, new String[] {POST1, POST2});
        try {
            js.firePaCfgEvent(p, PaCfg.OPERATION_STARTWORKREPORT);
            fail();
        } catch (JPASException ex) {
            assertEquals("errors.detail", ex.getErrorCode());
            String msg = ex.getMessage();
            assertTrue(msg, msg.indexOf("未设置考核关系：考核配置测试部 岗位" + POST2) >= 0);
            assertTrue(msg, msg.indexOf("未指定考核表") >= 0);
            assertTrue(msg, msg.indexOf("百分比之和不是100：PC分组") >= 0);
            assertTrue(msg, msg.indexOf("属于多个等级分组：PC01 " + POST1) >= 0);
        }
        // The refused start leaves the status at STATUS_PAPER_FROZEN, both stored and on the
        // object the test holds.
        assertEquals(new Long(PaCfg.STATUS_PAPER_FROZEN), stored(p.getId()).getStatus());
        assertEquals(new Long(PaCfg.STATUS_PAPER_FROZEN), p.getStatus());
    }

    /** J21：员工没有考核人时拒绝；设置点对点考核人后启动，再经状态事件推进和回退 */
    @Test
    public void statusFlow() throws Exception {
        PaCfg p = newPlan("PC状态", null);
        js.setScope(p, scopes(new String[] {POST1, POST2}));
        assCfg(p, POST1, paperId, POST1);
        // POST2's group draws assessors only from POST2, where PCE3 is alone, so PCE3 has no
        // assessor and the message names PCE3 with group 组736102.
        assCfg(p, POST2, paperId, POST2); // PCE3 独自在 736102：组里没有别人
        gradeGrp(p, gradeOk, new String[] {POST1, POST2});
        try {
            js.firePaCfgEvent(p, PaCfg.OPERATION_STARTWORKREPORT);
            fail();
        } catch (JPASException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().indexOf("PCE3 员工PCE3 组" + POST2) >= 0);
        }
        Long grp = ((AssGrp) js.findAssGrpOf(p.getId(), DEPT, POST2).get(0)).getId();
        // Adding PCE1 as PCE3's point-to-point assessor in that group removes the refusal.
        js.addPtpCfg(p, ptp(p, "PCE1", "PCE3", grp));
        // Each pair is {event, expected stored status}: start 3, start assessing 4, pause 5, start
        // 4, end 6, resume 4, return to work reporting 3.
        int[][] steps = {{PaCfg.OPERATION_STARTWORKREPORT, 3}, {PaCfg.OPERATION_STARTASSESS, 4},
                {PaCfg.OPERATION_PAUSEASSESS, 5}, {PaCfg.OPERATION_STARTASSESS, 4},
                {PaCfg.OPERATION_ENDASSESS, 6}, {PaCfg.OPERATION_RESUMEASSESS, 4},
                {PaCfg.OPERATION_RETURN_WORKREPORT, 3}};
        for (int i = 0; i < steps.length; i++) {
            js.firePaCfgEvent(p, steps[i][0]);
            assertEquals("step " + i, new Long(steps[i][1]), stored(p.getId()).getStatus());
        }
        try {
            // In status 3 the scope can no longer be changed.
            js.setScope(p, scopes(new String[] {POST1}));
            fail();
        } catch (JPASException ex) {
            assertEquals("paCfg.status.unableToSetScope", ex.getErrorCode());
        }
    }
}
