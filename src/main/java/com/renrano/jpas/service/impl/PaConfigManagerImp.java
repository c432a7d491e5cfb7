/*
 * Stores and reads the configuration of a performance assessment through Hibernate: the assessment
 * record with its flows and periods, the scope of department and post pairs, per-department
 * scoring-repeat limits, grade groups, assessor relations with their scoring groups,
 * point-to-point assessor pairs, and a validation pass run before the assessment starts. Every
 * public method opens a session with PaManagerImp.openSession and closes it with closeSession in
 * finally. Writes run in one transaction that is rolled back on HibernateException, and errors
 * pass through fail, which logs them and wraps them in JPASException. Most reads go through list,
 * which runs one positional HQL query in its own session.
 */
package com.renrano.jpas.service.impl;

import static com.renrano.jpas.service.impl.PaManagerImp.closeSession;
import static com.renrano.jpas.service.impl.PaManagerImp.openSession;
import static com.renrano.jpas.service.impl.PaManagerImp.rollback;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.AssCfg;
import com.renrano.jpas.model.AssGrp;
import com.renrano.jpas.model.AssGrpDP;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Flow;
import com.renrano.jpas.model.GradeGrp;
import com.renrano.jpas.model.GradeGrpDP;
import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.model.Period;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.model.PtpCfg;
import com.renrano.jpas.model.RepCtrl;
import com.renrano.jpas.model.Scope;
import com.renrano.jpas.model.dao.AssCfgDAO;
import com.renrano.jpas.model.dao.GradeGrpDAO;
import com.renrano.jpas.model.dao.PaCfgDAO;
import com.renrano.jpas.model.dao.RepCtrlDAO;
import com.renrano.jpas.service.DPTreeNode;
import com.renrano.jpas.service.PaConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.ObjectNotFoundException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;
import net.sf.hibernate.type.Type;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 绩效考核配置服务的实现：考核方案、考核范围、考核关系、等级分组、点对点考核人、
 * 评分重复率控制、考核状态与状态转换前的配置审核.
 * 所有读出的对象在 Session 关闭后才返回（游离对象），调用者对其修改不会写回数据库.
 */
public class PaConfigManagerImp implements PaConfigManager {

    /**
     * Errors and the failed-validation message are written to the JPAS database log category.
     */
    private static final Log log = LogFactory.getLog(JPASConstant.LOG_DB);

    public PaConfigManagerImp() {
    }

    // ------------------------------------------------------------------ 考核方案

