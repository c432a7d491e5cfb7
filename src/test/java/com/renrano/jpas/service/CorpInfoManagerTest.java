/*
 * Runs the administrator's JPASService against the live database for departments, posts,
 * employees, passwords, indicator sorts and templates, appraisal papers, spreadsheet import,
 * report files and announcements. setUp initialises the services, binds one shared service to the
 * admin user and wipes CT-prefixed rows left by earlier runs; tearDown wipes them again. The small
 * builders return unsaved model objects with the fields the service reads, each test saves them
 * through the service, and most tests check both the stored result and the error code the service
 * raises when one of its rules is broken.
 */
package com.renrano.jpas.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.JpasTestSupport;
import com.renrano.jpas.ObjectExisterException;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.IndSort;
import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.IndicatorTemplate;
import com.renrano.jpas.model.Inform;
import com.renrano.jpas.model.JpasRsave;
import com.renrano.jpas.model.JpasRsort;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.model.dao.RootDAO;
import com.renrano.util.JceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Statement;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 企业信息管理（J4-J11, J39, J40）：经 JPASService（管理员）维护部门、岗位、职员及密码、指标分类、
 * 指标模板、考核表、职员导入、公告和报表文件分类，以及它们所依据的规则和出错路径。
 * 测试数据的代码和名称都以 CT 开头，测试前后删除。
 */
public class CorpInfoManagerTest {

    /**
     * Shared by every test and bound to the admin user in setUp; password() builds a second
     * instance bound to the employee itself.
     */
    private static JPASService js;

    @BeforeClass
    public static void setUp() throws Exception {
        // Services are initialised first and the shared instance is bound before clean() runs.
        // Rows left over from an aborted run would otherwise make the first addDept or addEmployee
        // calls fail their duplicate checks.
        JpasTestSupport.initServices();
        js = JPASService.getInstance(JpasTestSupport.admin());
        clean();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        // Needed because some tests leave rows on purpose (CTE4, CTE5, CT5, CT3 and CTP3), and a
        // failing test skips its own deletes.
        clean();
    }

    private static void clean() throws Exception {
        // Plain SQL deletes that bypass the service's delete rules, such as refusing a department
        // that still has sub-departments, posts or employees. Employees go first, then posts, then
        // departments, which is the same child-first order those rules demand. Each pattern
        // matches ids, names or titles that start with CT.
        String[] sqls = { "delete from jpas_empl where id like 'CT%'", "delete from jpas_post where id like 'CT%'",
                "delete from jpas_dept where id like 'CT%'", "delete from jpas_pind where name like 'CT%'",
                "delete from jpas_paper where name like 'CT%'", "delete from jpas_ind where name like 'CT%'",
                "delete from jpas_sort where name like 'CT%'", "delete from jpas_inform where title like 'CT%'",
                "delete from jpas_rsave where repname like 'CT%'", "delete from jpas_rsort where sortname like 'CT%'" };
        // The deletes run on the session's JDBC connection inside one transaction that is
        // committed only after all of them succeed; the finally block releases the session even
        // when a delete throws.
        Session s = RootDAO.getInstance().createSession();
        try {
            Transaction tx = s.beginTransaction();
            Statement st = s.connection().createStatement();
            for (int i = 0; i < sqls.length; i++) {
                st.executeUpdate(sqls[i]);
            }
            st.close();
            tx.commit();
        } finally {
            RootDAO.getInstance().closeSession();
        }
    }

    /**
     * The name is "CT部门" + id, for example "CT部门CT1", and department() asserts exactly that text.
     * A null parent gives a top-level department; otherwise the parent is a Dept holding only its
     * id.
     */
    private static Dept dept(String id, String parent) {
        Dept d = new Dept(id);
        d.setName("CT部门" + id);
        d.setCanNewPa(Boolean.TRUE);
        d.setStatus(new Long(1));
        d.setParent(parent == null ? null : new Dept(parent));
        return d;
    }

    /**
     * The department is passed as a plain id string here, while Employee takes Dept and Post
     * objects.
     */
    private static Post post(String id, String dept) {
        Post p = new Post(id);
        p.setName("CT岗位" + id);
        p.setDept(dept);
        p.setRevise(new Long(1));
        p.setRepflag(new Long(1));
        p.setStatus(new Long(1));
        p.setLevel(new Long(1));
        return p;
    }

