/*
 * Serves the assessment library as one Hibernate-backed facade covering papers, calculation
 * templates, grades, assessment configs, employees, scores, progress, results, charts, CSV export,
 * and backup and restore. Most public methods build positional HQL and run it through the shared
 * find helpers or a DAO singleton. Hibernate and I/O failures become JPASException via fail(), and
 * write methods commit or roll back a single transaction. Subjective scores (IndScore) and
 * indicator scales are stored multiplied by ten and divided back here, while metrical scores
 * (MetricalIndScore) are used as stored. Backup writes every table in JPASConstant.TABLE_LIST to
 * an escaped tab-separated file, and recovery replays those files inside one transaction.
 */
package com.renrano.jpas.service.impl;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.dto.PaProgress;
import com.renrano.jpas.model.Assessor;
import com.renrano.jpas.model.CalTemplate;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Grade;
import com.renrano.jpas.model.GradeStd;
import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.model.Score;
import com.renrano.jpas.model.WorkSummary;
import com.renrano.jpas.model.base._BaseRootDAO;
import com.renrano.jpas.model.dao.CalTemplateDAO;
import com.renrano.jpas.model.dao.DeptDAO;
import com.renrano.jpas.model.dao.EmployeeDAO;
import com.renrano.jpas.model.dao.GradeDAO;
import com.renrano.jpas.model.dao.IndicatorDAO;
import com.renrano.jpas.model.dao.PaCfgDAO;
import com.renrano.jpas.model.dao.PaperDAO;
import com.renrano.jpas.model.dao.WorkSummaryDAO;
import com.renrano.jpas.service.CsvView;
import com.renrano.jpas.service.PaLibManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;
import net.sf.hibernate.type.Type;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;
import org.nfunk.jep.JEP;

/**
 * 绩效考核库管理实现：计算模板、等级、进度、结果、分析图表、归档与数据库备份恢复。
 * 每个方法在自己打开的 Session 中完成，返回的对象（集合均为非延迟加载）在 Session 关闭后可直接使用。
 */
public class PaLibManagerImp implements PaLibManager {

    /**
     * Shared by fail, close, rollback and the backup and recovery routines, so every converted
     * error and every closing problem is logged under this class.
     */
    private static final Log log = LogFactory.getLog(PaLibManagerImp.class);

    /** 备份文件的扩展名：每个表一个文件 */
    private static final String BACKUP_EXT = ".txt";

    /** 备份文件中的空值 */
    private static final String NULL_VALUE = "\\N";

    /**
     * Holds no state; every call obtains its own session from the shared factory, so one instance
     * can serve concurrent callers.
     */
    public PaLibManagerImp() {
    }

    // ------------------------------------------------------------ 试卷

    public List findPaperOfPa(Long paCfgId) throws JPASException {
        // Binds the assessment id as a LONG against p.paCfg and sorts by paper name; with no
        // matches the result is an empty list, not null.
        return find("from Paper p where p.paCfg = ? order by p.name",
                new Object[] { paCfgId }, new Type[] { Hibernate.LONG });
    }

    /**
     * Same lookup as findPaperOfPa, narrowed by an exact match on the paper type string.
     */
    public List findPaperOfPaAndType(Long paCfgId, String type)
            throws JPASException {
        return find("from Paper p where p.paCfg = ? and p.type = ? order by p.name",
                new Object[] { paCfgId, type },
                new Type[] { Hibernate.LONG, Hibernate.STRING });
    }

    /**
     * JPASService 传入 (考核id, 部门, 岗位)：取该部门岗位考核配置的主观试卷，无配置或无主观试卷时返回 null
     */
    public Paper findPaperFromAssCfg(String postCode, String deptCode,
            String empCode) throws JPASException {
        // The session is opened before the try, so a failure to open surfaces from open() itself;
        // everything after is closed by the finally block.
        Session s = open();
        try {
            // postCode carries the assessment id and is trimmed and parsed to a Long; deptCode is
            // matched against the department id and empCode against the post id. A non-numeric
            // postCode throws NumberFormatException, which the HibernateException handler does not
            // convert, though the session is still closed.
            List list = s.find("select a.subjectivePaper from AssCfg a where a.paCfg = ? and a.dept.id = ? and a.post.id = ?",
                    new Object[] { new Long(postCode.trim()), deptCode, empCode },
                    new Type[] { Hibernate.LONG, Hibernate.STRING, Hibernate.STRING });
            // A config whose subjective paper is unset selects a null element, so both an empty
            // list and a null first element mean no paper; when several configs match only the
            // first is used.
            if (list.isEmpty() || list.get(0) == null) {
                return null;
            }
            // Loads the paper in the same session so it is fully read before close() detaches it.
            return PaperDAO.getInstance().load((Long) list.get(0), s);
        } catch (HibernateException ex) {
            throw fail("查找考核配置的试卷出错", ex);
        } finally {
            close(s);
        }
    }

    // ------------------------------------------------------------ 计算模板

    /** 全部计算模板；被考核配置引用的模板标记为 referenced 和 used */
    public List findAllCalTemplate() throws JPASException {
        Session s = open();
        try {
            // Templates come back sorted by name; the flags set below exist only on these
            // in-memory objects and are never saved.
            List list = s.find("from CalTemplate c order by c.name");
            // Referenced ids are gathered once into a HashSet, so each template costs a
            // constant-time lookup instead of one count query per template.
            Set refs = new HashSet(s.find("select distinct a.calTemplate from AssCfg a where a.calTemplate is not null"));
            for (Iterator it = list.iterator(); it.hasNext();) {
                CalTemplate ct = (CalTemplate) it.next();
                boolean ref = refs.contains(ct.getId());
                // referenced and used always receive the same value here; a template that no
                // config points at gets false for both.
                ct.setReferenced(ref);
                ct.setUsed(ref);
            }
            return list;
        } catch (HibernateException ex) {
            throw fail("查找计算模板出错", ex);
        } finally {
            close(s);
        }
    }

    public void addCalTemplate(CalTemplate calTemplate) throws JPASException {
        // The formula is validated before a session is opened, so a blank or unparsable expression
        // never reaches the database.
        checkExpression(calTemplate.getExpression());
        Session s = open();
        Transaction tx = null;
        try {
            // beginTransaction sits inside the try, so if it fails tx is still null and
            // rollback(tx) does nothing.
            tx = s.beginTransaction();
            CalTemplateDAO.getInstance().save(calTemplate, s);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("增加计算模板出错", ex);
        } finally {
            close(s);
        }
    }

    public void updateCalTemplate(CalTemplate calTemplate) throws JPASException {
        // Same validation as addCalTemplate; update expects the template to carry an existing id.
        checkExpression(calTemplate.getExpression());
        Session s = open();
        Transaction tx = null;
        try {
            tx = s.beginTransaction();
            CalTemplateDAO.getInstance().update(calTemplate, s);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("修改计算模板出错", ex);
        } finally {
            close(s);
        }
    }

    public CalTemplate findCalTemplate(Long calTemplateId) throws JPASException {
        Session s = open();
        try {
            // The template is loaded in this session and returned after close(), so the caller
            // gets a detached object.
            return CalTemplateDAO.getInstance().load(calTemplateId, s);
        } catch (HibernateException ex) {
            throw fail("查找计算模板出错", ex);
        } finally {
            close(s);
        }
    }

    /** 被考核配置引用的计算模板不能删除 */
    public void deleteCalTemplate(Long calTemplateId) throws JPASException {
        Session s = open();
        Transaction tx = null;
        try {
            // The reference count runs before the transaction starts. A positive count throws a
            // JPASException with a message key; that is not a HibernateException, so it passes the
            // handler untouched while the finally block still closes the session.
            List cnt = s.find("select count(*) from AssCfg a where a.calTemplate = ?",
                    calTemplateId, Hibernate.LONG);
            // count(*) comes back as some Number; number() turns it into a float, and a null would
            // read as 0.
            if (number(cnt.get(0)) > 0) {
                throw new JPASException("计算模板已被考核配置使用，不能删除", "calTemplate.op.error");
            }
            tx = s.beginTransaction();
            CalTemplateDAO.getInstance().delete(calTemplateId, s);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("删除计算模板出错", ex);
        } finally {
            close(s);
        }
    }

    /**
     * 计算公式须能被 JEP 解析（变量如 PaperScore、DeptScore、HandinScore 不必预先声明，
     * 与 ScaleParser 的解析方式相同）
     */
    private void checkExpression(String expression) throws JPASException {
        if (expression == null || expression.trim().length() == 0) {
            throw new JPASException("计算公式为空", "calTemplate.op.error");
        }
        // A fresh parser per call keeps the check free of shared state; parse problems are
        // recorded on the parser rather than thrown, so hasError() must be checked after
        // parseExpression.
        JEP jep = new JEP();
        jep.setAllowUndeclared(true);
        jep.parseExpression(expression);
        if (jep.hasError()) {
            throw new JPASException("计算公式有误：" + jep.getErrorInfo(), "calTemplate.op.error");
        }
    }

    // ------------------------------------------------------------ 等级