    public void addPaCfg(PaCfg paCfg) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // save assigns the new id first; the flows below and the copied configuration both
            // need it as their owner.
            s.save(paCfg);
            if (paCfg.getFlowSet() != null) {
                Iterator it = paCfg.getFlowSet().iterator();
                while (it.hasNext()) {
                    Flow flow = (Flow) it.next();
                    flow.setPaCfg(paCfg);
                    // saveOrUpdate accepts incoming flows whether they are new or already carry an
                    // id.
                    s.saveOrUpdate(flow);
                }
            }
            // 从源考核（如标准模板考核）复制考核表、范围、考核关系、等级分组和重复率控制
            if (paCfg.getSrcPaCfg() != null && !paCfg.getSrcPaCfg().equals(paCfg.getId())) {
                // The copy runs only when the source is a different assessment, which is checked
                // by comparing it with the id that save just assigned.
                copyPaCfg(s, paCfg.getSrcPaCfg(), paCfg);
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("增加考核配置失败", ex);
        } catch (CloneNotSupportedException ex) {
            // clone on papers and indicators can throw this, and it is rolled back like a database
            // error so that no partial copy stays.
            rollback(tx);
            throw fail("复制考核配置失败", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * 把源考核的配置复制到新考核中
     */
    private void copyPaCfg(Session s, Long srcId, PaCfg paCfg) throws HibernateException,
            CloneNotSupportedException {
        // Copies run in a fixed order. Papers and indicators go first, because the relations
        // copied later point to them by id and are rewritten through paperIds and indIds. Each
        // copy gets a null id and is saved to receive a fresh one; for example, source paper 10
        // saved as 55 puts 10→55 into paperIds.
        Long newId = paCfg.getId();
        // 考核表及其指标, 记下新旧id的对应
        Map paperIds = new HashMap();
        Map indIds = new HashMap();
        List papers = s.find("from Paper p where p.paCfg = ?", srcId, Hibernate.LONG);
        for (int i = 0; i < papers.size(); i++) {
            Paper paper = (Paper) papers.get(i);
            // The clone's indicator set is replaced with an empty one and then refilled with saved
            // indicator copies, so the copy never holds the source's indicators.
            Paper copy = (Paper) paper.clone();
            copy.setId(null);
            copy.setPaCfg(newId);
            copy.setIndicatorSet(new HashSet());
            s.save(copy);
            paperIds.put(paper.getId(), copy.getId());
            Iterator inds = paper.getIndicatorSet().iterator();
            while (inds.hasNext()) {
                Indicator ind = (Indicator) inds.next();
                Indicator indCopy = (Indicator) ind.clone();
                indCopy.setId(null);
                indCopy.setPaper(copy);
                // Each indicator copy is saved after its paper copy has an id, and its old→new id
                // pair goes into indIds for the showInds lists of scoring groups.
                s.save(indCopy);
                copy.addToIndicatorSet(indCopy);
                indIds.put(ind.getId(), indCopy.getId());
            }
        }
        List scopes = s.find("from Scope s where s.paCfg = ?", srcId, Hibernate.LONG);
        for (int i = 0; i < scopes.size(); i++) {
            Scope scope = (Scope) scopes.get(i);
            // A copied scope keeps the same Dept and Post objects; only the owning assessment
            // changes.
            s.save(new Scope(null, scope.getDept(), scope.getPost(), newId));
        }
        List repCtrls = s.find("from RepCtrl r where r.paCfg = ?", srcId, Hibernate.LONG);
        for (int i = 0; i < repCtrls.size(); i++) {
            RepCtrl repCtrl = (RepCtrl) repCtrls.get(i);
            // A copied repeat limit keeps the person count, the repeat count and the percentage
            // unchanged.
            RepCtrl copy = new RepCtrl(null, repCtrl.getDept(), newId);
            copy.setPrsnCount(repCtrl.getPrsnCount());
            copy.setRepCount(repCtrl.getRepCount());
            copy.setRepPer(repCtrl.getRepPer());
            s.save(copy);
        }
        List assCfgs = s.find("from AssCfg a where a.paCfg = ?", srcId, Hibernate.LONG);
        for (int i = 0; i < assCfgs.size(); i++) {
            AssCfg assCfg = (AssCfg) assCfgs.get(i);
            AssCfg copy = new AssCfg();
            copy.setDept(assCfg.getDept());
            copy.setPost(assCfg.getPost());
            copy.setCalTemplate(assCfg.getCalTemplate());
            // Paper ids that are not in paperIds, such as a paper of another assessment, stay as
            // they are; see mapId.
            copy.setSubjectivePaper(mapId(assCfg.getSubjectivePaper(), paperIds));
            copy.setMetricalPaper(mapId(assCfg.getMetricalPaper(), paperIds));
            copy.setPaCfg(newId);
            copy.setAssGrpSet(new HashSet());
            s.save(copy);
            Iterator grps = assCfg.getAssGrpSet().iterator();
            while (grps.hasNext()) {
                AssGrp assGrp = (AssGrp) grps.next();
                AssGrp grpCopy = new AssGrp();
                grpCopy.setName(assGrp.getName());
                grpCopy.setScale(assGrp.getScale());
                // showInds holds indicator ids as text, so it is rewritten id by id through
                // indIds.
                grpCopy.setShowInds(mapIds(assGrp.getShowInds(), indIds));
                grpCopy.setAssCfg(copy);
                grpCopy.setAssGrpDPSet(new HashSet());
                s.save(grpCopy);
                copy.addToAssGrpSet(grpCopy);
                Iterator dps = assGrp.getAssGrpDPSet().iterator();
                while (dps.hasNext()) {
                    AssGrpDP dp = (AssGrpDP) dps.next();
                    AssGrpDP dpCopy = new AssGrpDP();
                    dpCopy.setDept(dp.getDept());
                    dpCopy.setPost(dp.getPost());
                    dpCopy.setAssGrp(grpCopy);
                    s.save(dpCopy);
                    grpCopy.addToAssGrpDPSet(dpCopy);
                }
            }
        }
        // Grade groups point to the assessment as an object, queried as g.paCfg.id, so the copy is
        // linked to paCfg itself rather than to newId.
        List gradeGrps = s.find("from GradeGrp g where g.paCfg.id = ?", srcId, Hibernate.LONG);
        for (int i = 0; i < gradeGrps.size(); i++) {
            GradeGrp gradeGrp = (GradeGrp) gradeGrps.get(i);
            GradeGrp copy = new GradeGrp();
            copy.setName(gradeGrp.getName());
            copy.setDesc(gradeGrp.getDesc());
            copy.setGrade(gradeGrp.getGrade());
            copy.setPaCfg(paCfg);
            copy.setGradeGrpDPSet(new HashSet());
            s.save(copy);
            Iterator dps = gradeGrp.getGradeGrpDPSet().iterator();
            while (dps.hasNext()) {
                GradeGrpDP dp = (GradeGrpDP) dps.next();
                GradeGrpDP dpCopy = new GradeGrpDP();
                dpCopy.setDept(dp.getDept());
                dpCopy.setPost(dp.getPost());
                dpCopy.setGradeGrp(copy);
                s.save(dpCopy);
                copy.addToGradeGrpDPSet(dpCopy);
            }
        }
    }

    /**
     * 复制过的考核表换成复制后的id, 不属于源考核的保持不变
     */
    private Long mapId(Long id, Map idMap) {
        // Example: with the map {10→55}, id 10 returns 55 and id 12 returns 12. A null id returns
        // null, because every key in the map is a stored paper id.
        Long newId = (Long) idMap.get(id);
        return newId == null ? id : newId;
    }

    /**
     * 把逗号分隔的指标id换成复制后的指标id
     */
    private String mapIds(String ids, Map idMap) {
        if (ids == null || ids.trim().length() == 0) {
            return ids;
        }
        // Null or blank input is returned unchanged before splitting. Parts are trimmed and empty
        // parts are dropped, so a separator at either end leaves no gap in the result.
        String[] parts = ids.split(JPASConstant.JPAS_INDS_SPLIT);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            if (part.length() == 0) {
                continue;
            }
            // Each part is parsed as a Long, so a non-numeric part throws NumberFormatException.
            // Example with the map {11→31} and parts "11", " 12" and "": the result is 31 and 12
            // joined by JPAS_INDS_SPLIT.
            Object newId = idMap.get(new Long(part));
            if (sb.length() > 0) {
                sb.append(JPASConstant.JPAS_INDS_SPLIT);
            }
            sb.append(newId == null ? part : newId.toString());
        }
        return sb.toString();
    }

    public PaCfg findPaCfg(Long configID) throws JPASException {
        try {
            Session s = openSession();
            PaCfg paCfg = PaCfgDAO.getInstance().load(configID, s);
            initPaCfg(paCfg);
            return paCfg;
        } catch (ObjectNotFoundException ex) {
            // ObjectNotFoundException extends HibernateException, so it has to be caught first to
            // give the message that names the missing id.
            throw fail("考核配置不存在: " + configID, ex);
        } catch (HibernateException ex) {
            throw fail("查找考核配置失败", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * 考核配置放在 HTTP 会话中使用: 流程和时效集合（含部门）要在 Session 关闭前载入
     */
    private void initPaCfg(PaCfg paCfg) throws HibernateException {
        // Period departments are separate proxies and need their own initialize call; the loop
        // skips a null period set.
        Hibernate.initialize(paCfg.getFlowSet());
        Hibernate.initialize(paCfg.getPeriodSet());
        if (paCfg.getPeriodSet() != null) {
            Iterator it = paCfg.getPeriodSet().iterator();
            while (it.hasNext()) {
                Hibernate.initialize(((Period) it.next()).getDept());
            }
        }
    }

    /**
     * Initializes every configuration in place and returns the same list, so a query result can be
     * wrapped in one call.
     */
    private List initPaCfgs(List paCfgs) throws HibernateException {
        for (int i = 0; i < paCfgs.size(); i++) {
            initPaCfg((PaCfg) paCfgs.get(i));
        }
        return paCfgs;
    }

    public void refreshPaCfg(PaCfg paCfg) throws JPASException {
        try {
            Session s = openSession();
            // refresh re-reads the caller's object from the database in this new session before
            // its collections are loaded again.
            s.refresh(paCfg);
            initPaCfg(paCfg);
        } catch (HibernateException ex) {
            throw fail("刷新考核配置失败", ex);
        } finally {
            closeSession();
        }
    }

    public void updatePaCfg(PaCfg paCfg) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // old is persistent in this session, so the field changes below are written by dirty
            // checking at commit without an explicit update call.
            PaCfg old = PaCfgDAO.getInstance().load(paCfg.getId(), s);
            // 状态和暂停标志不在编辑页面上, 保留原值
            old.setName(paCfg.getName());
            old.setDesc(paCfg.getDesc());
            old.setType(paCfg.getType());
            old.setYear(paCfg.getYear());
            old.setMonthSeason(paCfg.getMonthSeason());
            old.setStartDate(paCfg.getStartDate());
            old.setEndDate(paCfg.getEndDate());
            old.setMinScore(paCfg.getMinScore());
            old.setMaxScore(paCfg.getMaxScore());
            old.setRepFlag(paCfg.getRepFlag());
            old.setRemainOs(paCfg.getRemainOs());
            old.setRevise(paCfg.getRevise());
            // A null creator in the input keeps the stored creator.
            if (paCfg.getCreator() != null) {
                old.setCreator(paCfg.getCreator());
            }
            // 用新的流程集合替换原来的
            if (old.getFlowSet() != null) {
                // The stored flows are deleted and the set is cleared, then new Flow rows are
                // built from the input's values. Input flows are never saved themselves, and any
                // ids they carry are ignored.
                Iterator it = old.getFlowSet().iterator();
                while (it.hasNext()) {
                    s.delete(it.next());
                }
                old.getFlowSet().clear();
            }
            if (paCfg.getFlowSet() != null) {
                Iterator it = paCfg.getFlowSet().iterator();
                while (it.hasNext()) {
                    Flow flow = (Flow) it.next();
                    Flow newFlow = new Flow();
                    newFlow.setFlow(flow.getFlow());
                    newFlow.setStartDate(flow.getStartDate());
                    newFlow.setEndDate(flow.getEndDate());
                    newFlow.setPaCfg(old);
                    s.save(newFlow);
                    old.addToFlowSet(newFlow);
                }
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("修改考核配置失败", ex);
        } finally {
            closeSession();
        }
    }

    public void deletePaCfg(Long id) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // values and types are shared by the bulk deletes below, all filtered on the same
            // assessment id.
            Object[] values = new Object[] {id};
            Type[] types = new Type[] {Hibernate.LONG};
            s.delete("from Assessor a where a.paCfg = ?", values, types);
            s.delete("from PtpCfg p where p.paCfg = ?", values, types);
            s.delete("from RepCtrl r where r.paCfg = ?", values, types);
            s.delete("from Scope s where s.paCfg = ?", values, types);
            // Relations, grade groups and papers are deleted row by row so that their child rows
            // go first: scoring groups with their department-post rows before each AssCfg,
            // department-post rows before each grade group, and indicators before each paper.
            List assCfgs = s.find("from AssCfg a where a.paCfg = ?", id, Hibernate.LONG);
            for (int i = 0; i < assCfgs.size(); i++) {
                deleteAssGrps(s, (AssCfg) assCfgs.get(i));
                s.delete(assCfgs.get(i));
            }
            List gradeGrps = s.find("from GradeGrp g where g.paCfg.id = ?", id, Hibernate.LONG);
            for (int i = 0; i < gradeGrps.size(); i++) {
                deleteGradeGrpDPs(s, (GradeGrp) gradeGrps.get(i));
                s.delete(gradeGrps.get(i));
            }
            List papers = s.find("from Paper p where p.paCfg = ?", id, Hibernate.LONG);
            for (int i = 0; i < papers.size(); i++) {
                Paper paper = (Paper) papers.get(i);
                Iterator inds = paper.getIndicatorSet().iterator();
                while (inds.hasNext()) {
                    s.delete(inds.next());
                }
                paper.getIndicatorSet().clear();
                s.delete(paper);
            }
            // The configuration itself is loaded last. Its flows and periods are deleted and the
            // sets cleared before the configuration row is deleted.
            PaCfg paCfg = PaCfgDAO.getInstance().load(id, s);
            Iterator it = paCfg.getFlowSet().iterator();
            while (it.hasNext()) {
                s.delete(it.next());
            }
            paCfg.getFlowSet().clear();
            it = paCfg.getPeriodSet().iterator();
            while (it.hasNext()) {
                s.delete(it.next());
            }
            paCfg.getPeriodSet().clear();
            s.delete(paCfg);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("删除考核配置失败", ex);
        } finally {
            closeSession();
        }
    }

    public List findAllPaCfg() throws JPASException {
        try {
            Session s = openSession();
            return initPaCfgs(s.find("from PaCfg p order by p.id"));
        } catch (HibernateException ex) {
            throw fail("查找考核配置失败", ex);
        } finally {
            closeSession();
        }
    }

    public List findPaCfgOfStatus(Long status) throws JPASException {
        // status 为空时返回所有考核
        if (status == null) {
            // A null status gives the unfiltered list instead of a query with a null parameter.
            return findAllPaCfg();
        }
        try {
            Session s = openSession();
            return initPaCfgs(s.find("from PaCfg p where p.status = ? order by p.id", status,
                    Hibernate.LONG));
        } catch (HibernateException ex) {
            throw fail("查找考核配置失败", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * 状态大于 status、被考核人 empCode 的岗位在考核范围内、名称包含 paCfgName 的考核.
     * JPASService 传入的第三、五个参数（级别、功能号）不参与查询.
     */
    public List findPaCfgOfStatusAndEmp(Long status, String empCode, Long postId,
            String paCfgName, Long userId) throws JPASException {
        // The HQL is built from optional parts, and each named parameter is set only under the
        // same test that added its clause, so the query never has an unbound or an unused
        // parameter.
        StringBuffer hql = new StringBuffer("select p from PaCfg p where p.status > :status");
        if (empCode != null && empCode.trim().length() > 0) {
            // The employee filter keeps a configuration when one of its scope rows has the same
            // department and post as the employee whose id equals empCode.
            hql.append(" and exists (select s.id from Scope s, Employee e where s.paCfg = p.id")
                    .append(" and e.id = :emp and s.dept = e.dept and s.post = e.post)");
        }
        if (paCfgName != null && paCfgName.trim().length() > 0) {
            hql.append(" and p.name like :name");
        }
        hql.append(" order by p.id");
        try {
            Session s = openSession();
            Query query = s.createQuery(hql.toString());
            // A null status becomes -1, so the condition reads status > -1; for example, statuses
            // 0, 1 and 2 all pass.
            query.setParameter("status", status == null ? new Long(-1) : status, Hibernate.LONG);
            if (empCode != null && empCode.trim().length() > 0) {
                query.setParameter("emp", empCode.trim(), Hibernate.STRING);
            }
            if (paCfgName != null && paCfgName.trim().length() > 0) {
                // The name is trimmed and wrapped in % signs, so a fragment matches any
                // configuration name that contains it.
                query.setParameter("name", "%" + paCfgName.trim() + "%", Hibernate.STRING);
            }
            return initPaCfgs(query.list());
        } catch (HibernateException ex) {
            throw fail("查找考核配置失败", ex);
        } finally {
            closeSession();
        }
    }

    public void updatePaCfgStatus(Long configId, Long status) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            PaCfg paCfg = PaCfgDAO.getInstance().load(configId, s);
            paCfg.setStatus(status);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("修改考核状态失败", ex);
        } finally {
            closeSession();
        }
    }

    // ------------------------------------------------------------------ 部门岗位与考核范围

    public List findDeptOfPa(Long configID) throws JPASException {
        return findDeptOf(configID);
    }

    public List findDeptOf(Long paCfgId) throws JPASException {
        // Departments are those named by at least one scope row of the assessment, ordered by id.
        return list("from Dept d where d.id in (select s.dept.id from Scope s where s.paCfg = ?)"
                + " order by d.id",
                new Object[] {paCfgId}, new Type[] {Hibernate.LONG});
    }

    public List findDept() throws JPASException {
        // Empty parameter arrays run the query with no bound values.
        return list("from Dept d order by d.id", new Object[0], new Type[0]);
    }

    public List findPost() throws JPASException {
        return list("from Post p order by p.id", new Object[0], new Type[0]);
    }

    public List findDeptPost() throws JPASException {
        return findDeptPost(null);
    }

    public List findDeptPostOfDept(String deptId) throws JPASException {
        return findDeptPost(deptId);
    }

    /**
     * 部门岗位对 Object[]{Dept, Post}: 有员工的部门岗位, 以及每个部门本身（岗位"0000"）.
     * deptId 不为空时只取这个部门及其下级部门.
     */
    private List findDeptPost(String deptId) throws JPASException {
        // With a deptId, that department is loaded and joined by its descendants; without one,
        // every department is used. Ids are trimmed before they go into deptIds because the
        // comparisons below use trimmed text.
        try {
            Session s = openSession();
            List depts;
            if (deptId == null) {
                depts = s.find("from Dept d order by d.id");
            } else {
                Dept dept = (Dept) s.load(Dept.class, deptId);
                depts = new ArrayList();
                depts.add(dept);
                depts.addAll(dept.descendants());
            }
            Set deptIds = new HashSet();
            for (int i = 0; i < depts.size(); i++) {
                deptIds.add(((Dept) depts.get(i)).getId().trim());
            }
            List result = new ArrayList();
            // These are the distinct department and post combinations that have at least one
            // employee. A pair is kept when its department is in deptIds and its post is not
            // POSTID_OF_DEPT.
            List pairs = s.find("select distinct e.dept, e.post from Employee e");
            for (int i = 0; i < pairs.size(); i++) {
                Object[] pair = (Object[]) pairs.get(i);
                // (部门, 部门本身) 由下面对每个部门各加一次
                if (deptIds.contains(((Dept) pair[0]).getId().trim())
                        && !JPASConstant.POSTID_OF_DEPT.equals(((Post) pair[1]).getId().trim())) {
                    result.add(pair);
                }
            }
            // Each department gets one pair with the POSTID_OF_DEPT post, even a department with
            // no employees, but only when that post row exists.
            List deptPosts = s.find("from Post p where p.id = ?", JPASConstant.POSTID_OF_DEPT,
                    Hibernate.STRING);
            if (!deptPosts.isEmpty()) {
                for (int i = 0; i < depts.size(); i++) {
                    result.add(new Object[] {depts.get(i), deptPosts.get(0)});
                }
            }
            // Pairs are sorted by untrimmed department id and then by post id; for example (D1,P2)
            // comes before (D2,P1), and (D1,P1) before (D1,P2).
            Collections.sort(result, new Comparator() {
                public int compare(Object o1, Object o2) {
                    Object[] a = (Object[]) o1;
                    Object[] b = (Object[]) o2;
                    int c = ((Dept) a[0]).getId().compareTo(((Dept) b[0]).getId());
                    if (c != 0) {
                        return c;
                    }
                    return ((Post) a[1]).getId().compareTo(((Post) b[1]).getId());
                }
            });
            return result;
        } catch (HibernateException ex) {
            throw fail("查找部门岗位失败", ex);
        } finally {
            closeSession();
        }
    }

    public List findScopeOfPa(Long configID) throws JPASException {
        return list("from Scope s where s.paCfg = ? order by s.dept.id, s.post.id",
                new Object[] {configID}, new Type[] {Hibernate.LONG});
    }

    public List findScopeUsingMetrialPaperOfPa(Long paConfigId) throws JPASException {
        // A scope is returned when the relation of the same assessment, department and post names
        // a metrical paper.
        return list("select s from Scope s, AssCfg a where s.paCfg = ? and a.paCfg = s.paCfg"
                + " and a.dept = s.dept and a.post = s.post and a.metricalPaper is not null"
                + " order by s.dept.id, s.post.id",
                new Object[] {paConfigId}, new Type[] {Hibernate.LONG});
    }

    public void setScope(Long configID, List scopes) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // All scope rows of the assessment are replaced: the old rows are deleted first, then
            // one row is saved per input scope, with its Dept and Post loaded in this session.
            s.delete("from Scope s where s.paCfg = ?", configID, Hibernate.LONG);
            // 各部门纳入考核的人数（部门本身不计）
            Map prsnCounts = new HashMap();
            for (int i = 0; i < scopes.size(); i++) {
                Scope scope = (Scope) scopes.get(i);
                Dept dept = (Dept) s.load(Dept.class, scope.getDept().getId());
                Post post = (Post) s.load(Post.class, scope.getPost().getId());
                s.save(new Scope(null, dept, post, configID));
                // Only employees whose post is not POSTID_OF_DEPT are counted, so a scope for the
                // department itself adds 0. Counts are summed per department: scopes (D1,P1) with
                // 3 employees and (D1,P2) with 2 give D1 a count of 5.
                List count = s.find("select count(e.id) from Employee e where e.dept.id = ?"
                        + " and e.post.id = ? and e.post.id <> ?",
                        new Object[] {dept.getId(), post.getId(), JPASConstant.POSTID_OF_DEPT},
                        new Type[] {Hibernate.STRING, Hibernate.STRING, Hibernate.STRING});
                long n = ((Number) count.get(0)).longValue();
                // The map is keyed by Dept objects. Within one session Hibernate returns one
                // instance per id, so scope rows and repeat-limit rows of the same department meet
                // on the same key.
                Long old = (Long) prsnCounts.get(dept);
                prsnCounts.put(dept, new Long(n + (old == null ? 0 : old.longValue())));
            }
            // 评分重复率控制按范围中的部门重建, 已设的重复率保留
            List repCtrls = s.find("from RepCtrl r where r.paCfg = ?", configID, Hibernate.LONG);
            for (int i = 0; i < repCtrls.size(); i++) {
                RepCtrl repCtrl = (RepCtrl) repCtrls.get(i);
                // Each existing limit removes its department's count from the map. A department
                // that has left the scope loses its limit; a kept one gets the new person count
                // and a repeat count recomputed from its stored percentage.
                Long prsnCount = (Long) prsnCounts.remove(repCtrl.getDept());
                if (prsnCount == null) {
                    s.delete(repCtrl);
                } else {
                    repCtrl.setPrsnCount(prsnCount);
                    repCtrl.setRepCount(repCount(prsnCount, repCtrl.getRepPer()));
                }
            }
            // Departments still in the map had no limit before, so each gets a new limit starting
            // at 0 percent and 0 repeats.
            Iterator it = prsnCounts.keySet().iterator();
            while (it.hasNext()) {
                Dept dept = (Dept) it.next();
                RepCtrl repCtrl = new RepCtrl(null, dept, configID);
                repCtrl.setPrsnCount((Long) prsnCounts.get(dept));
                repCtrl.setRepPer(new Long(0));
                repCtrl.setRepCount(new Long(0));
                s.save(repCtrl);
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("设置考核范围失败", ex);
        } finally {
            closeSession();
        }
    }

    public List findPostOf(Long paCfgId, String deptCode) throws JPASException {
        return list("select s.post from Scope s where s.paCfg = ? and s.dept.id = ?"
                + " order by s.post.id", new Object[] {paCfgId, deptCode},
                new Type[] {Hibernate.LONG, Hibernate.STRING});
    }

    /**
     * JPASService 传入的第三个参数是岗位级别: 只取这一级别的岗位（为空时不限）.
     */
    public List findPostOf(Long paCfgId, String deptCode, Long level) throws JPASException {
        // A null level falls back to the overload that does not filter by level.
        if (level == null) {
            return findPostOf(paCfgId, deptCode);
        }
        return list("select s.post from Scope s where s.paCfg = ? and s.dept.id = ?"
                + " and s.post.level = ? order by s.post.id",
                new Object[] {paCfgId, deptCode, level},
                new Type[] {Hibernate.LONG, Hibernate.STRING, Hibernate.LONG});
    }

    /**
     * 范围中的员工岗位（不含部门本身的岗位"0000"）
     */
    public List findPostInScope(Long paCfgId, String deptCode) throws JPASException {
        return list("select s.post from Scope s where s.paCfg = ? and s.dept.id = ?"
                + " and s.post.id <> ? order by s.post.id",
                new Object[] {paCfgId, deptCode, JPASConstant.POSTID_OF_DEPT},
                new Type[] {Hibernate.LONG, Hibernate.STRING, Hibernate.STRING});
    }

    public List findEmployee(String deptCode, String postCode) throws JPASException {
        List values = new ArrayList();
        List types = new ArrayList();
        // Starting with 1 = 1 lets each optional filter begin with and. values and types are
        // filled in step, so each ? gets its matching value and type.
        StringBuffer hql = new StringBuffer("from Employee e where 1 = 1");
        if (deptCode != null && deptCode.trim().length() > 0) {
            hql.append(" and e.dept.id = ?");
            values.add(deptCode.trim());
            types.add(Hibernate.STRING);
        }
        if (postCode != null && postCode.trim().length() > 0) {
            hql.append(" and e.post.id = ?");
            values.add(postCode.trim());
            types.add(Hibernate.STRING);
        }
        hql.append(" order by e.id");
        return list(hql.toString(), values.toArray(), (Type[]) types.toArray(new Type[0]));
    }

    // ------------------------------------------------------------------ 评分重复率控制

    public List findRepCtrlOfPa(Long configID) throws JPASException {
        return list("from RepCtrl r where r.paCfg = ? order by r.dept.id",
                new Object[] {configID}, new Type[] {Hibernate.LONG});
    }

    public void setRepCtrls(List repCtrls) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            for (int i = 0; i < repCtrls.size(); i++) {
                RepCtrl repCtrl = (RepCtrl) repCtrls.get(i);
                // Only the percentage is taken from the input. The person count comes from the
                // stored row, and the repeat count is derived from both; the changes reach the
                // database by dirty checking at commit.
                RepCtrl old = RepCtrlDAO.getInstance().load(repCtrl.getId(), s);
                old.setRepPer(repCtrl.getRepPer());
                old.setRepCount(repCount(old.getPrsnCount(), repCtrl.getRepPer()));
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("设置评分重复率失败", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * 重复人数 = 人数 × 重复率(%)
     */
    private Long repCount(Long prsnCount, Long repPer) {
        // A null count or percentage gives 0. Otherwise the product is divided by 100.0 and
        // rounded half up: 7 people at 15% is 1.05, which gives 1, and 7 at 50% is 3.5, which
        // gives 4.
        if (prsnCount == null || repPer == null) {
            return new Long(0);
        }
        return new Long(Math.round(prsnCount.longValue() * repPer.longValue() / 100.0));
    }

    // ------------------------------------------------------------------ 等级分组

    public void addGradeGrp(GradeGrp gradeGrp) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // The incoming department-post set is taken off before save, so the group is saved
            // empty. addGradeGrpDPs then saves new rows copied from that set and links them to the
            // saved group.
            Set dps = gradeGrp.getGradeGrpDPSet();
            gradeGrp.setGradeGrpDPSet(new HashSet());
            s.save(gradeGrp);
            addGradeGrpDPs(s, gradeGrp, dps);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("增加等级分组失败", ex);
        } finally {
            closeSession();
        }
    }

    private void addGradeGrpDPs(Session s, GradeGrp gradeGrp, Set dps) throws HibernateException {
        // A null set adds nothing. Each entry is copied into a new GradeGrpDP, so any id or group
        // link on the input entries is not used.
        if (dps == null) {
            return;
        }
        Iterator it = dps.iterator();
        while (it.hasNext()) {
            GradeGrpDP dp = (GradeGrpDP) it.next();
            GradeGrpDP newDp = new GradeGrpDP();
            newDp.setDept(dp.getDept());
            newDp.setPost(dp.getPost());
            newDp.setGradeGrp(gradeGrp);
            s.save(newDp);
            gradeGrp.addToGradeGrpDPSet(newDp);
        }
    }

    /**
     * Deletes each department-post row and empties the set, so the group can then be deleted or
     * refilled in the same session.
     */
    private void deleteGradeGrpDPs(Session s, GradeGrp gradeGrp) throws HibernateException {
        if (gradeGrp.getGradeGrpDPSet() == null) {
            return;
        }
        Iterator it = gradeGrp.getGradeGrpDPSet().iterator();
        while (it.hasNext()) {
            s.delete(it.next());
        }
        gradeGrp.getGradeGrpDPSet().clear();
    }

    public void updateGradeGrp(GradeGrp gradeGrp) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // Name, description and grade are copied onto the persistent group. Its
            // department-post rows are replaced as a whole: they are deleted first and then
            // rebuilt from the input set.
            GradeGrp old = GradeGrpDAO.getInstance().load(gradeGrp.getId(), s);
            old.setName(gradeGrp.getName());
            old.setDesc(gradeGrp.getDesc());
            old.setGrade(gradeGrp.getGrade());
            deleteGradeGrpDPs(s, old);
            addGradeGrpDPs(s, old, gradeGrp.getGradeGrpDPSet());
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("修改等级分组失败", ex);
        } finally {
            closeSession();
        }
    }

    public void deleteGradeGrp(Long id) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // The department-post rows are deleted before the group row.
            GradeGrp old = GradeGrpDAO.getInstance().load(id, s);
            deleteGradeGrpDPs(s, old);
            s.delete(old);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("删除等级分组失败", ex);
        } finally {
            closeSession();
        }
    }

    public List findGradeGrpOfPa(Long configID) throws JPASException {
        return list("from GradeGrp g where g.paCfg.id = ? order by g.id",
                new Object[] {configID}, new Type[] {Hibernate.LONG});
    }

    public GradeGrp findGradeGrp(Long id) throws JPASException {
        try {
            Session s = openSession();
            return GradeGrpDAO.getInstance().load(id, s);
        } catch (HibernateException ex) {
            throw fail("查找等级分组失败", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * JPASService 传入的是等级分组的id: 返回它的部门岗位对 Object[]{Dept, Post}
     */
    public List findGradeGrpDeptAndPost(Long gradeGrpId) throws JPASException {
        // Grade-group rows store department and post as ids, so Dept and Post are joined by id.
        // Each result row is an Object[] holding a Dept and a Post, ordered by their ids.
        return list("select d, p from GradeGrpDP dp, Dept d, Post p where dp.gradeGrp.id = ?"
                + " and d.id = dp.dept and p.id = dp.post order by d.id, p.id",
                new Object[] {gradeGrpId}, new Type[] {Hibernate.LONG});
    }

    public GradeGrp findGradeGrpOf(Long configId, String deptCode, String postCode)
            throws JPASException {
        // When several groups of the assessment hold the pair, which checkPaCfg reports as an
        // error, the group with the lowest id is returned; null is returned when none holds it.
        List list = list("select g from GradeGrp g, GradeGrpDP dp where dp.gradeGrp = g"
                + " and g.paCfg.id = ? and dp.dept = ? and dp.post = ? order by g.id",
                new Object[] {configId, deptCode, postCode},
                new Type[] {Hibernate.LONG, Hibernate.STRING, Hibernate.STRING});
        return list.isEmpty() ? null : (GradeGrp) list.get(0);
    }

    // ------------------------------------------------------------------ 考核关系

    public AssCfg findAssCfg(Long configID, String deptCode, String postCode)
            throws JPASException {
        // Returns the first matching relation, or null when the department-post pair has none.
        List list = list("from AssCfg a where a.paCfg = ? and a.dept.id = ? and a.post.id = ?",
                new Object[] {configID, deptCode, postCode},
                new Type[] {Hibernate.LONG, Hibernate.STRING, Hibernate.STRING});
        return list.isEmpty() ? null : (AssCfg) list.get(0);
    }

    public AssCfg findAssCfg(Long id) throws JPASException {
        try {
            Session s = openSession();
            return AssCfgDAO.getInstance().load(id, s);
        } catch (HibernateException ex) {
            throw fail("查找考核关系失败", ex);
        } finally {
            closeSession();
        }
    }

    public List findAssCfgOfPa() throws JPASException {
        // Covers every assessment, ordered by assessment, then department id, then post id.
        return list("from AssCfg a order by a.paCfg, a.dept.id, a.post.id", new Object[0],
                new Type[0]);
    }

    /**
     * JPASService 传入的是考核关系(AssCfg)的id: 删除它的评分组
     */
    public void clearAssGrp(Long assCfgId) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // The relation itself stays; only its scoring groups and their rows are removed.
            deleteAssGrps(s, AssCfgDAO.getInstance().load(assCfgId, s));
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("清除评分组失败", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * Each group is deleted through deleteAssGrp, and then the set is cleared so the relation no
     * longer holds deleted groups.
     */
    private void deleteAssGrps(Session s, AssCfg assCfg) throws HibernateException {
        if (assCfg.getAssGrpSet() == null) {
            return;
        }
        Iterator it = assCfg.getAssGrpSet().iterator();
        while (it.hasNext()) {
            AssGrp assGrp = (AssGrp) it.next();
            deleteAssGrp(s, assGrp);
        }
        assCfg.getAssGrpSet().clear();
    }

    private void deleteAssGrp(Session s, AssGrp assGrp) throws HibernateException {
        // A group's department-post rows are deleted before the group itself.
        if (assGrp.getAssGrpDPSet() != null) {
            Iterator dps = assGrp.getAssGrpDPSet().iterator();
            while (dps.hasNext()) {
                s.delete(dps.next());
            }
            assGrp.getAssGrpDPSet().clear();
        }
        s.delete(assGrp);
    }

    /**
     * 保存考核关系及其评分组、评分组部门岗位. 传入的对象是新建的或游离的:
     * 已有的评分组按id更新, 不再出现的删除, 新的保存.
     */
    public void saveAssCfg(AssCfg assCfg) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // grps is read before the branch for a new relation swaps in an empty set, so the
            // caller's groups can still be added afterwards.
            Set grps = assCfg.getAssGrpSet();
            AssCfg target;
            // A new relation is saved as given with an empty group set. An existing relation is
            // loaded, and only its calculation template and papers change; its department, post
            // and assessment stay as stored.
            if (assCfg.getId() == null) {
                assCfg.setAssGrpSet(new HashSet());
                s.save(assCfg);
                target = assCfg;
            } else {
                target = AssCfgDAO.getInstance().load(assCfg.getId(), s);
                target.setCalTemplate(assCfg.getCalTemplate());
                target.setSubjectivePaper(assCfg.getSubjectivePaper());
                target.setMetricalPaper(assCfg.getMetricalPaper());
            }
            Map newGrps = new HashMap();
            List addGrps = new ArrayList();
            if (grps != null) {
                Iterator it = grps.iterator();
                while (it.hasNext()) {
                    AssGrp grp = (AssGrp) it.next();
                    // For a new relation every group is added, even one that carries an id. For an
                    // existing relation, groups with an id are matched against the stored groups
                    // by id.
                    if (grp.getId() == null || target == assCfg) {
                        addGrps.add(grp);
                    } else {
                        newGrps.put(grp.getId(), grp);
                    }
                }
            }
            if (target != assCfg) {
                // A copy of the stored set is iterated because groups are removed from it inside
                // the loop. A stored group with no input group of the same id is deleted; a
                // matched one takes the input's name, scale and shown indicators and has its rows
                // reconciled.
                Iterator it = new ArrayList(target.getAssGrpSet()).iterator();
                while (it.hasNext()) {
                    AssGrp old = (AssGrp) it.next();
                    AssGrp grp = (AssGrp) newGrps.get(old.getId());
                    if (grp == null) {
                        target.getAssGrpSet().remove(old);
                        deleteAssGrp(s, old);
                    } else {
                        old.setName(grp.getName());
                        old.setScale(grp.getScale());
                        old.setShowInds(grp.getShowInds());
                        saveAssGrpDPs(s, old, grp.getAssGrpDPSet());
                    }
                }
            }
            for (int i = 0; i < addGrps.size(); i++) {
                AssGrp grp = (AssGrp) addGrps.get(i);
                Set dps = grp.getAssGrpDPSet();
                // Added groups get a null id so that save assigns a new one. They start with an
                // empty set, which saveAssGrpDPs fills from their input rows.
                grp.setId(null);
                grp.setAssCfg(target);
                grp.setAssGrpDPSet(new HashSet());
                s.save(grp);
                target.addToAssGrpSet(grp);
                saveAssGrpDPs(s, grp, dps);
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("保存考核关系失败", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * 让持久的评分组 grp 的部门岗位和 dps 一致（按部门、岗位比较）
     */
    private void saveAssGrpDPs(Session s, AssGrp grp, Set dps) throws HibernateException {
        // Rows are compared by trimmed department and post joined with JPAS_DEPTPOST_SPLIT. wanted
        // holds the input keys, and have records the keys already kept, so a second stored row
        // with the same key is deleted.
        Set wanted = new HashSet();
        if (dps != null) {
            Iterator it = dps.iterator();
            while (it.hasNext()) {
                AssGrpDP dp = (AssGrpDP) it.next();
                wanted.add(dp.getDept().trim() + JPASConstant.JPAS_DEPTPOST_SPLIT
                        + dp.getPost().trim());
            }
        }
        Set have = new HashSet();
        if (grp.getAssGrpDPSet() != null) {
            // Example: stored rows D1|P1, D1|P1 and D2|P2 with input D1|P1 and D3|P3. The first
            // D1|P1 stays, the second D1|P1 and D2|P2 are deleted, and a new D3|P3 row is saved.
            Iterator it = new ArrayList(grp.getAssGrpDPSet()).iterator();
            while (it.hasNext()) {
                AssGrpDP dp = (AssGrpDP) it.next();
                String key = dp.getDept().trim() + JPASConstant.JPAS_DEPTPOST_SPLIT
                        + dp.getPost().trim();
                if (wanted.contains(key) && have.add(key)) {
                    continue;
                }
                grp.getAssGrpDPSet().remove(dp);
                s.delete(dp);
            }
        }
        // A null input leaves the group with no rows after the loop above.
        if (dps == null) {
            return;
        }
        Iterator it = dps.iterator();
        while (it.hasNext()) {
            AssGrpDP dp = (AssGrpDP) it.next();
            String key = dp.getDept().trim() + JPASConstant.JPAS_DEPTPOST_SPLIT
                    + dp.getPost().trim();
            // have.add is false for keys kept above or already added in this loop, so duplicates
            // in the input create only one row, stored with trimmed values.
            if (have.add(key)) {
                AssGrpDP newDp = new AssGrpDP();
                newDp.setDept(dp.getDept().trim());
                newDp.setPost(dp.getPost().trim());
                newDp.setAssGrp(grp);
                s.save(newDp);
                grp.addToAssGrpDPSet(newDp);
            }
        }
    }

    public List findAssGrpOf(Long paCfgId, String deptCode, String postCode)
            throws JPASException {
        return list("from AssGrp g where g.assCfg.paCfg = ? and g.assCfg.dept.id = ?"
                + " and g.assCfg.post.id = ? order by g.id",
                new Object[] {paCfgId, deptCode, postCode},
                new Type[] {Hibernate.LONG, Hibernate.STRING, Hibernate.STRING});
    }

    // ------------------------------------------------------------------ 点对点考核人

    public void addPtpCfg(PtpCfg ptpCfg) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // Both employees are replaced by instances this session obtains by id before the pair
            // is saved.
            ptpCfg.setCheck((Employee) s.load(Employee.class, ptpCfg.getCheck().getId()));
            ptpCfg.setChecked((Employee) s.load(Employee.class, ptpCfg.getChecked().getId()));
            s.save(ptpCfg);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("增加点对点考核关系失败", ex);
        } finally {
            closeSession();
        }
    }

    public List findPtpCfgOf(Long paCfgId) throws JPASException {
        return list("from PtpCfg p where p.paCfg = ? order by p.checked.id, p.check.id",
                new Object[] {paCfgId}, new Type[] {Hibernate.LONG});
    }

    /**
     * JPASService 传入的是（考核, 被考核人id, 考核人id）: 删除这一对的点对点考核关系
     */
    public void deletePtpCfg(PaCfg paCfg, String checkedId, String checkId) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // Bulk delete by assessment, checked employee and assessor id; when no row matches,
            // nothing is removed and no error is raised.
            s.delete("from PtpCfg p where p.paCfg = ? and p.checked.id = ? and p.check.id = ?",
                    new Object[] {paCfg.getId(), checkedId, checkId},
                    new Type[] {Hibernate.LONG, Hibernate.STRING, Hibernate.STRING});
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw fail("删除点对点考核关系失败", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * PtpCfgAction 传入的是被考核人: 树为 部门 → 被考核人 → 考核人
     */
    public DPTreeNode findPtpCfgTreeOf(Long paCfgId, Employee checked) throws JPASException {
        // Pairs are ordered by assessor id. When the employee has none, the tree is just the
        // employee's department with no children.
        List ptpCfgs = list("from PtpCfg p where p.paCfg = ? and p.checked.id = ?"
                + " order by p.check.id", new Object[] {paCfgId, checked.getId()},
                new Type[] {Hibernate.LONG, Hibernate.STRING});
        if (ptpCfgs.isEmpty()) {
            DPTreeNode root = new DPTreeNode(findEmployeeDept(checked.getId()));
            return root;
        }
        // The root is the department of the checked employee on the first pair; every pair here
        // has that same checked employee.
        return buildPtpCfgTree(((PtpCfg) ptpCfgs.get(0)).getChecked().getDept(), ptpCfgs);
    }

    /**
     * 部门中被考核人的点对点考核关系: 树为 部门 → 被考核人 → 考核人
     */
    public DPTreeNode findPtpCfgTreeOf(Long paCfgId, Dept dept) throws JPASException {
        // With no pairs in the department, the root is the department loaded by id in a new
        // session, and it has no children.
        List ptpCfgs = list("from PtpCfg p where p.paCfg = ? and p.checked.dept.id = ?"
                + " order by p.checked.id, p.check.id", new Object[] {paCfgId, dept.getId()},
                new Type[] {Hibernate.LONG, Hibernate.STRING});
        if (ptpCfgs.isEmpty()) {
            try {
                Session s = openSession();
                return new DPTreeNode(s.load(Dept.class, dept.getId()));
            } catch (HibernateException ex) {
                throw fail("查找部门失败", ex);
            } finally {
                closeSession();
            }
        }
        // The root is the department of the first pair's checked employee, which the query's
        // filter ties to dept.
        return buildPtpCfgTree(((PtpCfg) ptpCfgs.get(0)).getChecked().getDept(), ptpCfgs);
    }

    private Dept findEmployeeDept(String employeeId) throws JPASException {
        try {
            Session s = openSession();
            return ((Employee) s.load(Employee.class, employeeId)).getDept();
        } catch (HibernateException ex) {
            throw fail("查找员工失败", ex);
        } finally {
            closeSession();
        }
    }

    private DPTreeNode buildPtpCfgTree(Dept dept, List ptpCfgs) {
        // The pairs arrive sorted by checked employee. Each checked employee gets one child node,
        // reused through findChildren, and every pair adds its assessor under that node.
        DPTreeNode root = new DPTreeNode(dept);
        for (int i = 0; i < ptpCfgs.size(); i++) {
            PtpCfg ptpCfg = (PtpCfg) ptpCfgs.get(i);
            DPTreeNode node = root.findChildren(ptpCfg.getChecked());
            if (node == null) {
                node = new DPTreeNode(ptpCfg.getChecked());
                root.addChildren(node);
            }
            node.addChildren(new DPTreeNode(ptpCfg.getCheck()));
        }
        return root;
    }

    public boolean isAssessed(Long paConfigId, String employeeCode) throws JPASException {
        List list = list("select count(t.id) from TempOrigPScore t where t.paCfg = ?"
                + " and t.checked = ?", new Object[] {paConfigId, employeeCode},
                new Type[] {Hibernate.LONG, Hibernate.STRING});
        // True when at least one temporary score row exists for this person in the assessment; a
        // count of 0 gives false.
        return ((Number) list.get(0)).longValue() > 0;
    }

    // ------------------------------------------------------------------ 审核

    /**
     * 启动工作总结（进入考核）之前审核考核配置, 不通过时抛出 JPASException（errors.detail）
     */
    public void checkPaCfg(PaCfg paCfg) throws JPASException {
        // Every check runs even after one fails, so the message lists all problems at once. Each
        // check that returns rows adds its title and rows through appendRows.
        Long id = paCfg.getId();
        StringBuffer errors = new StringBuffer();
        try {
            Session s = openSession();
            if (findScopeOfPa(id, s).isEmpty()) {
                errors.append("考核范围未设置；");
            }
            List list = named(s, NamedQuery.SCOPECHECK, id);
            appendRows(errors, "以下部门岗位未设置考核关系：", list);
            list = named(s, NamedQuery.ASSCFGCHECK, id);
            appendRows(errors, "以下考核关系未指定考核表或考核表中没有指标：", list);
            list = named(s, NamedQuery.ASSCFGWITHNODP, id);
            appendRows(errors, "以下考核关系的评分组未设置评分部门岗位：", list);
            list = named(s, NamedQuery.GRADEGRPCHECK, id);
            appendRows(errors, "以下等级分组中各等级所占百分比之和不是100：", list);
            list = named(s, NamedQuery.GRADEGRPCROSSCHECK, id);
            appendRows(errors, "以下部门岗位属于多个等级分组：", list);
            list = named(s, NamedQuery.EMPLOYEEWITHNOPTPOFASSCFG, id);
            appendRows(errors, "以下员工在评分组中没有考核人，需设置点对点考核人：", list);
        } catch (HibernateException ex) {
            throw fail("审核考核配置失败", ex);
        } finally {
            closeSession();
        }
        // The error is raised after finally has closed the session; an empty buffer means every
        // check passed.
        if (errors.length() > 0) {
            String msg = "考核配置未通过审核：" + errors.toString();
            log.info(msg);
            throw new JPASException(msg, "errors.detail");
        }
    }

    private List findScopeOfPa(Long id, Session s) throws HibernateException {
        return s.find("from Scope s where s.paCfg = ?", id, Hibernate.LONG);
    }

    private List named(Session s, String name, Long id) throws HibernateException {
        // Binds the assessment id to the first positional parameter of the named query.
        return s.getNamedQuery(name).setLong(0, id.longValue()).list();
    }

    /**
     * 每行是一个 Object[]（各列名称）或一个值
     */
    private void appendRows(StringBuffer errors, String title, List rows) {
        // An empty result adds nothing. Rows are separated by a full-width comma, columns of one
        // row by a space, and the section ends with a full-width semicolon; rows {D1,P1} and
        // {D2,P2} give the title followed by D1 P1，D2 P2；.
        if (rows.isEmpty()) {
            return;
        }
        errors.append(title);
        for (int i = 0; i < rows.size(); i++) {
            if (i > 0) {
                errors.append("，");
            }
            Object row = rows.get(i);
            if (row instanceof Object[]) {
                Object[] cols = (Object[]) row;
                for (int j = 0; j < cols.length; j++) {
                    if (j > 0) {
                        errors.append(" ");
                    }
                    errors.append(String.valueOf(cols[j]).trim());
                }
            } else {
                errors.append(String.valueOf(row).trim());
            }
        }
        errors.append("；");
    }

    /**
     * 返回false表示有岗位的考核关系没有考核表或考核表中没有指标
     */
    public boolean checkPaConfig(Long paCfgId) throws JPASException {
        // True when the ASSCFGCHECK query returns no rows for the assessment.
        try {
            Session s = openSession();
            return named(s, NamedQuery.ASSCFGCHECK, paCfgId).isEmpty();
        } catch (HibernateException ex) {
            throw fail("审核考核配置失败", ex);
        } finally {
            closeSession();
        }
    }

    // ------------------------------------------------------------------ 工具

    private JPASException fail(String msg, Exception ex) {
        // Logs the error with its cause and returns the wrapped exception instead of throwing it,
        // so callers write throw fail(...) and the compiler sees the branch end. The message is
        // msg, a colon and the cause's message.
        log.error(msg, ex);
        return new JPASException(msg + ": " + ex.getMessage());
    }

    /**
     * 执行带参数的 HQL 查询, 返回游离的对象
     */
    private List list(String hql, Object[] values, Type[] types) throws JPASException {
        try {
            Session s = openSession();
            // Each call uses its own session, which finally closes before the caller receives the
            // list.
            return s.find(hql, values, types);
        } catch (HibernateException ex) {
            throw fail("查询失败", ex);
        } finally {
            closeSession();
        }
    }
}