    /**
     * The password is built the same way as md5(), so tests can compare getPasswd() with md5(id,
     * INIT_PWD). Department and post are id-only references.
     */
    private static Employee employee(String id, String dept, String post) {
        Employee e = new Employee(id);
        e.setName("CT职员" + id);
        e.setDept(new Dept(dept));
        e.setPost(new Post(post));
        e.setType(new Long(1));
        e.setStatus(new Long(1));
        e.setIcid("0");
        e.setLevel(new Long(Employee.NORMAL_USER));
        e.setPasswd(md5(id, JPASConstant.INIT_PWD));
        return e;
    }

    /**
     * Hashes the id and password joined together; for example, md5("CTE4", "new") digests
     * "CTE4new". The service stores hashes in this same form, as the password and import tests
     * assert.
     */
    private static String md5(String id, String pwd) {
        return JceUtil.digest(JceUtil.ARITH_MD5, id + pwd);
    }

    /**
     * Callers read getId() right after this returns, so this relies on addSort filling in the
     * generated id on the same object. A null patid makes a top-level sort.
     */
    private static IndSort sort(String name, Long patid) throws Exception {
        IndSort sort = new IndSort();
        sort.setName(name);
        sort.setPatid(patid);
        js.addSort(sort);
        return sort;
    }

    /** J4 部门:增加(重复时拒绝)、树序查询、修改、有子部门时拒绝删除 */
    @Test
    public void department() throws Exception {
        // CT1 is top-level and CT11 is its child. Adding CT1 a second time must raise
        // ObjectExisterException.
        js.addDept(dept("CT1", null));
        js.addDept(dept("CT11", "CT1"));
        try {
            js.addDept(dept("CT1", null));
            fail("重复的部门应被拒绝");
        } catch (ObjectExisterException expected) {
        }
        // Checks tree order. Each department with a parent must appear after that parent, so [CT1,
        // CT11] passes and [CT11, CT1] fails. indexOf depends on the loaded parent being equal to
        // its own entry in the list.
        List all = js.findAllDept();
        for (int i = 0; i < all.size(); i++) {
            Dept d = (Dept) all.get(i);
            if (d.getParent() != null) {
                assertTrue("上级部门在前: " + d.getId(), all.indexOf(d.getParent()) < i);
            }
        }
        // Both CT1 and CT11 match, hence 2. The parent's name is read from the child returned by
        // findDept, so the parent comes back loaded with it.
        assertEquals(2, js.findDeptWithLike("CT1", "CT部门").size());
        assertEquals("CT部门CT1", js.findDept("CT11").getParent().getName());

        // The update carries a complete object with parent CT1, so only the name changes.
        Dept upd = dept("CT11", "CT1");
        upd.setName("CT改名");
        js.updateDept(upd);
        assertEquals("CT改名", js.findDept("CT11").getName());
        // 上级部门不能是自己的下级部门
        try {
            // Making CT1 a child of its own child CT11 would form a cycle, so the service refuses
            // with makeMeParent. The next assertion confirms that the refused update stored
            // nothing.
            js.updateDept(dept("CT1", "CT11"));
            fail("下级部门不能作上级部门");
        } catch (JPASException ex) {
            assertEquals("error.updateDeptAction.makeMeParent", ex.getErrorCode());
        }
        assertNull(js.findDept("CT1").getParent());

        try {
            // CT1 is refused while CT11 exists. Once CT11 is gone, CT1 deletes, and findDept then
            // returns null for the missing id.
            js.deleteDept(new Dept("CT1"));
            fail("有子部门的部门应拒绝删除");
        } catch (JPASException ex) {
            assertEquals("error.delDeptAction.hasSubDept", ex.getErrorCode());
        }
        js.deleteDept(new Dept("CT11"));
        assertNull(js.findDept("CT11"));
        js.deleteDept(new Dept("CT1"));
        assertNull(js.findDept("CT1"));
    }

    /** J5 岗位:updatePost 新建、增量修改(未上传文件时保留说明文件),部门有岗位时拒绝删除部门 */
    @Test
    public void post() throws Exception {
        js.addDept(dept("CT2", null));
        Post p = post("CTP2", "CT2");
        p.setDescPath("CTP2.doc");
        // Posts have no separate add call: updatePost inserts CTP2 because it does not exist yet.
        js.updatePost(p);
        Post upd = post("CTP2", "CT2");
        upd.setName("CT岗位改名");
        // An empty description path on update keeps the stored "CTP2.doc", so an empty value means
        // no new file was uploaded, not "clear the file".
        upd.setDescPath("");
        js.updatePost(upd);
        Post found = js.findPost("CTP2");
        assertEquals("CT岗位改名", found.getName());
        assertEquals("CTP2.doc", found.getDescPath());
        assertEquals(1, js.findPostWithLike("CTP", "", "CT2").size());

        try {
            // A department that still has a post is refused with hasPost; the post must be deleted
            // first.
            js.deleteDept(new Dept("CT2"));
            fail("有岗位的部门应拒绝删除");
        } catch (JPASException ex) {
            assertEquals("error.delDeptAction.hasPost", ex.getErrorCode());
        }
        js.deletePost(new Post("CTP2"));
        assertNull(js.findPost("CTP2"));
        js.deleteDept(new Dept("CT2"));
    }