    /** 全部等级；被等级组引用的等级标记为 referenced 和 used */
    public List findAllGrade() throws JPASException {
        // Mirrors findAllCalTemplate: grades sorted by name, with flags marking those that any
        // grade group points at.
        Session s = open();
        try {
            List list = s.find("from Grade g order by g.name");
            // Collects the grade ids used by any GradeGrp; distinct keeps the set small when many
            // groups share one grade.
            Set refs = new HashSet(s.find("select distinct g.grade.id from GradeGrp g"));
            for (Iterator it = list.iterator(); it.hasNext();) {
                Grade grade = (Grade) it.next();
                boolean ref = refs.contains(grade.getId());
                grade.setReferenced(ref);
                grade.setUsed(ref);
            }
            return list;
        } catch (HibernateException ex) {
            throw fail("查找等级出错", ex);
        } finally {
            close(s);
        }
    }

    public void addGrade(Grade grade) throws JPASException {
        Session s = open();
        Transaction tx = null;
        try {
            tx = s.beginTransaction();
            // Saves the grade as given, including whatever standards it already carries, with no
            // reference or content checks.
            GradeDAO.getInstance().save(grade, s);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("增加等级出错", ex);
        } finally {
            close(s);
        }
    }

    /** 修改等级的名称、类型、说明，并以新的等级标准整体替换原有标准 */
    public void updateGrade(Grade grade) throws JPASException {
        Session s = open();
        Transaction tx = null;
        try {
            tx = s.beginTransaction();
            // Copies the editable fields onto the persistent instance instead of updating the
            // caller's copy; the changes are written when the transaction commits because the
            // loaded object belongs to this session.
            Grade old = GradeDAO.getInstance().load(grade.getId(), s);
            old.setName(grade.getName());
            old.setType(grade.getType());
            old.setDesc(grade.getDesc());
            // Clearing first means any standard missing from the incoming grade drops out of the
            // collection, so the result is a full replacement rather than a merge.
            if (old.getGradeStdSet() != null) {
                old.getGradeStdSet().clear();
            }
            if (grade.getGradeStdSet() != null) {
                for (Iterator it = grade.getGradeStdSet().iterator(); it.hasNext();) {
                    GradeStd std = (GradeStd) it.next();
                    // Each incoming standard has its id reset to null and is re-linked to the
                    // persistent grade, so it is treated as new. For example, a grade holding
                    // standards A and B, updated with only C, ends with just C under a freshly
                    // assigned id.
                    std.setId(null);
                    std.setGrade(old);
                    old.addToGradeStdSet(std);
                }
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("修改等级出错", ex);
        } finally {
            close(s);
        }
    }

    /** 被等级组引用的等级不能删除；等级标准随之删除 */
    public void deleteGrade(Long gradeId) throws JPASException {
        Session s = open();
        Transaction tx = null;
        try {
            // Same guard pattern as deleteCalTemplate: count grade-group references first and
            // refuse with a message key when any exist.
            List cnt = s.find("select count(*) from GradeGrp g where g.grade.id = ?",
                    gradeId, Hibernate.LONG);
            if (number(cnt.get(0)) > 0) {
                throw new JPASException("等级已被等级组使用，不能删除", "grade.op.error");
            }
            tx = s.beginTransaction();
            // Deletion runs only after the guard passes; the standards go with the grade, as the
            // method comment states.
            GradeDAO.getInstance().delete(gradeId, s);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("删除等级出错", ex);
        } finally {
            close(s);
        }
    }

    public Grade findGrade(Long gradeId) throws JPASException {
        Session s = open();
        try {
            return GradeDAO.getInstance().load(gradeId, s);
        } catch (HibernateException ex) {
            throw fail("查找等级出错", ex);
        } finally {
            close(s);
        }
    }

    // ------------------------------------------------------------ 考核

    /** 保存考核的暂停标志 */
    public void StartOrPausePaCfg(Long paCfgId, Long type) throws JPASException {
        // Stores the given value as the pause flag without checking it, so callers decide which
        // numbers mean started and paused.
        Session s = open();
        Transaction tx = null;
        try {
            tx = s.beginTransaction();
            // Loaded in the transaction's session, so setting the flag is enough for commit to
            // write it; no explicit update call is needed.
            PaCfg paCfg = PaCfgDAO.getInstance().load(paCfgId, s);
            paCfg.setPauseFlag(type);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("修改考核暂停标志出错", ex);
        } finally {
            close(s);
        }
    }

    public PaCfg findPacfg(Long paCfgId) throws JPASException {
        Session s = open();
        try {
            // Returns a detached config; findPaCfgName and the chart methods call this once for
            // each assessment they label.
            return PaCfgDAO.getInstance().load(paCfgId, s);
        } catch (HibernateException ex) {
            throw fail("查找考核出错", ex);
        } finally {
            close(s);
        }
    }

    public String findPaCfgName(Long paCfgId) throws JPASException {
        // Opens a new session through findPacfg on every call, which the line charts repeat for
        // each assessment id.
        return findPacfg(paCfgId).getName();
    }

    /** JPASService 传入员工id：该员工有考核结果的考核 */
    public List findPaCfgs(String corpCode) throws JPASException {
        // corpCode is the employee id; joining through Score means an employee with several score
        // rows in one assessment still gets that assessment once because of distinct.
        return find("select distinct p from PaCfg p, Score s where s.paCfg = p.id and s.employee.id = ? order by p.id",
                new Object[] { corpCode }, new Type[] { Hibernate.STRING });
    }

    /** 已终结（状态9）且该员工有考核结果的考核 */
    public List findFinishedPaOfEmp(String empCode, String deptCode, Long corpId)
            throws JPASException {
        // Only empCode and the finished status narrow the query; deptCode and corpId are accepted
        // but not used.
        return find("select distinct p from PaCfg p, Score s where s.paCfg = p.id and p.status = ? and s.employee.id = ? order by p.id",
                new Object[] { new Long(PaCfg.STATUS_END), empCode },
                new Type[] { Hibernate.LONG, Hibernate.STRING });
    }

    /**
     * 数据归档：考核终结后，删除该考核在评分过程中使用的临时数据（JPAS_TPS、JPAS_TOPS），
     * 考核结果（分数、指标分、原始评分等）保留在原表中供查询
     */
    public void dataArchival(Long paCfgId) throws JPASException {
        Session s = open();
        Transaction tx = null;
        try {
            // Both temporary-table deletes share one transaction, so a failure in the second also
            // rolls back the first.
            tx = s.beginTransaction();
            // The query form of delete loads each matching object and removes it, so cost grows
            // with the number of temporary rows for the assessment.
            s.delete("from TempPscore t where t.paCfg = ?", paCfgId, Hibernate.LONG);
            s.delete("from TempOrigPScore t where t.paCfg = ?", paCfgId, Hibernate.LONG);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("归档考核数据出错", ex);
        } finally {
            close(s);
        }
    }

    // ------------------------------------------------------------ 员工、部门

    /** 按姓名、编号模糊查询员工，corpId 不为空时只查该部门 */
    public List findEmployeeWithLike(String name, String code, Long corpId)
            throws JPASException {
        // Both LIKE clauses are always present; a null or blank name or code becomes "%%", which
        // leaves that condition open.
        StringBuffer hql = new StringBuffer("from Employee e where e.name like ? and e.id like ?");
        List values = new ArrayList();
        List types = new ArrayList();
        add(values, types, like(name), Hibernate.STRING);
        add(values, types, like(code), Hibernate.STRING);
        if (corpId != null) {
            hql.append(" and e.dept.id = ?");
            // corpId is a Long but is bound as a string against the department id.
            add(values, types, corpId.toString(), Hibernate.STRING);
        }
        hql.append(" order by e.name");
        return find(hql.toString(), values, types);
    }

    /** 某部门中姓名或编号含 conditions 的员工（conditions 为空时全部） */
    public List findEmployee(String conditions, String measUnitCode)
            throws JPASException {
        // The same pattern is bound twice so it can match either the name or the id; a null
        // conditions value becomes "%%", so every employee of the department matches.
        return find("from Employee e where e.dept.id = ? and (e.name like ? or e.id like ?) order by e.name",
                new Object[] { measUnitCode, like(conditions), like(conditions) },
                new Type[] { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING });
    }

    public String findEmployeeName(String empCode) throws JPASException {
        Session s = open();
        try {
            // Loads and reads the name while the session is open; the name is returned untrimmed,
            // so callers trim it for chart labels.
            return EmployeeDAO.getInstance().load(empCode, s).getName();
        } catch (HibernateException ex) {
            throw fail("查找员工出错", ex);
        } finally {
            close(s);
        }
    }

    /** JPASService 传入考核id：在该考核中有考核结果的部门 */
    public List findDeps(Long corpId) throws JPASException {
        // corpId is the assessment id here; departments come only from Score rows, so a department
        // with no scores is left out.
        return find("select distinct d from Dept d, Score s where s.dept = d and s.paCfg = ? order by d.name",
                new Object[] { corpId }, new Type[] { Hibernate.LONG });
    }

    /** 在该考核中有考核结果的员工 */
    public List findEmployeeInPacfg(Long paCfgId) throws JPASException {
        return find("select distinct e from Employee e, Score s where s.employee = e and s.paCfg = ? order by e.name",
                new Object[] { paCfgId }, new Type[] { Hibernate.LONG });
    }

    /** JPASService 传入 (部门, 岗位)：参加过已终结考核的该部门岗位员工（为空的条件不限制） */
    public List findEmpOfFinishedPa(String empCode, String deptCode)
            throws JPASException {
        // empCode filters the employee's department and deptCode filters the post, matching the
        // order in which the service passes them.
        StringBuffer hql = new StringBuffer(
                "select distinct e from Employee e, Score s, PaCfg p where s.employee = e and s.paCfg = p.id and p.status = ?");
        List values = new ArrayList();
        List types = new ArrayList();
        // The status value is added first because it fills the first placeholder; each optional
        // filter then appends its clause and value together, keeping them in step.
        add(values, types, new Long(PaCfg.STATUS_END), Hibernate.LONG);
        if (notEmpty(empCode)) {
            hql.append(" and e.dept.id = ?");
            add(values, types, empCode, Hibernate.STRING);
        }
        if (notEmpty(deptCode)) {
            hql.append(" and e.post.id = ?");
            add(values, types, deptCode, Hibernate.STRING);
        }
        hql.append(" order by e.name");
        return find(hql.toString(), values, types);
    }

    /**
     * Delegates to findEmployeeInPacfg, so the result is every employee with a score in that
     * assessment, whatever the assessment's status.
     */
    public List findVEmpOfFinishedPa(Long paCfgId) throws JPASException {
        return findEmployeeInPacfg(paCfgId);
    }

    public List findVEmpOfFinishedPa() throws JPASException {
        // Passing two nulls skips both filters and returns every employee who took part in any
        // finished assessment.
        return findEmpOfFinishedPa(null, null);
    }

    /** 考核范围涉及的部门 */
    public List findDeptOfPacfg(Long paCfgId) throws JPASException {
        // Reads the assessment scope, so a department is listed when it is in scope even if nobody
        // in it has been scored.
        return find("select distinct d from Dept d, Scope s where s.dept = d and s.paCfg = ? order by d.name",
                new Object[] { paCfgId }, new Type[] { Hibernate.LONG });
    }

    public List findPaCfgDepts(Long paCfgId) throws JPASException {
        // Alias of findDeptOfPacfg kept for the interface.
        return findDeptOfPacfg(paCfgId);
    }

    /** JPASService 传入考核id：考核配置中的被考核部门 */
    public List findBeiDeps(Long corpId) throws JPASException {
        // corpId is the assessment id; departments come from assessment config rows, not from
        // scores.
        return find("select distinct d from Dept d, AssCfg a where a.dept = d and a.paCfg = ? order by d.name",
                new Object[] { corpId }, new Type[] { Hibernate.LONG });
    }

    /** JPASService 传入 (考核id, 部门)：该部门中岗位在考核配置中的被考核员工 */
    public List findBeiDepEmps(Long corpId, String startDate) throws JPASException {
        // corpId is the assessment id and startDate carries the department id; an employee
        // qualifies only when some config row for that assessment has both the same department and
        // the same post.
        return find("select distinct e from Employee e, AssCfg a where a.paCfg = ? and a.dept = e.dept and a.post = e.post and e.dept.id = ? order by e.name",
                new Object[] { corpId, startDate },
                new Type[] { Hibernate.LONG, Hibernate.STRING });
    }

    // ------------------------------------------------------------ 述职、意见

    /** 员工在该考核中的述职总结，没有时拒绝 */
    public WorkSummary findWorkSum(Long paCfgId, String empCode)
            throws JPASException {
        // Sorting by id descending makes the first row the one with the highest id. When none
        // exists the JPASException carries no error code, so callers show their general failure
        // message.
        List list = find("from WorkSummary w where w.paCfg = ? and w.employee = ? order by w.id desc",
                new Object[] { paCfgId, empCode },
                new Type[] { Hibernate.LONG, Hibernate.STRING });
        if (list.isEmpty()) {
            throw new JPASException("没有述职文件");
        }
        return (WorkSummary) list.get(0);
    }

    /** JPASService 传入 (部门, 考核id)：该部门员工的述职总结 */
    public List findWorkSums(String empCode, Long corpCode) throws JPASException {
        // Passes null for the post, which findOfEmployees treats as no post filter.
        return findWorkSums(empCode, null, corpCode);
    }

    public WorkSummary findWorkSum(Long workSumId) throws JPASException {
        Session s = open();
        try {
            return WorkSummaryDAO.getInstance().load(workSumId, s);
        } catch (HibernateException ex) {
            throw fail("查找述职总结出错", ex);
        } finally {
            close(s);
        }
    }

    /** JPASService 传入 (部门, 岗位, 考核id)：为空的部门或岗位不作限制 */
    public List findWorkSums(String empCode, String deptCode, Long paCfgId)
            throws JPASException {
        // The select joins by employee id and ends in a where clause, so findOfEmployees can
        // append the assessment and filter conditions under alias w.
        return findOfEmployees("select w from WorkSummary w, Employee e where w.employee = e.id",
                "w", empCode, deptCode, paCfgId, " order by w.title");
    }

    public List findAdvice(Long paCfgId, String empCode) throws JPASException {
        // Returns every advice for the employee in that assessment in id order, possibly an empty
        // list.
        return find("from Advice a where a.paCfg = ? and a.employee = ? order by a.id",
                new Object[] { paCfgId, empCode },
                new Type[] { Hibernate.LONG, Hibernate.STRING });
    }

    /** JPASService 传入 (部门, 岗位, 考核id) */
    public List findAdvices(String empCode, String deptCode, Long paCfgId)
            throws JPASException {
        // Same filtering path as findWorkSums, sorted by employee name then advice id.
        return findOfEmployees("select a from Advice a, Employee e where a.employee = e.id",
                "a", empCode, deptCode, paCfgId, " order by e.name, a.id");
    }

    // ------------------------------------------------------------ 分数

    public List findScore(String empCode, Long paCfgId) throws JPASException {
        // Returns all score rows for the pair; callers that need one value use only the first
        // element.
        return find("from Score s where s.employee.id = ? and s.paCfg = ?",
                new Object[] { empCode, paCfgId },
                new Type[] { Hibernate.STRING, Hibernate.LONG });
    }

    /** JPASService 传入 (部门, 考核id) */
    public List findScores(String empCode, Long corpId) throws JPASException {
        // Passes null for the post so only the department narrows the scores.
        return findScores(empCode, null, corpId);
    }

    /** JPASService 传入 (部门, 岗位, 考核id)：为空的部门或岗位不作限制 */
    public List findScores(String empCode, String deptCode, Long paCfgId)
            throws JPASException {
        // empCode narrows by department and deptCode by post; results are grouped by department
        // and then by employee id.
        StringBuffer hql = new StringBuffer("from Score s where s.paCfg = ?");
        List values = new ArrayList();
        List types = new ArrayList();
        add(values, types, paCfgId, Hibernate.LONG);
        if (notEmpty(empCode)) {
            hql.append(" and s.dept.id = ?");
            add(values, types, empCode, Hibernate.STRING);
        }
        if (notEmpty(deptCode)) {
            hql.append(" and s.post.id = ?");
            add(values, types, deptCode, Hibernate.STRING);
        }
        hql.append(" order by s.dept.id, s.employee.id");
        return find(hql.toString(), values, types);
    }

    /** 某次考核中某员工（在 measUnitCode 部门，为空时不限）的分数 */
    public List findScore(String empCode, String measUnitCode, Long paCfgId)
            throws JPASException {
        // A blank department falls back to the two-argument lookup, so no department condition is
        // added.
        if (!notEmpty(measUnitCode)) {
            return findScore(empCode, paCfgId);
        }
        return find("from Score s where s.employee.id = ? and s.dept.id = ? and s.paCfg = ?",
                new Object[] { empCode, measUnitCode, paCfgId },
                new Type[] { Hibernate.STRING, Hibernate.STRING, Hibernate.LONG });
    }

    /** 员工在该考核中的最终得分，无分数时为 null */
    public Float findEmployeeScore(String empCode, Long paCfgId)
            throws JPASException {
        List list = findScore(empCode, paCfgId);
        if (list.isEmpty()) {
            return null;
        }
        // When several score rows exist only the first returned one counts; getFinalScore picks
        // between the adjusted and the composite score.
        return ((Score) list.get(0)).getFinalScore();
    }

    /** 机构分：部门员工在该指标上的平均得分（指标分按×10保存），无分数时为0 */
    public Float findIndScore(Long paCfgId, Long indicatorId, String measUnitCode)
            throws JPASException {
        // avgOf divides the mean by 10 to undo the ×10 storage; for example raw scores 850 and 900
        // give (1750 / 2) / 10 = 87.5, and no rows give 0.
        return avgOf(find("select i.score from IndScore i where i.paCfg = ? and i.indicator = ? and i.dept.id = ?",
                new Object[] { paCfgId, indicatorId, measUnitCode },
                new Type[] { Hibernate.LONG, Hibernate.LONG, Hibernate.STRING }), 10);
    }

    /** JPASService 传入 (考核id, 指标id)：企业平均分，无分数时为0 */
    public Float findAvgInd(Long paCfgId, Long corpId) throws JPASException {
        // corpId carries the indicator id, so this averages every department's scores for that
        // indicator in the assessment.
        return avgOf(find("select i.score from IndScore i where i.paCfg = ? and i.indicator = ?",
                new Object[] { paCfgId, corpId },
                new Type[] { Hibernate.LONG, Hibernate.LONG }), 10);
    }

    /** 部门得分：该部门在考核中各最终得分的平均，无分数时为 null */
    public Float findDeptScore(Long paCfgId, String departCode)
            throws JPASException {
        // Rows with a null score are excluded up front, so a department whose score rows are all
        // unset gets null instead of 0.
        List list = find("from Score s where s.paCfg = ? and s.dept.id = ? and s.score is not null",
                new Object[] { paCfgId, departCode },
                new Type[] { Hibernate.LONG, Hibernate.STRING });
        if (list.isEmpty()) {
            return null;
        }
        // The average uses getFinalScore, not the filtered score column; a null final score counts
        // as 0 through number(). For example, finals 80 and 90 give 85.
        List finals = new ArrayList();
        for (Iterator it = list.iterator(); it.hasNext();) {
            finals.add(((Score) it.next()).getFinalScore());
        }
        return avgOf(finals, 1);
    }

    /** 员工在该考核中参与的主观指标（其部门岗位考核配置的主观试卷） */
    public List findIndsIndicatorsOf(String empCode, Long paCfgId)
            throws JPASException {
        // Finds the config row for the employee's department and post in that assessment and
        // returns the indicators of its subjective paper, in display order.
        return find("select i from Indicator i, AssCfg a, Employee e where e.id = ? and a.paCfg = ? and a.dept = e.dept and a.post = e.post and i.paper.id = a.subjectivePaper order by i.dispNo",
                new Object[] { empCode, paCfgId },
                new Type[] { Hibernate.STRING, Hibernate.LONG });
    }

    /** 员工在该考核中参与的量化指标（其部门岗位考核配置的量化试卷） */
    public List findMetricalIndicatorsOf(String empCode, Long paCfgId)
            throws JPASException {
        // Same join as the subjective lookup, but following the config's metrical paper.
        return find("select i from Indicator i, AssCfg a, Employee e where e.id = ? and a.paCfg = ? and a.dept = e.dept and a.post = e.post and i.paper.id = a.metricalPaper order by i.dispNo",
                new Object[] { empCode, paCfgId },
                new Type[] { Hibernate.STRING, Hibernate.LONG });
    }

    public List findEmployeeIndicatorScore(String empCode, Long paCfgId,
            Long indId) throws JPASException {
        // All subjective indicator-score rows of one employee for one indicator in one assessment;
        // the scores are raw, still multiplied by ten.
        return find("from IndScore i where i.employee.id = ? and i.paCfg = ? and i.indicator = ?",
                new Object[] { empCode, paCfgId, indId },
                new Type[] { Hibernate.STRING, Hibernate.LONG, Hibernate.LONG });
    }

    /** JPASService 传入员工id：该员工所在部门在该指标上的平均分（一个元素的 List） */
    public List findDeptIndicatorAvgScore(String measUnitCode, Long paCfgId,
            Long indId) throws JPASException {
        // measUnitCode is the employee id, used to reach that employee's department. The average
        // is divided by 10 and wrapped in a one-element list, which holds 0 when no scores exist.
        List scores = find("select i.score from IndScore i, Employee e where e.id = ? and i.dept = e.dept and i.paCfg = ? and i.indicator = ?",
                new Object[] { measUnitCode, paCfgId, indId },
                new Type[] { Hibernate.STRING, Hibernate.LONG, Hibernate.LONG });
        return Arrays.asList(new Object[] { avgOf(scores, 10) });
    }

    /** 全公司在该指标上的平均分（一个元素的 List） */
    public List findCompanyIndicatorAvgScore(String areaCode, Long paCfgId,
            Long indId) throws JPASException {
        // areaCode is ignored; the company-wide average from findAvgInd is returned in a
        // one-element list.
        return Arrays.asList(new Object[] { findAvgInd(paCfgId, indId) });
    }

    public String findIndicatorName(Long indId) throws JPASException {
        Session s = open();
        try {
            return IndicatorDAO.getInstance().load(indId, s).getName();
        } catch (HibernateException ex) {
            throw fail("查找指标出错", ex);
        } finally {
            close(s);
        }
    }

    // ------------------------------------------------------------ 进度

    /**
     * 考核进度：以部门id为键的 PaProgress。人数取考核帐户（JPAS_ASSE）中的本部门员工，
     * 已提交/未提交按帐户提交标志，已自评为在 JPAS_SELF 中有自评分的员工
     */
    public HashMap findPaProqress(Long paCfgId) throws JPASException {
        // Loads every account of the assessment once and the set of self-evaluated employee ids
        // once, then tallies both in memory instead of querying per department.
        List rows = findAccounts(paCfgId, null);
        Set selfDone = selfSubmitted(paCfgId);
        HashMap result = new HashMap();
        // seq numbers departments 1, 2, 3 in the order their first account appears; the returned
        // HashMap does not keep that order, so callers must sort by id if order matters.
        int seq = 0;
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            Assessor assessor = (Assessor) row[0];
            Employee emp = (Employee) row[1];
            Dept dept = emp.getDept();
            PaProgress p = (PaProgress) result.get(dept.getId());
            if (p == null) {
                p = new PaProgress();
                p.setId(++seq);
                p.setDeptId(dept.getId());
                p.setDeptName(dept.getName());
                p.setSumEmp("0");
                result.put(dept.getId(), p);
            }
            // The head count is stored as a string, so it is parsed, incremented and written back
            // for each account. For example, two accounts in one department with one submitted
            // give sumEmp "2", haveSubmit 1 and notSubmit 1.
            p.setSumEmp(String.valueOf(Integer.parseInt(p.getSumEmp()) + 1));
            if (JPASConstant.JPAS_SUBMIT.equals(assessor.getSubmit())) {
                p.setHaveSubmit(p.getHaveSubmit() + 1);
            } else {
                p.setNotSubmit(p.getNotSubmit() + 1);
            }
            // Self-evaluation is judged by employee id against the self-evaluation set,
            // independently of the account's submit flag.
            if (selfDone.contains(emp.getId())) {
                p.setSelfSubmit(p.getSelfSubmit() + 1);
            } else {
                p.setNoSelfSubmit(p.getNoSelfSubmit() + 1);
            }
        }
        return result;
    }