    /** J6 职员:增加(重复时报错)、查询(部门岗位在 Session 外可读)、条件查询、修改、删除 */
    @Test
    public void employee() throws Exception {
        js.addDept(dept("CT3", null));
        js.updatePost(post("CTP3", "CT3"));
        // The department and post are created before the employee that refers to them.
        js.addEmployee(employee("CTE3", "CT3", "CTP3"));
        try {
            js.addEmployee(employee("CTE3", "CT3", "CTP3"));
            fail("重复的职员应被拒绝");
        } catch (JPASException ex) {
            // A duplicate employee comes back as a JPASException with an error code, unlike a
            // duplicate department, which raises ObjectExisterException.
            assertEquals("error.addEmployee.exist", ex.getErrorCode());
        }
        Employee e = js.findEmployee("CTE3");
        // The department and post names are read after the service call has returned, so they are
        // loaded with the employee. An unknown id gives null.
        assertEquals("CT部门CT3", e.getDept().getName());
        assertEquals("CT岗位CTP3", e.getPost().getName());
        assertNull(js.findEmployee("CTNONE"));
        assertEquals(1, js.findEmployeeWithLike("CTE", "", null, "CT3", "CTP3").size());
        // The same filter with POSTID_OF_DEPT instead of CTP3 finds nothing, because CTE3 is in
        // CTP3.
        assertEquals(0, js.findEmployeeWithLike("CTE", "", null, "CT3", JPASConstant.POSTID_OF_DEPT).size());

        Employee upd = employee("CTE3", "CT3", "CTP3");
        upd.setName("CT改名");
        // A null password on update keeps the stored hash, which is read back through
        // findEmployeeForUpdate.
        upd.setPasswd(null);
        js.updateEmployee(upd);
        e = js.findEmployeeForUpdate("CTE3");
        assertEquals("CT改名", e.getName());
        assertEquals("未带密码时保留原密码", md5("CTE3", JPASConstant.INIT_PWD), e.getPasswd());

        // 还有员工时不能删除其岗位、部门
        try {
            // CTP3 still holds CTE3, so the delete is refused; only the exception type is checked.
            js.deletePost(new Post("CTP3"));
            fail("有员工的岗位应拒绝删除");
        } catch (JPASException expected) {
        }
        js.addDept(dept("CT5", null));
        // CT5 is used both as a department id and as an employee id in post POSTID_OF_DEPT. Even
        // that employee blocks deleteDept with hasEmployee. CT5 is left for clean().
        js.addEmployee(employee("CT5", "CT5", JPASConstant.POSTID_OF_DEPT));
        try {
            js.deleteDept(new Dept("CT5"));
            fail("有员工（部门本身）的部门应拒绝删除");
        } catch (JPASException ex) {
            assertEquals("error.delDeptAction.hasEmployee", ex.getErrorCode());
        }
        js.deleteEmployee(new Employee("CTE3"));
        assertNull(js.findEmployee("CTE3"));
    }

    /** J7 密码:本人修改(原密码不对时拒绝),管理员恢复初始密码 */
    @Test
    public void password() throws Exception {
        // For the self-service password change, the service instance is obtained with the employee
        // rather than the admin.
        js.addEmployee(employee("CTE4", "0001", JPASConstant.POSTID_OF_DEPT));
        Employee self = js.findEmployee("CTE4");
        JPASService own = JPASService.getInstance(self);
        try {
            // Both passwords are sent already hashed with the id. A wrong old hash raises
            // password.error and leaves the stored hash as it was, which the next call proves by
            // succeeding with INIT_PWD.
            own.updateEmployeePwd(self, md5("CTE4", "wrong"), md5("CTE4", "new"));
            fail("原密码不对应被拒绝");
        } catch (JPASException ex) {
            assertEquals("error.updateEmployee.password.error", ex.getErrorCode());
        }
        own.updateEmployeePwd(self, md5("CTE4", JPASConstant.INIT_PWD), md5("CTE4", "new"));
        assertEquals(md5("CTE4", "new"), js.findEmployee("CTE4").getPasswd());
        // The reset stores md5(id + INIT_PWD), the same value a newly added employee gets.
        js.clearEmployeePassword("CTE4");
        assertEquals(md5("CTE4", JPASConstant.INIT_PWD), js.findEmployee("CTE4").getPasswd());
    }