    /**
     * JPASService 传入 (考核id, 部门, "1"已提交 | "2"未提交)。每行为 Object[]{Assessor, Employee}
     */
    public List findPaHaveSubmitEmployee(Long paCfgId, String empCode,
            String measUnitCode) throws JPASException {
        // Only "1" selects submitted accounts; any other value, including "2" or null, selects
        // accounts whose flag is not JPAS_SUBMIT.
        boolean submitted = "1".equals(measUnitCode);
        List result = new ArrayList();
        for (Iterator it = findAccounts(paCfgId, empCode).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            // Comparing the equals result to the wanted flag with == keeps one loop for both
            // directions.
            if (JPASConstant.JPAS_SUBMIT.equals(((Assessor) row[0]).getSubmit()) == submitted) {
                result.add(row);
            }
        }
        return result;
    }

    /** 部门中已自评的员工，每行为 Object[]{Assessor, Employee} */
    public List findPaSelfSubmitEmployee(Long hj_paCfgId, String hj_employeeCode)
            throws JPASException {
        // hj_employeeCode is passed on as the department id, so a blank value lists the whole
        // assessment.
        return selfRows(hj_paCfgId, hj_employeeCode, true);
    }

    /** 部门中未自评的员工，每行为 Object[]{Assessor, Employee} */
    public List findPaNoSelfSubmitEmployee(Long hj_paCfgId,
            String hj_employeeCode) throws JPASException {
        return selfRows(hj_paCfgId, hj_employeeCode, false);
    }

    private List selfRows(Long paCfgId, String deptId, boolean done)
            throws JPASException {
        Set selfDone = selfSubmitted(paCfgId);
        List result = new ArrayList();
        for (Iterator it = findAccounts(paCfgId, deptId).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            // Keeps a row when the employee's presence in the self-evaluation set equals the
            // wanted state.
            if (selfDone.contains(((Employee) row[1]).getId()) == done) {
                result.add(row);
            }
        }
        return result;
    }

    /** 考核帐户及其员工（部门为空时全部） */
    private List findAccounts(Long paCfgId, String deptId) throws JPASException {
        Session s = open();
        try {
            // The department-filtered named query is chosen only for a non-blank deptId. Parameter
            // 0 is always the assessment id and parameter 1 the department, and each row is read
            // by callers as Object[]{Assessor, Employee}.
            Query q = s.getNamedQuery(notEmpty(deptId) ? "palib.accountsOfDept" : "palib.accounts");
            q.setLong(0, paCfgId.longValue());
            if (notEmpty(deptId)) {
                q.setString(1, deptId);
            }
            return q.list();
        } catch (HibernateException ex) {
            throw fail("查找考核帐户出错", ex);
        } finally {
            close(s);
        }
    }

    private Set selfSubmitted(Long paCfgId) throws JPASException {
        Session s = open();
        try {
            Query q = s.getNamedQuery("palib.selfSubmitted");
            q.setLong(0, paCfgId.longValue());
            // Copied into a HashSet of employee ids so each membership test in the progress loops
            // is a constant-time lookup.
            return new HashSet(q.list());
        } catch (HibernateException ex) {
            throw fail("查找自评出错", ex);
        } finally {
            close(s);
        }
    }