    /** J8 指标分类:增加、查询、修改、删除 */
    @Test
    public void indicatorSort() throws Exception {
        IndSort parent = sort("CT类", null);
        // The child's patid is the parent's generated id, and reading the child back returns it
        // unchanged.
        IndSort child = sort("CT子类", parent.getId());
        assertEquals(parent.getId(), js.findSort(child.getId()).getPatid());
        assertEquals(2, js.findSortWithLike("CT").size());
        child.setName("CT子类改名");
        js.updateSort(child);
        assertEquals("CT子类改名", js.findSort(child.getId()).getName());
        // 还有下级分类或指标模板的分类不能删除
        try {
            // A sort with a child sort is refused. The child is deleted first, then the parent.
            js.deleteSort(parent);
            fail("有下级分类的分类应拒绝删除");
        } catch (JPASException expected) {
        }
        js.deleteSort(child);
        js.deleteSort(parent);
        assertNull(js.findSort(parent.getId()));
    }

    /** J9 指标模板:增加、按名称和分类查询、修改、删除 */
    @Test
    public void indicatorTemplate() throws Exception {
        IndSort sort = sort("CT模板类", null);
        IndicatorTemplate t = new IndicatorTemplate();
        t.setName("CT指标");
        t.setViewScale(new Float(5));
        // The template refers to the sort by an id-only IndSort, yet findIndTemplate returns the
        // sort with its name loaded.
        t.setSort(new IndSort(sort.getId()));
        js.addIndTemplate(t);
        // The sort filter is passed as the string form of the sort id.
        assertEquals(1, js.findIndTemplateWithLike("CT指标", sort.getId().toString()).size());
        assertEquals("CT模板类", js.findIndTemplate(t.getId()).getSort().getName());
        t.setName("CT指标改名");
        js.updateIndTemplate(t);
        assertEquals("CT指标改名", js.findIndTemplate(t.getId()).getName());
        try {
            // A sort still used by a template cannot be deleted, so the template is removed first.
            js.deleteSort(sort);
            fail("有指标模板的分类应拒绝删除");
        } catch (JPASException expected) {
        }
        js.deleteIndTemplate(new IndicatorTemplate(t.getId()));
        assertNull(js.findIndTemplate(t.getId()));
        js.deleteSort(sort);
    }

    /**
     * A null id marks a new indicator, and an existing id marks one to keep when a paper is
     * updated. dispNo sets the order returned by getSortedIndicators.
     */
    private static Indicator indicator(Long id, String name, long dispNo, Long sortId) {
        Indicator ind = new Indicator();
        ind.setId(id);
        ind.setName(name);
        ind.setDispNo(new Long(dispNo));
        ind.setViewScale(new Float(10));
        ind.setSort(new IndSort(sortId));
        return ind;
    }

    /** J10 考核表模板:增加、查询(指标及分类在 Session 外可读)、修改时同步指标、删除 */
    @Test
    public void paper() throws Exception {
        IndSort sort = sort("CT考核表类", null);
        Paper paper = new Paper();
        paper.setName("CT考核表");
        paper.setType(Paper.TYPE_SUBJECTIVE);
        // Papers whose paCfg is TEMPLATE_PACFG are the ones findPaperTmplateWithLike returns.
        paper.setPaCfg(new Long(PaCfg.TEMPLATE_PACFG));
        paper.addToIndicatorSet(indicator(null, "CT指标1", 1, sort.getId()));
        paper.addToIndicatorSet(indicator(null, "CT指标2", 2, sort.getId()));
        js.addPaper(paper);
        assertEquals(1, js.findPaperTmplateWithLike("CT考核表").size());

        // Indicators come back sorted by dispNo, so the first one is CT指标1 and its sort name is
        // loaded with it.
        List inds = js.findPaper(paper.getId()).getSortedIndicators();
        assertEquals(2, inds.size());
        Indicator first = (Indicator) inds.get(0);
        assertEquals("CT考核表类", first.getSort().getName());

        Paper upd = new Paper(paper.getId());
        upd.setName("CT考核表改名");
        upd.setType(Paper.TYPE_SUBJECTIVE);
        upd.setPaCfg(new Long(PaCfg.TEMPLATE_PACFG));
        // The update replaces the indicator set. Indicator 1 is kept by id and renamed, indicator
        // 2 is dropped because it is absent, and indicator 3 is added. That leaves 2 indicators,
        // in dispNo order 1 then 3.
        upd.addToIndicatorSet(indicator(first.getId(), "CT指标1改名", 1, sort.getId()));
        upd.addToIndicatorSet(indicator(null, "CT指标3", 3, sort.getId()));
        js.updatePaper(upd);
        Paper found = js.findPaper(paper.getId());
        assertEquals("CT考核表改名", found.getName());
        inds = found.getSortedIndicators();
        assertEquals(2, inds.size());
        assertEquals(first.getId(), ((Indicator) inds.get(0)).getId());
        assertEquals("CT指标1改名", ((Indicator) inds.get(0)).getName());
        assertEquals("CT指标3", ((Indicator) inds.get(1)).getName());

        // deletePaper takes the id. The sort its indicators used is deleted only afterwards.
        js.deletePaper(paper.getId());
        assertNull(js.findPaper(paper.getId()));
        js.deleteSort(sort);
    }