    // ------------------------------------------------------------ 考核结果

    /**
     * JPASService 传入 (考核id, 部门, 岗位)，为空的部门或岗位不作限制。每个指标一行 Object[]：
     * 指标名称, 指标所占百分比, 考核参与人数, 主观指标总分, 每部门主观指标平均分, 客观指标总分, 每部门客观指标平均分
     */
    public List findPaResult(Long paCfgId, String deptCode, String levels)
            throws JPASException {
        // One session serves both accumulation passes and the indicator loads, so each indicator
        // name costs no extra session.
        Session s = open();
        try {
            // The LinkedHashMap keeps indicators in first-seen order: subjective ones by indicator
            // id, then metrical ones not already present.
            Map rows = new LinkedHashMap();
            collect(s, rows, "IndScore", paCfgId, deptCode, levels, 0);
            collect(s, rows, "MetricalIndScore", paCfgId, deptCode, levels, 1);
            List result = new ArrayList();
            for (Iterator it = rows.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                Object[] acc = (Object[]) entry.getValue();
                Indicator ind = IndicatorDAO.getInstance().load((Long) entry.getKey(), s);
                Set emps = (Set) acc[0];
                Set depts = (Set) acc[1];
                float[] sums = (float[]) acc[2];
                // Each entry got at least one row in collect, so its department set holds at least
                // one element and the division below never divides by zero; for example, a
                // subjective total of 170 over 2 departments gives 85.
                int deptCount = depts.size();
                // The scale is divided by 10 through percent(); the two averages divide totals by
                // the number of distinct departments, not by the number of employees.
                result.add(new Object[] { ind.getName(), percent(ind.getScale()),
                        new Integer(emps.size()), new Float(sums[0]),
                        new Float(sums[0] / deptCount), new Float(sums[1]),
                        new Float(sums[1] / deptCount) });
            }
            return result;
        } catch (HibernateException ex) {
            throw fail("查找考核结果出错", ex);
        } finally {
            close(s);
        }
    }

    /** 按指标累计参与人、部门和总分（主观分按×10保存，量化分按录入保存）；kind 0 主观，1 量化 */
    private void collect(Session s, Map rows, String entity, Long paCfgId,
            String dept, String post, int kind) throws HibernateException {
        // Selects indicator, employee id, department id and score, with the entity name taken from
        // the two fixed callers.
        StringBuffer hql = new StringBuffer("select i.indicator, i.employee.id, i.dept.id, i.score from ")
                .append(entity).append(" i where i.paCfg = ?");
        List values = new ArrayList();
        List types = new ArrayList();
        add(values, types, paCfgId, Hibernate.LONG);
        if (notEmpty(dept)) {
            hql.append(" and i.dept.id = ?");
            add(values, types, dept, Hibernate.STRING);
        }
        if (notEmpty(post)) {
            hql.append(" and i.post.id = ?");
            add(values, types, post, Hibernate.STRING);
        }
        hql.append(" order by i.indicator");
        // Optional filters append their clause and value together, so the placeholders and the
        // value and type arrays stay aligned.
        List list = s.find(hql.toString(), values.toArray(), (Type[]) types.toArray(new Type[0]));
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object[] r = (Object[]) it.next();
            Object[] acc = (Object[]) rows.get(r[0]);
            if (acc == null) {
                // Accumulator layout per indicator: [0] distinct employee ids, [1] distinct
                // department ids, [2] totals where index 0 is subjective and index 1 metrical. For
                // example, subjective raw scores 850 and 920 add 85 + 92 = 177 to index 0, while a
                // metrical 30 adds 30 to index 1.
                acc = new Object[] { new HashSet(), new HashSet(), new float[2] };
                rows.put(r[0], acc);
            }
            ((Set) acc[0]).add(r[1]);
            ((Set) acc[1]).add(r[2]);
            ((float[]) acc[2])[kind] += kind == 0 ? number(r[3]) / 10 : number(r[3]);
        }
    }

    /**
     * JPASService 传入 (考核id, 部门, 岗位)。每个主观指标一行 Object[]：
     * 指标id, 指标名称, 平均分, 部门最高分, 部门最低分
     */
    public List findPaResultOfDept(Long paCfgId, String deptCode, String empCode)
            throws JPASException {
        Session s = open();
        try {
            // deptCode narrows by department and empCode by post; the returned lists already hold
            // scores divided by 10.
            Map scores = indScores(s, paCfgId, deptCode, empCode);
            List result = new ArrayList();
            for (Iterator it = scores.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                // stats returns {average, maximum, minimum} for one indicator across the filtered
                // employees.
                float[] v = stats((List) entry.getValue());
                result.add(new Object[] { entry.getKey(),
                        IndicatorDAO.getInstance().load((Long) entry.getKey(), s).getName(),
                        new Float(v[0]), new Float(v[1]), new Float(v[2]) });
            }
            return result;
        } catch (HibernateException ex) {
            throw fail("查找部门考核结果出错", ex);
        } finally {
            close(s);
        }
    }

    /**
     * JPASService 传入 (考核id, 部门, 岗位)。每个员工每个主观指标一行 Object[]：
     * 员工, 指标id, 主观指标平均分, 主观指标最低分, 主观指标得分, 最后得分, 客观指标总得分, 客观指标关联评估表编号
     */
    public List findPaResultOfEmpl(Long paCfgId, String deptCode, String empCode)
            throws JPASException {
        Session s = open();
        try {
            Map all = indScores(s, paCfgId, deptCode, empCode);
            // filtered, values and types get the same department and post arguments, so the
            // appended clauses match the bound values; rows come back grouped by employee, then by
            // indicator.
            List list = s.find(filtered("from IndScore i where i.paCfg = ?", deptCode, empCode)
                    + " order by i.employee.id, i.indicator",
                    values(paCfgId, deptCode, empCode), types(deptCode, empCode));
            List result = new ArrayList();
            for (Iterator it = list.iterator(); it.hasNext();) {
                com.renrano.jpas.model.IndScore is = (com.renrano.jpas.model.IndScore) it.next();
                Employee emp = is.getEmployee();
                // The statistics cover all filtered employees for this row's indicator; the row
                // keeps the average and the minimum and leaves out the maximum.
                float[] v = stats((List) all.get(is.getIndicator()));
                // Metrical scores and the config's metrical paper are queried again for each
                // indicator row, so an employee with five subjective indicators triggers these
                // lookups five times.
                List metrical = s.find("select m.score from MetricalIndScore m where m.employee.id = ? and m.paCfg = ?",
                        new Object[] { emp.getId(), paCfgId }, new Type[] { Hibernate.STRING, Hibernate.LONG });
                List paper = s.find("select a.metricalPaper from AssCfg a where a.paCfg = ? and a.dept.id = ? and a.post.id = ?",
                        new Object[] { paCfgId, emp.getDept().getId(), emp.getPost().getId() },
                        new Type[] { Hibernate.LONG, Hibernate.STRING, Hibernate.STRING });
                // The employee's own subjective score is divided by 10 while the metrical total
                // stays as stored; the paper entry is null when no config matches the employee's
                // department and post.
                result.add(new Object[] { emp, is.getIndicator(), new Float(v[0]),
                        new Float(v[2]), new Float(number(is.getScore()) / 10),
                        finalScore(s, emp.getId(), paCfgId),
                        new Float(sum(metrical)), paper.isEmpty() ? null : paper.get(0) });
            }
            return result;
        } catch (HibernateException ex) {
            throw fail("查找员工考核结果出错", ex);
        } finally {
            close(s);
        }
    }

    /**
     * 员工在某次考核中的评估详情。每行 Object[]：
     * 指标名称, 指标比例, 得分, 加权得分, 分数分类（"主" 主观指标, "客" 量化指标, "总" 最后得分）
     */
    public List findPaResult(Long paCfgId, String empCode) throws JPASException {
        Session s = open();
        try {
            List result = new ArrayList();
            // Rows come out in a fixed order: subjective details, then metrical details, then one
            // total row when a final score exists.
            addDetail(s, result, "IndScore", paCfgId, empCode, "主");
            addDetail(s, result, "MetricalIndScore", paCfgId, empCode, "客");
            Float score = finalScore(s, empCode, paCfgId);
            if (score != null) {
                // The total row uses the employee's name as its label, null for the scale, and the
                // final score for both the score and the weighted score.
                result.add(new Object[] { EmployeeDAO.getInstance().load(empCode, s).getName(),
                        null, score, score, "总" });
            }
            return result;
        } catch (HibernateException ex) {
            throw fail("查找员工考核结果出错", ex);
        } finally {
            close(s);
        }
    }

    /** 最后得分：有调整后的分数（modScore）时取它，否则取综合分 */
    private Float finalScore(Session s, String empCode, Long paCfgId) throws HibernateException {
        // Same query as findScore but inside the caller's session, so result builders avoid
        // opening a second session; only the first row counts.
        List list = s.find("from Score s where s.employee.id = ? and s.paCfg = ?",
                new Object[] { empCode, paCfgId }, new Type[] { Hibernate.STRING, Hibernate.LONG });
        if (list.isEmpty()) {
            return null;
        }
        return ((Score) list.get(0)).getFinalScore();
    }

    private void addDetail(Session s, List result, String entity, Long paCfgId,
            String empCode, String kind) throws HibernateException {
        // The entity name comes only from fixed internal callers; rows are ordered by indicator
        // id.
        List list = s.find("select i.indicator, i.score from " + entity
                + " i where i.employee.id = ? and i.paCfg = ? order by i.indicator",
                new Object[] { empCode, paCfgId }, new Type[] { Hibernate.STRING, Hibernate.LONG });
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object[] r = (Object[]) it.next();
            Indicator ind = IndicatorDAO.getInstance().load((Long) r[0], s);
            // Only subjective scores are divided by 10, while the scale is always divided by 10.
            // For example, raw 850 with scale 250 gives score 85, scale 25 and weighted 85 × 25 /
            // 100 = 21.25.
            float score = "主".equals(kind) ? number(r[1]) / 10 : number(r[1]);
            float scale = number(ind.getScale()) / 10;
            result.add(new Object[] { ind.getName(), new Float(scale), new Float(score),
                    new Float(score * scale / 100), kind });
        }
    }

    /** 按指标分组的主观指标分（已除以10），可限定部门、岗位 */
    private Map indScores(Session s, Long paCfgId, String dept, String post)
            throws HibernateException {
        // The order clause is appended only after the optional filters, since filtered() appends
        // conditions to the end of the string.
        StringBuffer hql = new StringBuffer(filtered("select i.indicator, i.score from IndScore i where i.paCfg = ?", dept, post));
        Object[] values = values(paCfgId, dept, post);
        Type[] types = types(dept, post);
        hql.append(" order by i.indicator");
        Map result = new LinkedHashMap();
        for (Iterator it = s.find(hql.toString(), values, types).iterator(); it.hasNext();) {
            Object[] r = (Object[]) it.next();
            List l = (List) result.get(r[0]);
            if (l == null) {
                l = new ArrayList();
                result.put(r[0], l);
            }
            // Each raw score is divided by 10 as it is collected, so stats and callers work in
            // displayed units.
            l.add(new Float(number(r[1]) / 10));
        }
        return result;
    }

    /**
     * Must test dept and post exactly as values() and types() do; if one helper changes alone, the
     * placeholder count no longer matches the bound arguments.
     */
    private String filtered(String hql, String dept, String post) {
        StringBuffer sb = new StringBuffer(hql);
        if (notEmpty(dept)) {
            sb.append(" and i.dept.id = ?");
        }
        if (notEmpty(post)) {
            sb.append(" and i.post.id = ?");
        }
        return sb.toString();
    }

    /**
     * The assessment id always comes first, followed by department and post only when non-blank,
     * in the same order filtered() adds their clauses.
     */
    private Object[] values(Long paCfgId, String dept, String post) {
        List values = new ArrayList();
        values.add(paCfgId);
        if (notEmpty(dept)) {
            values.add(dept);
        }
        if (notEmpty(post)) {
            values.add(post);
        }
        return values.toArray();
    }

    /**
     * The first type is always LONG for the assessment id, then one STRING per non-blank filter.
     */
    private Type[] types(String dept, String post) {
        List types = new ArrayList();
        types.add(Hibernate.LONG);
        if (notEmpty(dept)) {
            types.add(Hibernate.STRING);
        }
        if (notEmpty(post)) {
            types.add(Hibernate.STRING);
        }
        return (Type[]) types.toArray(new Type[0]);
    }

    /** 平均、最高、最低 */
    private static float[] stats(List scores) {
        // A null or empty list yields {0, 0, 0}, so callers always get three numbers.
        float[] v = new float[] { 0, 0, 0 };
        if (scores == null || scores.isEmpty()) {
            return v;
        }
        // Maximum and minimum start at the opposite extremes so the first score replaces both. For
        // example, [80, 90] gives average 85, maximum 90 and minimum 80.
        v[1] = -Float.MAX_VALUE;
        v[2] = Float.MAX_VALUE;
        for (Iterator it = scores.iterator(); it.hasNext();) {
            float f = number(it.next());
            v[0] += f;
            v[1] = Math.max(v[1], f);
            v[2] = Math.min(v[2], f);
        }
        v[0] = v[0] / scores.size();
        return v;
    }

    // ------------------------------------------------------------ 分析图表

    /** 员工在各主观指标上的得分与其部门平均分（JPASService 传入员工id） */
    public JFreeChart createEmpIndsBarRpt(Long paCfgId, String deptCode,
            Object[] indicatorIds) throws JPASException {
        // The deptCode argument carries the employee id, which empIndsChart uses to find the
        // employee and their department.
        return empIndsChart("IndScore", paCfgId, deptCode, indicatorIds, "职员指标得分分析");
    }

    /** 员工在各量化指标上的得分与其部门平均分 */
    public JFreeChart createEmpMetricalIndsBarRpt(Long paCfgId, String empCode,
            Object[] indicatorsIds) throws JPASException {
        // Same chart built from metrical scores, whose values are plotted without dividing by 10.
        return empIndsChart("MetricalIndScore", paCfgId, empCode, indicatorsIds, "职员量化指标得分分析");
    }

    private JFreeChart empIndsChart(String entity, Long paCfgId, String empCode,
            Object[] indicatorIds, String title) throws JPASException {
        Session s = open();
        try {
            // The employee is loaded once so their department id can scope the department average
            // for every indicator.
            Employee emp = EmployeeDAO.getInstance().load(empCode, s);
            DefaultCategoryDataset dataset = new DefaultCategoryDataset();
            for (int i = 0; i < indicatorIds.length; i++) {
                // Each indicator id is converted through its string form, so Long, Integer or
                // numeric String elements all work; anything else throws NumberFormatException.
                Long indId = new Long(indicatorIds[i].toString());
                String name = IndicatorDAO.getInstance().load(indId, s).getName().trim();
                List own = s.find("select i.score from " + entity + " i where i.paCfg = ? and i.indicator = ? and i.employee.id = ?",
                        new Object[] { paCfgId, indId, empCode },
                        new Type[] { Hibernate.LONG, Hibernate.LONG, Hibernate.STRING });
                List dept = s.find("select i.score from " + entity + " i where i.paCfg = ? and i.indicator = ? and i.dept.id = ?",
                        new Object[] { paCfgId, indId, emp.getDept().getId() },
                        new Type[] { Hibernate.LONG, Hibernate.LONG, Hibernate.STRING });
                // Subjective scores are divided by 10 and metrical ones are not; an indicator with
                // no scores is plotted as 0.
                float divisor = "IndScore".equals(entity) ? 10 : 1;
                dataset.addValue(avgOf(own, divisor).floatValue(), "个人分", name);
                dataset.addValue(avgOf(dept, divisor).floatValue(), "部门平均分", name);
            }
            return barChart(dataset, title);
        } catch (HibernateException ex) {
            throw fail("生成员工指标图表出错", ex);
        } finally {
            close(s);
        }
    }

    /** 一名员工历次考核的最终得分 */
    public JFreeChart createEmpMutiPaLineRpt(String empCode, Object[] paCfgIds)
            throws JPASException {
        // Wraps the single employee so the multi-employee line chart draws one line.
        return createMutiEmpPaLineRpt(new Object[] { empCode }, paCfgIds);
    }

    /** 多名员工在一次考核中的最终得分 */
    public JFreeChart createMutiEmpBarRpt(Long paCfgId, Object[] empCodes)
            throws JPASException {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        for (int i = 0; i < empCodes.length; i++) {
            String empId = empCodes[i].toString();
            // A missing score is plotted as 0 through zero(); each employee costs separate
            // sessions for the score and the name lookups.
            dataset.addValue(zero(findEmployeeScore(empId, paCfgId)), "职员得分",
                    findEmployeeName(empId).trim());
        }
        return barChart(dataset, "职员间对比分析");
    }

    /** 多名员工历次考核的最终得分：每名员工一条线 */
    public JFreeChart createMutiEmpPaLineRpt(Object[] empCodes, Object[] paCfgIds)
            throws JPASException {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        // Series are employees and categories are assessment names, so each employee becomes one
        // line across the assessments in the order given.
        for (int i = 0; i < paCfgIds.length; i++) {
            Long paCfgId = new Long(paCfgIds[i].toString());
            String paName = findPaCfgName(paCfgId).trim();
            for (int j = 0; j < empCodes.length; j++) {
                String empId = empCodes[j].toString();
                dataset.addValue(zero(findEmployeeScore(empId, paCfgId)),
                        findEmployeeName(empId).trim(), paName);
            }
        }
        return lineChart(dataset, "职员历次考核对比分析");
    }

    /** 机构各主观指标的机构分与企业平均分 */
    public JFreeChart createDeptIndsBarRpt(Long paCfgId, String deptCode,
            Object[] indicatorIds) throws JPASException {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        for (int i = 0; i < indicatorIds.length; i++) {
            Long indId = new Long(indicatorIds[i].toString());
            String name = findIndicatorName(indId).trim();
            // The department value comes from findIndScore and the company value from findAvgInd,
            // both divided by 10, so the two bars share one scale.
            dataset.addValue(findIndScore(paCfgId, indId, deptCode).floatValue(), "机构分", name);
            dataset.addValue(findAvgInd(paCfgId, indId).floatValue(), "企业平均分", name);
        }
        return barChart(dataset, "机构指标得分分析");
    }

    /** 机构各量化指标的机构分与企业平均分 */
    public JFreeChart createMetricalDeptIndsBarRpt(Long paCfgId, String deptCode,
            Object[] indicatorIds) throws JPASException {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        for (int i = 0; i < indicatorIds.length; i++) {
            Long indId = new Long(indicatorIds[i].toString());
            String name = findIndicatorName(indId).trim();
            // Metrical averages use divisor 1, and each returns 0 when the department or company
            // has no rows.
            dataset.addValue(avgOf(find("select m.score from MetricalIndScore m where m.paCfg = ? and m.indicator = ? and m.dept.id = ?",
                    new Object[] { paCfgId, indId, deptCode },
                    new Type[] { Hibernate.LONG, Hibernate.LONG, Hibernate.STRING }), 1).floatValue(), "机构分", name);
            dataset.addValue(avgOf(find("select m.score from MetricalIndScore m where m.paCfg = ? and m.indicator = ?",
                    new Object[] { paCfgId, indId },
                    new Type[] { Hibernate.LONG, Hibernate.LONG }), 1).floatValue(), "企业平均分", name);
        }
        return barChart(dataset, "机构量化指标得分分析");
    }

    /** 一个机构历次考核的机构分 */
    public JFreeChart createDeptMutiPaLineRpt(String deptCode, Object[] paCfgIds)
            throws JPASException {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        for (int i = 0; i < paCfgIds.length; i++) {
            Long paCfgId = new Long(paCfgIds[i].toString());
            // Uses the average final score from findDeptScore, plotting 0 where the department has
            // no scored rows in that assessment.
            dataset.addValue(zero(findDeptScore(paCfgId, deptCode)), "机构分",
                    findPaCfgName(paCfgId).trim());
        }
        return lineChart(dataset, "机构历次考核对比分析");
    }

    /** 多个机构在一次考核中的机构分 */
    public JFreeChart createMutiDeptBarRpt(Long paCfgId, Object[] deptCodes)
            throws JPASException {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        for (int i = 0; i < deptCodes.length; i++) {
            String deptId = deptCodes[i].toString();
            // deptName opens a separate session for each department label.
            dataset.addValue(zero(findDeptScore(paCfgId, deptId)), "机构分", deptName(deptId));
        }
        return barChart(dataset, "机构间对比分析");
    }

    /** 多个机构历次考核的机构分：每个机构一条线 */
    public JFreeChart createMutiDeptPaLineRpt(Object[] deptCodes, Object[] paCfgIds)
            throws JPASException {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        for (int i = 0; i < paCfgIds.length; i++) {
            Long paCfgId = new Long(paCfgIds[i].toString());
            String paName = findPaCfgName(paCfgId).trim();
            for (int j = 0; j < deptCodes.length; j++) {
                String deptId = deptCodes[j].toString();
                // Series are departments and categories are assessment names, giving one line per
                // department.
                dataset.addValue(zero(findDeptScore(paCfgId, deptId)), deptName(deptId), paName);
            }
        }
        return lineChart(dataset, "机构间历次考核对比分析");
    }

    private String deptName(String deptId) throws JPASException {
        Session s = open();
        try {
            // The name is trimmed here so chart labels carry no padding from the stored value.
            return DeptDAO.getInstance().load(deptId, s).getName().trim();
        } catch (HibernateException ex) {
            throw fail("查找部门出错", ex);
        } finally {
            close(s);
        }
    }

    private static JFreeChart barChart(DefaultCategoryDataset dataset, String title) {
        // Empty category axis label, "值" as the value axis, legend and tooltips on, URL generation
        // off; the line chart below uses the same settings.
        return ChartFactory.createBarChart3D(title, "", "值", dataset,
                PlotOrientation.VERTICAL, true, true, false);
    }

    private static JFreeChart lineChart(DefaultCategoryDataset dataset, String title) {
        return ChartFactory.createLineChart(title, "", "值", dataset,
                PlotOrientation.VERTICAL, true, true, false);
    }

    private static double zero(Float f) {
        // A null score becomes 0.0 so the dataset always receives a number.
        return f == null ? 0.0 : f.doubleValue();
    }

    // ------------------------------------------------------------ 导出、备份、恢复

    /**
     * JPASService 传入 (表名, 文件路径)：用 CsvView 把 JPASConstant.TABLE_LIST 中的一个表导出为 CSV 文件
     */
    public void exportCsv(String path, String tableName) throws JPASException {
        // The first parameter is used as the table name and the second as the output file, in the
        // order the service passes them.
        String table = path;
        String file = tableName;
        // The table must appear in JPASConstant.TABLE_LIST, ignoring case, before any database or
        // file work starts.
        if (!isBackupTable(table)) {
            throw new JPASException("不能导出的表：" + table, "error.param");
        }
        Session s = open();
        PrintWriter out = null;
        try {
            CsvView view = new CsvView();
            view.setParameters(table, true, true, ",");
            // The cells come back as one flat list, and the column count splits them into lines.
            List cells = view.doExportBody(s.connection());
            int columns = view.getColumnCount();
            // The file is written in UTF-8 and replaces any existing file at that path.
            out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
            StringBuffer line = new StringBuffer();
            for (int i = 0; i < cells.size(); i++) {
                line.append(cells.get(i));
                // Every columns-th cell ends a line. For example, with 3 columns, cells 0 to 2
                // form the first line and cells 3 to 5 the second; any trailing cells short of a
                // full line are never written.
                if ((i + 1) % columns == 0) {
                    // 去掉行末的分隔符
                    out.println(line.substring(0, line.length() - 1));
                    line.setLength(0);
                }
            }
        } catch (Exception ex) {
            // Catches Exception so I/O and SQL errors both become a JPASException; the writer and
            // session are closed in the finally block either way.
            throw fail("导出数据出错", ex);
        } finally {
            if (out != null) {
                out.close();
            }
            close(s);
        }
    }

    private static boolean isBackupTable(String table) {
        for (int i = 0; i < JPASConstant.TABLE_LIST.length; i++) {
            // Matching ignores case, so "jpas_x" and "JPAS_X" name the same listed table.
            if (JPASConstant.TABLE_LIST[i].equalsIgnoreCase(table)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 备份数据库：JPASConstant.TABLE_LIST 的每个表写成备份目录中的一个文本文件（表名.txt，UTF-8）。
     * 第一行为以制表符分隔的列名，其后每行一条记录；值中的 \ 制表符 换行 回车 转义为 \\ \t \n \r，空值写作 \N
     */
    public void backUpDatabase(String backUpFile) throws JPASException {
        // The result of mkdirs is not checked; the isDirectory test decides, so an existing
        // directory is accepted and a path that is a file is rejected.
        File dir = new File(backUpFile);
        dir.mkdirs();
        if (!dir.isDirectory()) {
            throw new JPASException("不能建立备份目录：" + backUpFile);
        }
        Session s = open();
        try {
            // Reads through the session's JDBC connection directly, without a transaction, one
            // table after another.
            Connection conn = s.connection();
            for (int t = 0; t < JPASConstant.TABLE_LIST.length; t++) {
                String table = JPASConstant.TABLE_LIST[t];
                // Each table gets its own statement, result set and writer, closed in the inner
                // finally; a failure stops the remaining tables, and files already written stay on
                // disk.
                Statement st = conn.createStatement();
                ResultSet rs = null;
                BufferedWriter out = null;
                try {
                    // The table name comes only from the constant list, so nothing outside this
                    // class shapes this SQL.
                    rs = st.executeQuery("select * from " + table);
                    ResultSetMetaData md = rs.getMetaData();
                    out = new BufferedWriter(new OutputStreamWriter(
                            new FileOutputStream(new File(dir, table + BACKUP_EXT)), "UTF-8"));
                    StringBuffer line = new StringBuffer();
                    // The header holds column names separated by tabs, which restoreTable uses
                    // directly as the insert column list.
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        line.append(i > 1 ? "\t" : "").append(md.getColumnName(i));
                    }
                    out.write(line.toString());
                    out.newLine();
                    while (rs.next()) {
                        line.setLength(0);
                        for (int i = 1; i <= md.getColumnCount(); i++) {
                            // Each value is turned to text and escaped. For example, a value with
                            // a tab between a and b is written as a, backslash, t, b, and a null
                            // column is written as the \N marker.
                            line.append(i > 1 ? "\t" : "").append(encode(columnText(rs, md, i)));
                        }
                        out.write(line.toString());
                        out.newLine();
                    }
                } finally {
                    if (out != null) {
                        out.close();
                    }
                    if (rs != null) {
                        rs.close();
                    }
                    st.close();
                }
            }
            log.info("数据库已备份到 " + backUpFile);
        } catch (Exception ex) {
            throw fail("备份数据库出错", ex);
        } finally {
            close(s);
        }
    }

    /**
     * 恢复数据库：JPASService 传入 (备份根目录, 备份名)。备份中的每个表先清空，再逐行以参数化 insert 写回，
     * 全部在一个事务中完成；备份缺少任何一个表的文件时不做任何修改。
     * 失败时的异常不带错误码，BackupDatabaseAction 据此显示带备份目录的恢复失败消息
     */
    public void recoveryDatabase(String dataFile, String backUpFile)
            throws JPASException {
        // The backup directory is the named backup under the root directory passed in.
        File dir = new File(dataFile, backUpFile);
        // Every table file is checked before a session opens, so an incomplete backup fails
        // without touching the database.
        for (int t = 0; t < JPASConstant.TABLE_LIST.length; t++) {
            if (!new File(dir, JPASConstant.TABLE_LIST[t] + BACKUP_EXT).isFile()) {
                throw new JPASException("备份不完整或不存在：" + dir.getPath());
            }
        }
        Session s = open();
        Transaction tx = null;
        try {
            tx = s.beginTransaction();
            Connection conn = s.connection();
            Statement st = conn.createStatement();
            // Foreign key checks are switched off on this connection so tables can be cleared and
            // refilled in list order whatever their references; the finally block switches them
            // back on before commit or rollback.
            st.execute("SET FOREIGN_KEY_CHECKS = 0");
            try {
                for (int t = 0; t < JPASConstant.TABLE_LIST.length; t++) {
                    restoreTable(conn, st, JPASConstant.TABLE_LIST[t],
                            new File(dir, JPASConstant.TABLE_LIST[t] + BACKUP_EXT));
                }
            } finally {
                st.execute("SET FOREIGN_KEY_CHECKS = 1");
                st.close();
            }
            // All deletes and inserts commit together; any exception rolls back the transaction,
            // so earlier tables are not left half restored by this code.
            tx.commit();
            log.info("数据库已从 " + dir.getPath() + " 恢复");
        } catch (Exception ex) {
            rollback(tx);
            throw fail("恢复数据库出错", ex);
        } finally {
            close(s);
        }
    }

    private void restoreTable(Connection conn, Statement st, String table, File file)
            throws IOException, SQLException {
        // Read as UTF-8 to match the encoding backUpDatabase writes.
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String header = in.readLine();
            // The table is cleared before the header is checked, so an empty backup file leaves
            // the table empty.
            st.executeUpdate("delete from " + table);
            if (header == null) {
                return;
            }
            // The -1 limit keeps trailing empty fields; for example, a line ending in a tab splits
            // into two fields with the last one empty, so column counts stay aligned.
            String[] columns = header.split("\t", -1);
            StringBuffer sql = new StringBuffer("insert into ").append(table).append(" (");
            StringBuffer marks = new StringBuffer();
            for (int i = 0; i < columns.length; i++) {
                // Column names come from the backup header and are wrapped in backquotes; values
                // go through placeholders.
                sql.append(i > 0 ? ", " : "").append('`').append(columns[i]).append('`');
                marks.append(i > 0 ? ", ?" : "?");
            }
            sql.append(") values (").append(marks).append(")");
            PreparedStatement ps = conn.prepareStatement(sql.toString());
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    // A line with fewer fields than header columns throws
                    // ArrayIndexOutOfBoundsException, which fails and rolls back the whole
                    // restore; extra fields are ignored.
                    String[] values = line.split("\t", -1);
                    for (int i = 0; i < columns.length; i++) {
                        String v = decode(values[i]);
                        if (v == null) {
                            // Every value is bound as a string, or as a VARCHAR null for the \N
                            // marker, leaving conversion to column types to the database.
                            ps.setNull(i + 1, Types.VARCHAR);
                        } else {
                            ps.setString(i + 1, v);
                        }
                    }
                    ps.executeUpdate();
                }
            } finally {
                ps.close();
            }
        } finally {
            in.close();
        }
    }

    private static String columnText(ResultSet rs, ResultSetMetaData md, int i)
            throws SQLException {
        // BIT and BOOLEAN columns are written as "1" or "0" so they restore as numeric text;
        // wasNull is checked after reading to tell null from false.
        int type = md.getColumnType(i);
        if (type == Types.BIT || type == Types.BOOLEAN) {
            boolean b = rs.getBoolean(i);
            return rs.wasNull() ? null : (b ? "1" : "0");
        }
        return rs.getString(i);
    }

    /**
     * Escapes the backslash first-class along with tab, newline and carriage return, so a value
     * can never break the tab and line framing; decode reverses it exactly.
     */
    private static String encode(String v) {
        if (v == null) {
            return NULL_VALUE;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            switch (c) {
            case '\\': sb.append("\\\\"); break;
            case '\t': sb.append("\\t"); break;
            case '\n': sb.append("\\n"); break;
            case '\r': sb.append("\\r"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String decode(String v) {
        // Only the exact two-character marker means null. A real value made of a backslash and N
        // is encoded with a doubled backslash, so it decodes back to the text rather than to null.
        if (NULL_VALUE.equals(v)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            // A backslash followed by t, n or r becomes that control character, and by any other
            // character becomes that character, so a doubled backslash gives one backslash; a lone
            // trailing backslash is kept as is.
            if (c == '\\' && i + 1 < v.length()) {
                char n = v.charAt(++i);
                sb.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // ------------------------------------------------------------ 工具

    /** 部门员工（为空的部门或岗位不作限制）在某次考核中的记录；alias 为记录的别名 */
    private List findOfEmployees(String select, String alias, String dept,
            String post, Long paCfgId, String order) throws JPASException {
        // The select must already contain a where clause and declare the Employee alias e, because
        // the assessment condition is joined with "and" and the filters refer to e.
        StringBuffer hql = new StringBuffer(select).append(" and ").append(alias).append(".paCfg = ?");
        List values = new ArrayList();
        List types = new ArrayList();
        add(values, types, paCfgId, Hibernate.LONG);
        if (notEmpty(dept)) {
            hql.append(" and e.dept.id = ?");
            add(values, types, dept, Hibernate.STRING);
        }
        if (notEmpty(post)) {
            hql.append(" and e.post.id = ?");
            add(values, types, post, Hibernate.STRING);
        }
        hql.append(order);
        return find(hql.toString(), values, types);
    }

    /**
     * Converts the parallel value and type lists into the arrays that Session.find expects.
     */
    private List find(String hql, List values, List types) throws JPASException {
        return find(hql, values.toArray(), (Type[]) types.toArray(new Type[0]));
    }

    private List find(String hql, Object[] values, Type[] types) throws JPASException {
        // Each query runs in its own short session, so the returned entities are detached when the
        // list reaches the caller.
        Session s = open();
        try {
            return s.find(hql, values, types);
        } catch (HibernateException ex) {
            throw fail("查询出错", ex);
        } finally {
            close(s);
        }
    }

    /**
     * Adds a value and its Hibernate type together so positional parameters and their types cannot
     * drift apart.
     */
    private static void add(List values, List types, Object value, Type type) {
        values.add(value);
        types.add(type);
    }

    /**
     * An empty list gives 0 rather than null. Otherwise the sum is divided by the count and then
     * by the divisor; for example, [850, 900] with divisor 10 gives 87.5.
     */
    private static Float avgOf(List scores, float divisor) {
        if (scores.isEmpty()) {
            return new Float(0);
        }
        return new Float(sum(scores) / scores.size() / divisor);
    }

    /**
     * Null elements add 0 through number().
     */
    private static float sum(List scores) {
        float total = 0;
        for (Iterator it = scores.iterator(); it.hasNext();) {
            total += number(it.next());
        }
        return total;
    }

    private static float number(Object o) {
        // Null reads as 0; a non-Number value throws ClassCastException.
        return o == null ? 0 : ((Number) o).floatValue();
    }

    /** 指标比例按×10保存 */
    private static Float percent(Long scale) {
        // For example, a stored scale of 250 gives 25.0.
        return new Float(number(scale) / 10);
    }

    private static String like(String s) {
        // Wraps the trimmed text in % wildcards; null becomes "%%", which matches any non-null
        // value.
        return new StringBuffer("%").append(s == null ? "" : s.trim()).append("%").toString();
    }

    private static boolean notEmpty(String s) {
        // Whitespace-only strings count as empty, so a blank filter adds no clause.
        return s != null && s.trim().length() > 0;
    }

    private static Session open() throws JPASException {
        try {
            // Opens a new session from the shared factory on each call; every caller closes it in
            // a finally block through close().
            return _BaseRootDAO.getSessionFactory().openSession();
        } catch (HibernateException ex) {
            throw fail("打开数据库会话出错", ex);
        }
    }

    private static void close(Session s) {
        try {
            // Skips null or already closed sessions; a failure while closing is logged, not
            // thrown, so it cannot hide the method's own result or exception.
            if (s != null && s.isOpen()) {
                s.close();
            }
        } catch (HibernateException ex) {
            log.error("关闭数据库会话出错", ex);
        }
    }

    private static void rollback(Transaction tx) {
        try {
            // tx is null when beginTransaction never ran; rollback failures are logged and
            // swallowed so the original error is what propagates.
            if (tx != null) {
                tx.rollback();
            }
        } catch (HibernateException ex) {
            log.error("回滚事务出错", ex);
        }
    }

    /** 数据库或文件错误不带错误码，动作显示其通用的失败消息 */
    private static JPASException fail(String msg, Exception ex) {
        // Logs the full stack trace, then returns the exception for the caller to throw, with the
        // cause's message appended to the text.
        log.error(msg, ex);
        return new JPASException(msg + "：" + ex.getMessage());
    }
}