    /** J11 职员导入:正确的行导入(初始密码),出错的行返回 */
    @Test
    public void importEmployees() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("empl");
        // A header row followed by two data rows of code, name, department and post. The test
        // expects CTE5 to import and CTE6 to be rejected for its department.
        String[][] rows = { { "代码", "姓名", "部门", "岗位" }, { "CTE5", "CT导入", "0001", "0000" },
                { "CTE6", "CT错部门", "CTNODEPT", "0000" } };
        // The short counters match the short parameter of HSSF createCell.
        for (short i = 0; i < rows.length; i++) {
            HSSFRow row = sheet.createRow(i);
            for (short j = 0; j < rows[i].length; j++) {
                row.createCell(j).setCellValue(rows[i][j]);
            }
        }
        // importEmployee takes a file path, so the workbook is written to a temporary file and
        // deleted once the import returns.
        File f = File.createTempFile("ct-empl", ".xls");
        FileOutputStream out = new FileOutputStream(f);
        wb.write(out);
        out.close();
        List errors = js.importEmployee(f.getPath());
        f.delete();
        // Exactly one error, and it names CTE6, so the header row is not reported as an error.
        // CTE5 is stored with the initial-password hash, and CTE6 is not stored.
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).toString().indexOf("CTE6") >= 0);
        assertEquals(md5("CTE5", JPASConstant.INIT_PWD), js.findEmployee("CTE5").getPasswd());
        assertNull(js.findEmployee("CTE6"));
    }

    /** J39 报表文件分类与报表文件:保存、修改、查询、删除 */
    @Test
    public void reportFiles() throws Exception {
        JpasRsort rsort = new JpasRsort(null, "CT报表类", null);
        // Save serves both insert and update: the first call gives the sort its sortid, and the
        // second renames it.
        js.Save(rsort);
        rsort.setSortname("CT报表类改名");
        js.Save(rsort);
        List sorts = js.findRSort(rsort.getSortid(), null);
        assertEquals("CT报表类改名", ((JpasRsort) sorts.get(0)).getSortname());

        // The report file points to its sort by sortid and is deleted before the sort.
        JpasRsave rsave = new JpasRsave(null, "CT报表", rsort.getSortid(), "ct.xls");
        js.addRSave(rsave);
        assertEquals(1, js.findRSave(rsort.getSortid()).size());
        js.deleteRSave(rsave.getId());
        assertEquals(0, js.findRSave(rsort.getSortid()).size());
        js.deleteRSort(rsort.getSortid());
        assertEquals(0, js.findRSort(rsort.getSortid(), null).size());
    }

    /** J40 公告:发布、查询、修改、删除 */
    @Test
    public void inform() throws Exception {
        Inform inform = new Inform();
        inform.setTitle("CT公告");
        inform.setContent("内容");
        inform.setPostDate(new Date());
        // After addInform the id is read from the same object, and later lookups use it.
        js.addInform(inform);
        assertEquals(1, js.findInformWithLike("CT公告").size());
        Inform found = js.findInform(inform.getId());
        found.setContent("新内容");
        js.updateInform(found);
        assertEquals("新内容", js.findInform(inform.getId()).getContent());
        js.delInform(inform.getId());
        assertNull(js.findInform(inform.getId()));
    }
}
