/*
 * Drives an appraisal from setup to results over Hibernate. It derives assessors and per-employee
 * score rows from scopes and grading groups, takes assessors' draft and submitted indicator
 * scores, and averages and weights them into indicator and paper scores. Template formulas then
 * turn those into composite scores and grades. It also handles adjustments, manual and metrical
 * score entry, Excel imports, the feedback workbook, self-assessment and deduction reasons.
 * Database methods open a session, close it in finally, and run writes in one transaction that is
 * rolled back and turned into a JPASException on Hibernate errors. genAssessor creates the Score2
 * rows that calPaperScore fills and calScoreAndGrade then reads.
 */
package com.renrano.jpas.service.impl;

import com.renrano.jpas.DataTransUtil;
import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.dto.IndicatorScore;
import com.renrano.jpas.dto.PaperScore;
import com.renrano.jpas.model.Advice;
import com.renrano.jpas.model.AssCfg;
import com.renrano.jpas.model.AssGrp;
import com.renrano.jpas.model.AssGrpDP;
import com.renrano.jpas.model.Assessor;
import com.renrano.jpas.model.AvgScore;
import com.renrano.jpas.model.CalTemplate;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Grade;
import com.renrano.jpas.model.GradeGrp;
import com.renrano.jpas.model.GradeGrpDP;
import com.renrano.jpas.model.IndScore2;
import com.renrano.jpas.model.IndScoreAvg;
import com.renrano.jpas.model.IndScoreSelf;
import com.renrano.jpas.model.IndSort;
import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.IndicatorTemplate;
import com.renrano.jpas.model.MetricalIndScore;
import com.renrano.jpas.model.MinusReason;
import com.renrano.jpas.model.OrigIndScore2;
import com.renrano.jpas.model.OrigScore;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.model.Period;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.model.PtpCfg;
import com.renrano.jpas.model.Scope;
import com.renrano.jpas.model.Score;
import com.renrano.jpas.model.Score2;
import com.renrano.jpas.model.TempOrigPScore;
import com.renrano.jpas.model.TempPscore;
import com.renrano.jpas.model.dao.PeriodDAO;
import com.renrano.jpas.model.dao.RootDAO;
import com.renrano.jpas.service.DPTreeNode;
import com.renrano.jpas.service.PaManager;
import com.renrano.jpas.service.Role;
import com.renrano.util.StringUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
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
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.nfunk.jep.JEP;

/**
 * 绩效评估业务功能管理实现：考核关系生成、评分、考核表得分与综合分/等级计算、分数调整、
 * 手工及量化分数录入、反馈单、扣分原因等。
 *
 * 分值约定：TempOrigPScore/OrigScore 的 scoreString 为 "指标编号=分*10;..."，JPAS_INS/JPAS_ORINS/JPAS_SELF
 * 的 score 为分*10，JPAS_MINS 与 JPAS_SCOR 的分数为原值。
 */
public class PaManagerImp implements PaManager {

    /**
     * Used by the static helpers and the instance methods alike; every error passed to dbError is
     * logged here before it is wrapped.
     */
    private static Log log = LogFactory.getLog(JPASConstant.LOG_BUSS);

    /** 考核关系中被考雇员的位置：[0] Employee 被考人，[1] AssGrp 评分组，[2] AssCfg 被考人的考核配置 */
    private static final int REL_EMP = 0, REL_GRP = 1, REL_CFG = 2;

    public PaManagerImp() {
    }

    /* ------------------------------------------------------------------ 会话工具 */

    static Session openSession() throws HibernateException {
        // Sessions come from the RootDAO singleton and are released by closeSession, which takes
        // no session argument; every caller pairs the two in try/finally so a failed query still
        // releases the session.
        return RootDAO.getInstance().createSession();
    }

    /**
     * Logs a close failure instead of throwing it, so when called from a finally block it never
     * replaces the exception the method is already throwing.
     */
    static void closeSession() {
        try {
            RootDAO.getInstance().closeSession();
        } catch (HibernateException ex) {
            log.error("关闭数据库会话出错", ex);
        }
    }

    /**
     * Null-safe because the transaction is still null when openSession or beginTransaction failed;
     * a rollback failure is only logged so the original error still reaches the caller.
     */
    static void rollback(Transaction tx) {
        if (tx != null) {
            try {
                tx.rollback();
            } catch (HibernateException ex) {
                log.error("回滚事务出错", ex);
            }
        }
    }

    /**
     * Returns rather than throws, so callers write "throw dbError(...)" and the branch visibly
     * ends; the message is the given text, ": " and the cause's own message.
     */
    static JPASException dbError(String msg, Exception ex) {
        log.error(msg, ex);
        return new JPASException(new StringBuffer(msg).append(": ").append(ex.getMessage()).toString());
    }

    /**
     * Thin wrappers over the Hibernate positional-parameter find, one for a single parameter and
     * one for parallel value and type arrays whose lengths must match.
     */
    static List find(Session s, String hql, Object value, Type type) throws HibernateException {
        return s.find(hql, value, type);
    }

    static List find(Session s, String hql, Object[] values, Type[] types) throws HibernateException {
        return s.find(hql, values, types);
    }

    /**
     * Gives null for both a null and an empty list, so a lookup by key that finds nothing returns
     * null instead of throwing.
     */
    static Object first(List list) {
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    /**
     * Rounds half up to two decimals through a hundredfold scale: 3.456 becomes round(345.6) =
     * 346, then 346 / 100f = 3.46; the result is a Float, so precision beyond about seven digits
     * is lost.
     */
    static Float round2(double value) {
        return new Float(Math.round(value * 100d) / 100f);
    }

    /* ------------------------------------------------------------------ 考核关系 */

    /**
     * 根据考核范围、考核配置的评分组（部门岗位）以及点对点配置产生考核人（JPAS_ASSE，未提交），
     * 并为考核范围内的每个被考雇员产生成绩行（JPAS_SCOR）。重复调用时先清除本考核原有的这些记录。
     */
    public void genAssessor(PaCfg paCfg) throws JPASException {
        // Runs as one transaction: both deletes, all new Score2 rows and all Assessor rows commit
        // together or not at all, so a failure leaves the previous relations intact.
        Long paCfgId = paCfg.getId();
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // Removes assessor rows regardless of their submitted flag, so regenerating also
            // resets every assessor to not submitted; drafted TempOrigPScore and submitted
            // OrigScore rows are not touched here.
            s.delete("from Assessor a where a.paCfg = ?", paCfgId, Hibernate.LONG);
            s.delete("from Score2 c where c.paCfg = ?", paCfgId, Hibernate.LONG);

            // 被考雇员：考核范围内各部门岗位的在职员工
            List scopes = find(s, "from Scope sc where sc.paCfg = ?", paCfgId, Hibernate.LONG);
            // One Score2 row is created per active employee of each scope, with empty grade
            // strings and no scores; calPaperScore and calScoreAndGrade only update these rows.
            for (int i = 0; i < scopes.size(); i++) {
                Scope scope = (Scope) scopes.get(i);
                List emps = employeesOf(s, scope.getDept().getId(), scope.getPost().getId());
                for (int j = 0; j < emps.size(); j++) {
                    Employee emp = (Employee) emps.get(j);
                    Score2 score = new Score2();
                    score.setPaCfg(paCfgId);
                    score.setEmployee(emp.getId());
                    score.setDept(scope.getDept().getId());
                    score.setPost(scope.getPost().getId());
                    score.setGrade("");
                    score.setModGrade("");
                    s.save(score);
                }
            }

            // 考核人：评分组所含部门岗位的员工，加上点对点配置中的考核人
            Set assessors = new HashSet();
            // Every employee sitting on a dept-post of any grading group of any assessment
            // configuration becomes an assessor; the set collapses people reached through several
            // groups into one entry.
            List assCfgs = find(s, "from AssCfg a where a.paCfg = ?", paCfgId, Hibernate.LONG);
            for (int i = 0; i < assCfgs.size(); i++) {
                Iterator grps = ((AssCfg) assCfgs.get(i)).getAssGrpSet().iterator();
                while (grps.hasNext()) {
                    Iterator dps = ((AssGrp) grps.next()).getAssGrpDPSet().iterator();
                    while (dps.hasNext()) {
                        AssGrpDP dp = (AssGrpDP) dps.next();
                        List emps = employeesOf(s, dp.getDept(), dp.getPost());
                        for (int j = 0; j < emps.size(); j++) {
                            assessors.add(((Employee) emps.get(j)).getId());
                        }
                    }
                }
            }
            // Point-to-point checkers go into the same set, so someone who is both a group member
            // and a named checker still gets a single Assessor row.
            List ptps = find(s, "from PtpCfg p where p.paCfg = ?", paCfgId, Hibernate.LONG);
            for (int i = 0; i < ptps.size(); i++) {
                assessors.add(((PtpCfg) ptps.get(i)).getCheck().getId());
            }
            // The set is a HashSet, so Assessor rows are saved in no particular order; each starts
            // as not submitted.
            Iterator it = assessors.iterator();
            while (it.hasNext()) {
                Assessor assessor = new Assessor();
                assessor.setPaCfg(paCfgId);
                assessor.setEmployee((String) it.next());
                assessor.setSubmit(JPASConstant.JPAS_NOTSUBMIT);
                s.save(assessor);
            }
            // The logged count is the size of the deduplicated set, which equals the number of
            // Assessor rows just written.
            tx.commit();
            log.info(new StringBuffer("考核").append(paCfgId).append("产生考核人").append(assessors.size()).append("名"));
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("产生考核关系出错", ex);
        } finally {
            closeSession();
        }
    }

    /** 某部门岗位上参加考核的在职员工（命名查询 employeeassess） */
    static List employeesOf(Session s, String dept, String post) throws HibernateException {
        // Only employees whose status equals the normal-status constant are returned, so others
        // neither receive score rows nor become group assessors.
        Query q = s.getNamedQuery(NamedQuery.EMPASSESS);
        q.setParameter("dept", dept, Hibernate.STRING);
        q.setParameter("post", post, Hibernate.STRING);
        q.setParameter("status", JPASConstant.JPAS_STATUS_NORMAL, Hibernate.LONG);
        return q.list();
    }

    /**
     * 考核人在本考核中可以评估的雇员：考核人所在部门岗位属于某考核配置的评分组时，可评该配置
     * 部门岗位上的其他员工；点对点配置中的考核人可评指定的被考人。每个被考人只取第一个关系。
     * @return List of Object[]{Employee, AssGrp, AssCfg}
     */
    private List assessRelations(Session s, Long paCfgId, Employee assessor) throws HibernateException {
        // Keyed by employee id in a LinkedHashMap, so the first relation found for an employee
        // wins and results keep discovery order: grading-group relations in query order, then
        // point-to-point ones.
        Map rels = new LinkedHashMap();
        String dept = assessor.getDept().getId();
        String post = assessor.getPost().getId();
        List grps = find(s, "select g from AssGrp g join g.assGrpDPSet dp where g.assCfg.paCfg = ? and dp.dept = ? and dp.post = ?",
                new Object[] { paCfgId, dept, post }, new Type[] { Hibernate.LONG, Hibernate.STRING, Hibernate.STRING });
        for (int i = 0; i < grps.size(); i++) {
            AssGrp grp = (AssGrp) grps.get(i);
            AssCfg cfg = grp.getAssCfg();
            List emps = employeesOf(s, cfg.getDept().getId(), cfg.getPost().getId());
            for (int j = 0; j < emps.size(); j++) {
                Employee emp = (Employee) emps.get(j);
                // The assessor is never given a group relation to themselves, even when they sit
                // on the same dept-post they help assess.
                if (!emp.getId().equals(assessor.getId()) && !rels.containsKey(emp.getId())) {
                    rels.put(emp.getId(), new Object[] { emp, grp, cfg });
                }
            }
        }
        // No self check is applied to point-to-point rows; they are taken as configured for this
        // checker.
        List ptps = find(s, "from PtpCfg p where p.paCfg = ? and p.check.id = ?",
                new Object[] { paCfgId, assessor.getId() }, new Type[] { Hibernate.LONG, Hibernate.STRING });
        for (int i = 0; i < ptps.size(); i++) {
            PtpCfg ptp = (PtpCfg) ptps.get(i);
            Employee emp = ptp.getChecked();
            // An employee already reached through a grading group keeps that relation, so a
            // point-to-point entry for the same person is ignored along with its own grading
            // group.
            if (rels.containsKey(emp.getId())) {
                continue;
            }
            // The configuration comes from the assessed employee's own dept-post and may be null,
            // in which case assessorPaperScore yields a paper with no indicators; the group is
            // null when the point-to-point row names none, and then no indicator filter applies.
            AssCfg cfg = findAssCfg(s, paCfgId, emp.getDept().getId(), emp.getPost().getId());
            AssGrp grp = ptp.getAssGrp() == null ? null : (AssGrp) s.load(AssGrp.class, ptp.getAssGrp());
            rels.put(emp.getId(), new Object[] { emp, grp, cfg });
        }
        // Returns Object[] triples read through REL_EMP, REL_GRP and REL_CFG.
        return new ArrayList(rels.values());
    }

    /**
     * Takes the first match only; with no configuration for the dept-post it returns null and
     * callers fall back to an empty paper, no metrical paper, or the default formula.
     */
    static AssCfg findAssCfg(Session s, Long paCfgId, String dept, String post) throws HibernateException {
        return (AssCfg) first(find(s, "from AssCfg a where a.paCfg = ? and a.dept.id = ? and a.post.id = ?",
                new Object[] { paCfgId, dept, post }, new Type[] { Hibernate.LONG, Hibernate.STRING, Hibernate.STRING }));
    }

    /** 可评估雇员所在的部门（子节点为岗位）组成的树，根的键为 "Root" */
    public DPTreeNode getAssessableDeptPost(Long paCfgId, Employee assessor) throws JPASException {
        // Read-only, so no transaction is opened; the Scope objects built below are never saved
        // and only carry dept and post into the tree builder.
        try {
            Session s = openSession();
            List rels = assessRelations(s, paCfgId, assessor);
            List scopes = new ArrayList();
            Set seen = new HashSet();
            for (int i = 0; i < rels.size(); i++) {
                Employee emp = (Employee) ((Object[]) rels.get(i))[REL_EMP];
                // Dept and post ids joined by the split constant identify a dept-post; Set.add
                // returning false skips a pair already added, so two assessable employees on the
                // same post produce one tree entry.
                String key = emp.getDept().getId() + JPASConstant.JPAS_DEPTPOST_SPLIT + emp.getPost().getId();
                if (seen.add(key)) {
                    scopes.add(new Scope(null, emp.getDept(), emp.getPost(), paCfgId));
                }
            }
            return DataTransUtil.buildScopeTreeFromScopes("Root", scopes);
        } catch (HibernateException ex) {
            throw dbError("查询可评估部门岗位出错", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * A null deptCode or postCode means no filter on that side; for example deptCode set and
     * postCode null returns everyone assessable in that department across its posts. Each match is
     * turned into a full paper with its draft scores.
     */
    public List getPaperScoreOfAssessableEmployees(Long paCfgId, String deptCode, String postCode, Employee assessor)
            throws JPASException {
        try {
            Session s = openSession();
            List rels = assessRelations(s, paCfgId, assessor);
            List result = new ArrayList();
            for (int i = 0; i < rels.size(); i++) {
                Object[] rel = (Object[]) rels.get(i);
                Employee emp = (Employee) rel[REL_EMP];
                if ((deptCode == null || deptCode.equals(emp.getDept().getId()))
                        && (postCode == null || postCode.equals(emp.getPost().getId()))) {
                    result.add(assessorPaperScore(s, paCfgId, rel, assessor));
                }
            }
            return result;
        } catch (HibernateException ex) {
            throw dbError("查询可评估雇员出错", ex);
        } finally {
            closeSession();
        }
    }

    /** 考核人对某被考人的试卷：定性考核表（只含评分组可见的指标）及已暂存的评分和意见 */
    private PaperScore assessorPaperScore(Session s, Long paCfgId, Object[] rel, Employee assessor)
            throws HibernateException {
        // Builds the assessor-facing paper in three layers: the configuration's subjective paper,
        // narrowed to the grading group's visible indicators, then filled with the assessor's
        // saved draft if there is one.
        Employee emp = (Employee) rel[REL_EMP];
        AssGrp grp = (AssGrp) rel[REL_GRP];
        AssCfg cfg = (AssCfg) rel[REL_CFG];
        PaperScore ps = paperScoreOf(s, cfg == null ? null : cfg.getSubjectivePaper());
        ps.setEmployee(emp);
        if (grp != null) {
            ps.setAssGrp(grp.getId());
            // The group's visible-indicator setting is a split string of ids; when it is null or
            // empty no indicator is removed, so a group without the setting sees the whole paper.
            Long[] showInds = StringUtil.toLongArray(grp.getShowInds(), JPASConstant.JPAS_INDS_SPLIT);
            if (showInds != null && showInds.length > 0) {
                Set shown = new HashSet();
                for (int i = 0; i < showInds.length; i++) {
                    shown.add(showInds[i]);
                }
                List inds = ps.getIndicatorScores();
                for (int i = 0; i < inds.size(); i++) {
                    Long id = ((IndicatorScore) inds.get(i)).getId();
                    if (!shown.contains(id)) {
                        ps.removeIndicatorScore(id);
                    }
                }
            }
        }
        // Draft scores come from TempOrigPScore only; submitAssessScore copies rather than moves
        // them, so after submission the drafts are still what is shown here.
        TempOrigPScore top = findTop(s, paCfgId, assessor.getId(), emp.getId());
        if (top != null) {
            ps.parseScore(top.getScoreString());
            ps.setScore(top.getScore());
            ps.setAdvice(top.getAdvice());
        }
        // Sorting is done after filtering and filling, on the paper's final set of indicators.
        ps.sortSortScores();
        return ps;
    }

    /** 由考核表生成空的试卷对象；没有考核表时返回不含指标的试卷 */
    private static PaperScore paperScoreOf(Session s, Long paperId) throws HibernateException {
        // A null paper id gives a blank PaperScore rather than an error, which keeps callers
        // working for employees whose dept-post has no configuration or no subjective paper.
        if (paperId == null) {
            return new PaperScore();
        }
        Paper paper = (Paper) s.load(Paper.class, paperId);
        PaperScore ps = new PaperScore(paper);
        ps.setId(paper.getId());
        ps.setType(paper.getType());
        ps.setPaCfg(paper.getPaCfg());
        return ps;
    }

    /**
     * saveTempOrigPScore deletes any earlier draft for the same assessor and employee before
     * saving, so through that path there is at most one draft to take.
     */
    private static TempOrigPScore findTop(Session s, Long paCfgId, String check, String checked)
            throws HibernateException {
        return (TempOrigPScore) first(find(s, "from TempOrigPScore t where t.paCfg = ? and t.check = ? and t.checked = ?",
                new Object[] { paCfgId, check, checked }, new Type[] { Hibernate.LONG, Hibernate.STRING, Hibernate.STRING }));
    }

    /** 雇员的最终指标得分（JPAS_INS）及调整前的得分（JPAS_ORINS），总分为调整后的考核表得分 */
    public PaperScore getPaperScoreOfEmployee(Long paCfgId, String empCode) throws JPASException {
        try {
            Session s = openSession();
            return finalPaperScore(s, paCfgId, empCode);
        } catch (HibernateException ex) {
            throw dbError("查询雇员考核表得分出错", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * Rebuilds the final view from stored results: indicator scores from IndScore2 and originals
     * from OrigIndScore2, both stored at ten times the point value, so 85 is shown as 8.5.
     */
    private PaperScore finalPaperScore(Session s, Long paCfgId, String empCode) throws HibernateException {
        Employee emp = (Employee) s.load(Employee.class, empCode);
        AssCfg cfg = findAssCfg(s, paCfgId, emp.getDept().getId(), emp.getPost().getId());
        PaperScore ps = paperScoreOf(s, cfg == null ? null : cfg.getSubjectivePaper());
        ps.setEmployee(emp);
        Object[] values = new Object[] { paCfgId, empCode };
        Type[] types = new Type[] { Hibernate.LONG, Hibernate.STRING };
        List ins = find(s, "from IndScore2 i where i.paCfg = ? and i.employee = ?", values, types);
        for (int i = 0; i < ins.size(); i++) {
            IndScore2 is = (IndScore2) ins.get(i);
            ps.setScore(is.getIndicator(), is.getScore() == null ? null : new Float(is.getScore().floatValue() / 10));
        }
        List orins = find(s, "from OrigIndScore2 i where i.paCfg = ? and i.employee = ?", values, types);
        for (int i = 0; i < orins.size(); i++) {
            OrigIndScore2 is = (OrigIndScore2) orins.get(i);
            ps.setOrigScore(is.getIndicator(), is.getScore() == null ? null : new Float(is.getScore().floatValue() / 10));
        }
        // A modified paper score set by calPaperScore or adjustIndScore takes precedence; only
        // when there is none is the total recomputed from the indicator scores just filled in.
        Score2 score = findScore2(s, paCfgId, empCode);
        if (score != null && score.getModPaperScore() != null) {
            ps.setScore(score.getModPaperScore());
        } else {
            ps.calScore();
        }
        ps.sortSortScores();
        return ps;
    }

    /**
     * Only employees the assessor reaches through assessRelations are returned; anyone else raises
     * a JPASException with code pa.queryAEmp.error, which passes the HibernateException catch
     * untouched while finally still closes the session.
     */
    public PaperScore getPaperScoreOfEmployee(Long paCfgId, String empCode, Employee assessor) throws JPASException {
        try {
            Session s = openSession();
            List rels = assessRelations(s, paCfgId, assessor);
            for (int i = 0; i < rels.size(); i++) {
                Object[] rel = (Object[]) rels.get(i);
                if (((Employee) rel[REL_EMP]).getId().equals(empCode)) {
                    return assessorPaperScore(s, paCfgId, rel, assessor);
                }
            }
            throw new JPASException(new StringBuffer(assessor.getId()).append("不能评估").append(empCode).toString(),
                    "pa.queryAEmp.error");
        } catch (HibernateException ex) {
            throw dbError("查询评估试卷出错", ex);
        } finally {
            closeSession();
        }
    }

    /* ------------------------------------------------------------------ 评分 */

    public void savePaperScore(Long paCfgId, PaperScore ps, Employee assessor) throws JPASException {
        // Converts the edited paper into a draft row: each non-null indicator score becomes
        // "id=score*10", so 8.5 on indicator 12 and 7 on 13 give "12=85;13=70"; indicators left
        // blank are omitted rather than stored as zero.
        TempOrigPScore top = new TempOrigPScore();
        top.setPaCfg(paCfgId);
        top.setCheck(assessor.getId());
        top.setChecked(ps.getEmployee().getId());
        top.setAssGrp(ps.getAssGrp());
        top.setAdvice(ps.getAdvice());
        StringBuffer buf = new StringBuffer();
        List inds = ps.getIndicatorScores();
        for (int i = 0; i < inds.size(); i++) {
            IndicatorScore is = (IndicatorScore) inds.get(i);
            if (is.getScore() != null) {
                if (buf.length() > 0) {
                    buf.append(";");
                }
                // Math.round on a float rounds half up to an int, so 8.46 becomes 85 (from 84.6).
                buf.append(is.getId()).append("=").append(Math.round(is.getScore().floatValue() * 10));
            }
        }
        // The total is recomputed from the indicator scores before storing, so the draft total
        // matches the score string.
        ps.calScore();
        top.setScore(ps.getScore());
        top.setScoreString(buf.toString());
        saveTempOrigPScore(top);
    }

    /** 暂存考核人给被考人的评分，替换此前暂存的评分；考核人已提交时拒绝 */
    public void saveTempOrigPScore(TempOrigPScore tempOrigPScore) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // A missing Assessor row does not block saving; only an assessor already marked
            // submitted is refused, with code pa.savePaperScore.haveSubmited.
            Assessor assessor = findAssessor(s, tempOrigPScore.getPaCfg(), tempOrigPScore.getCheck());
            if (assessor != null && JPASConstant.JPAS_SUBMIT.equals(assessor.getSubmit())) {
                throw new JPASException(new StringBuffer(tempOrigPScore.getCheck()).append("已提交评分，不能再修改").toString(),
                        "pa.savePaperScore.haveSubmited");
            }
            // Replacing by delete then insert in the same transaction keeps one draft per assessor
            // and employee; if the insert fails the rollback restores the old draft.
            TempOrigPScore old = findTop(s, tempOrigPScore.getPaCfg(), tempOrigPScore.getCheck(), tempOrigPScore.getChecked());
            if (old != null) {
                s.delete(old);
            }
            // Clearing the id makes save insert a new row with a generated id, even when the
            // caller passes an object that carried one.
            tempOrigPScore.setId(null);
            s.save(tempOrigPScore);
            tx.commit();
        } catch (JPASException ex) {
            rollback(tx);
            throw ex;
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("保存评分出错", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * First match only; genAssessor writes each employee once per appraisal through a set.
     */
    static Assessor findAssessor(Session s, Long paCfgId, String employee) throws HibernateException {
        return (Assessor) first(find(s, "from Assessor a where a.paCfg = ? and a.employee = ?",
                new Object[] { paCfgId, employee }, new Type[] { Hibernate.LONG, Hibernate.STRING }));
    }

    /** 提交考核人的全部暂存评分：复制为原始评分（JPAS_OPS），考核人置为已提交 */
    public void submitAssessScore(PaCfg paCfg, Employee assessor) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // The caller must be in the Assessor table of this appraisal; otherwise the submit
            // fails with pa.submitAss.error and nothing changes.
            Assessor a = findAssessor(s, paCfg.getId(), assessor.getId());
            if (a == null) {
                throw new JPASException(new StringBuffer(assessor.getId()).append("不是本考核的考核人").toString(),
                        "pa.submitAss.error");
            }
            if (JPASConstant.JPAS_SUBMIT.equals(a.getSubmit())) {
                throw new JPASException(new StringBuffer(assessor.getId()).append("已提交评分").toString(),
                        "pa.savePaperScore.haveSubmited");
            }
            Object[] values = new Object[] { paCfg.getId(), assessor.getId() };
            Type[] types = new Type[] { Hibernate.LONG, Hibernate.STRING };
            // Clearing this assessor's earlier OrigScore rows first means a resubmission, after
            // genAssessor has reset the flag, replaces the submitted scores instead of duplicating
            // them.
            s.delete("from OrigScore o where o.paCfg = ? and o.check = ?", values, types);
            List tops = find(s, "from TempOrigPScore t where t.paCfg = ? and t.check = ?", values, types);
            // The advice text is not copied; OrigScore receives the scores, score string and
            // grading group only, and the drafts stay in place.
            for (int i = 0; i < tops.size(); i++) {
                TempOrigPScore top = (TempOrigPScore) tops.get(i);
                OrigScore os = new OrigScore();
                os.setPaCfg(top.getPaCfg());
                os.setCheck(top.getCheck());
                os.setChecked(top.getChecked());
                os.setAssGrp(top.getAssGrp());
                os.setScore(top.getScore());
                os.setScoreString(top.getScoreString());
                s.save(os);
            }
            // Marking submitted in the same transaction as the copies means both happen or
            // neither; afterwards saveTempOrigPScore refuses further drafts.
            a.setSubmit(JPASConstant.JPAS_SUBMIT);
            s.update(a);
            tx.commit();
        } catch (JPASException ex) {
            rollback(tx);
            throw ex;
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("提交评分出错", ex);
        } finally {
            closeSession();
        }
    }

    /* ------------------------------------------------------------------ 考核表得分 */

    /**
     * 由原始评分计算考核表得分：各评分组对每个指标取平均（JPAS_TPS 记合计与人数），按评分组权重
     * （AssGrp.scale）加权得到指标得分（JPAS_INS，并复制到 JPAS_ORINS），指标得分之和为考核表得分
     * （JPAS_SCOR 的 paperScore、orgPaperScore、modPaperScore）；另计部门及全企业的指标平均分
     * （JPAS_INSAVG）与部门平均分（JPAS_AVG）。重复计算时先清除上次的结果。
     */
    public void calPaperScore(PaCfg paCfg) throws JPASException {
        Long paCfgId = paCfg.getId();
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // Clearing first lets the calculation be rerun: previous TempPscore, indicator,
            // original-indicator and average rows are deleted and paper scores nulled before
            // anything is recomputed.
            clearPaperScore(s, paCfgId);

            // 1. 各评分组对每个被考人每个指标的合计分（分*10）与人数
            Map sums = new LinkedHashMap();
            // Each row is read as [employee, grading group, score string]; every "indicator=value"
            // pair adds to the total and headcount for that employee, group and indicator, so two
            // assessors in one group giving 80 and 90 on indicator 12 give sum 170 and count 2.
            Query q = s.getNamedQuery(NamedQuery.CALPAPERSCORE);
            q.setParameter("paCfg", paCfgId, Hibernate.LONG);
            List origs = q.list();
            for (int i = 0; i < origs.size(); i++) {
                Object[] row = (Object[]) origs.get(i);
                String[] pairs = StringUtil.toNoEmptyItemArray((String) row[2], ";");
                for (int j = 0; pairs != null && j < pairs.length; j++) {
                    String[] pair = StringUtil.toNoEmptyItemArray(pairs[j], "=");
                    // Pairs that do not split into exactly two items are skipped and never enter
                    // the count, so they do not lower the average.
                    if (pair == null || pair.length != 2) {
                        continue;
                    }
                    List key = new ArrayList();
                    key.add(row[0]);
                    key.add(row[1]);
                    key.add(Long.valueOf(pair[0]));
                    // The key is a List so equals and hashCode compare all three components; the
                    // long[] holds {sum, count}.
                    long[] sum = (long[]) sums.get(key);
                    if (sum == null) {
                        sum = new long[2];
                        sums.put(key, sum);
                    }
                    sum[0] += Long.parseLong(pair[1]);
                    sum[1]++;
                }
            }
            Iterator it = sums.keySet().iterator();
            while (it.hasNext()) {
                List key = (List) it.next();
                long[] sum = (long[]) sums.get(key);
                TempPscore tps = new TempPscore();
                tps.setPaCfg(paCfgId);
                tps.setEmployee((String) key.get(0));
                tps.setAssGrp((Long) key.get(1));
                tps.setIndicator((Long) key.get(2));
                tps.setScoreSum(new Long(sum[0]));
                tps.setPrsnCount(new Long(sum[1]));
                s.save(tps);
            }
            // The flush writes the TempPscore rows so the following named query, which reads
            // stored rows, can see them.
            s.flush();

            // 2. 按评分组权重加权得到指标得分
            Map weighted = new LinkedHashMap(); // [employee, indicator] -> double[]{Σ avg*scale, Σ scale}
            // Group scales are cached by group id; a null group id or a group without a scale
            // counts with weight 1.
            Map grpScales = new HashMap();
            q = s.getNamedQuery(NamedQuery.CALINDSCORE);
            q.setParameter("paCfg", paCfgId, Hibernate.LONG);
            List tpss = q.list();
            for (int i = 0; i < tpss.size(); i++) {
                Object[] row = (Object[]) tpss.get(i);
                // Rows are read as [employee, indicator, grading group, score sum, headcount];
                // each group average is weighted by its scale and the total divided by the sum of
                // scales, so group A (avg 85, scale 0.6) and group B (avg 70, scale 0.4) give (51
                // + 28) / 1.0 = 79, still at ten times the point value.
                Long grpId = (Long) row[2];
                Double scale = (Double) grpScales.get(grpId);
                if (scale == null) {
                    AssGrp grp = grpId == null ? null : (AssGrp) first(find(s, "from AssGrp g where g.id = ?", grpId, Hibernate.LONG));
                    scale = new Double(grp == null || grp.getScale() == null ? 1d : grp.getScale().doubleValue());
                    grpScales.put(grpId, scale);
                }
                List key = new ArrayList();
                key.add(row[0]);
                key.add(row[1]);
                double[] w = (double[]) weighted.get(key);
                if (w == null) {
                    w = new double[2];
                    weighted.put(key, w);
                }
                double avg = ((Long) row[3]).doubleValue() / ((Long) row[4]).doubleValue();
                w[0] += avg * scale.doubleValue();
                w[1] += scale.doubleValue();
            }
            // Indexing Score2 rows by employee avoids a query per indicator; an employee missing
            // here still gets indicator rows, with dept and post read from the Employee, but no
            // paper score.
            Map scoreRows = new HashMap(); // employee -> Score2
            List rows = find(s, "from Score2 c where c.paCfg = ?", paCfgId, Hibernate.LONG);
            for (int i = 0; i < rows.size(); i++) {
                scoreRows.put(((Score2) rows.get(i)).getEmployee(), rows.get(i));
            }
            Map paperScores = new LinkedHashMap(); // employee -> Σ 指标得分（分*10）
            it = weighted.keySet().iterator();
            while (it.hasNext()) {
                List key = (List) it.next();
                double[] w = (double[]) weighted.get(key);
                // A total scale of zero gives 0 instead of dividing by zero.
                double indScore = w[1] == 0 ? 0 : w[0] / w[1];
                String empCode = (String) key.get(0);
                Score2 score = (Score2) scoreRows.get(empCode);
                IndScore2 is = new IndScore2();
                is.setPaCfg(paCfgId);
                is.setEmployee(empCode);
                if (score != null) {
                    is.setDept(score.getDept());
                    is.setPost(score.getPost());
                } else {
                    Employee emp = (Employee) s.load(Employee.class, empCode);
                    is.setDept(emp.getDept().getId());
                    is.setPost(emp.getPost().getId());
                }
                is.setIndicator((Long) key.get(1));
                is.setScore(round2(indScore));
                s.save(is);
                Double total = (Double) paperScores.get(empCode);
                // The unrounded indicator score is summed, so the paper score carries no rounding
                // from the per-indicator values.
                paperScores.put(empCode, new Double((total == null ? 0d : total.doubleValue()) + indScore));
            }
            it = paperScores.keySet().iterator();
            while (it.hasNext()) {
                String empCode = (String) it.next();
                Score2 score = (Score2) scoreRows.get(empCode);
                if (score == null) {
                    continue;
                }
                // Dividing by 10 converts back to points: indicators at 79 and 60 sum to 139 and
                // give a paper score of 13.9; the same value goes into the paper, original and
                // modified fields.
                Float paperScore = round2(((Double) paperScores.get(empCode)).doubleValue() / 10);
                score.setPaperScore(paperScore);
                score.setOrgPaperScore(paperScore);
                score.setModPaperScore(paperScore);
                s.update(score);
            }
            // The second flush makes the new IndScore2 rows and paper scores visible to the named
            // queries that copy originals and compute averages.
            s.flush();

            // 3. 调整前的指标得分
            q = s.getNamedQuery(NamedQuery.COPYINSTOORINS);
            // OrigIndScore2 is a snapshot of IndScore2 taken right after calculation;
            // adjustIndScore later changes IndScore2 only, so finalPaperScore can show both.
            q.setParameter("paCfg", paCfgId, Hibernate.LONG);
            List ins = q.list();
            for (int i = 0; i < ins.size(); i++) {
                IndScore2 is = (IndScore2) ins.get(i);
                OrigIndScore2 oi = new OrigIndScore2();
                oi.setPaCfg(is.getPaCfg());
                oi.setEmployee(is.getEmployee());
                oi.setDept(is.getDept());
                oi.setPost(is.getPost());
                oi.setIndicator(is.getIndicator());
                oi.setScore(is.getScore());
                s.save(oi);
            }

            // 4. 部门指标平均分与部门平均分
            q = s.getNamedQuery(NamedQuery.CALINSDEPTAVGSCORE);
            q.setParameter("paCfg", paCfgId, Hibernate.LONG);
            List avgs = q.list();
            // Rows are read as [dept, indicator, average]; the average keeps the ten-times scale
            // and is only rounded to two decimals.
            for (int i = 0; i < avgs.size(); i++) {
                Object[] row = (Object[]) avgs.get(i);
                IndScoreAvg avg = new IndScoreAvg();
                avg.setPaCfg(paCfgId);
                avg.setDept((String) row[0]);
                avg.setIndicator((Long) row[1]);
                avg.setAvgScore(round2(((Number) row[2]).doubleValue()));
                s.save(avg);
            }
            // Rows are read as [dept, average]; the department's own paper score is taken from the
            // Score2 row whose employee code equals the department code, and stays null if there
            // is none.
            q = s.getNamedQuery(NamedQuery.AVGMONTHSCORE);
            q.setParameter("paCfg", paCfgId, Hibernate.LONG);
            List deptAvgs = q.list();
            for (int i = 0; i < deptAvgs.size(); i++) {
                Object[] row = (Object[]) deptAvgs.get(i);
                AvgScore avg = new AvgScore();
                avg.setPaCfg(paCfgId);
                avg.setDept((String) row[0]);
                avg.setAvgScore(round2(((Number) row[1]).doubleValue()));
                Score2 deptScore = findScore2(s, paCfgId, (String) row[0]);
                avg.setDeptAvgScore(deptScore == null ? null : deptScore.getPaperScore());
                s.save(avg);
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("计算考核表得分出错", ex);
        } finally {
            closeSession();
        }
    }

    /** 清除考核表得分的计算结果（PaBackImp.backScoreed2Assessed 也用它） */
    static void clearPaperScore(Session s, Long paCfgId) throws HibernateException {
        // Deletes by entity name through HQL, so each name must match a mapped class name exactly.
        String[] entities = { "TempPscore", "IndScore2", "OrigIndScore2", "IndScoreAvg", "AvgScore" };
        for (int i = 0; i < entities.length; i++) {
            s.delete(new StringBuffer("from ").append(entities[i]).append(" x where x.paCfg = ?").toString(),
                    paCfgId, Hibernate.LONG);
        }
        // Only the three paper-score fields are cleared; composite scores, increments, hand-in
        // scores and grades remain until calScoreAndGrade runs again.
        List scores = find(s, "from Score2 c where c.paCfg = ?", paCfgId, Hibernate.LONG);
        for (int i = 0; i < scores.size(); i++) {
            Score2 score = (Score2) scores.get(i);
            score.setPaperScore(null);
            score.setOrgPaperScore(null);
            score.setModPaperScore(null);
            s.update(score);
        }
    }

    /**
     * First match only; genAssessor creates a Score2 row per active employee of each scope.
     */
    static Score2 findScore2(Session s, Long paCfgId, String empCode) throws HibernateException {
        return (Score2) first(find(s, "from Score2 c where c.paCfg = ? and c.employee = ?",
                new Object[] { paCfgId, empCode }, new Type[] { Hibernate.LONG, Hibernate.STRING }));
    }

    /* ------------------------------------------------------------------ 综合分与等级 */

    /**
     * 按被考人部门岗位的考核配置所用计算模板（CalTemplate.expression，变量 PaperScore=调整后的
     * 考核表得分、HandinScore=手工录入分（无则取量化指标得分之和）、DeptScore=所在部门的综合分）
     * 计算综合分，再按等级组（百分比排名或分数段）评定等级；部门行（岗位 "0000"）先算。
     * 公式所需的值缺少时：isRecal 为 false 则不作任何修改，抛出带 errorCode
     * calScoreAndGrade.missingHandinScoreOrDeptScore 的异常；为 true 则跳过这些雇员。
     * 已有的调整量（increment）保留在 modScore 中。最后异步生成专家建议（MyTask）。
     */
    public void calScoreAndGrade(Long paCfgId, boolean isRecal) throws JPASException {
        // All composite scores and grades are written in one transaction, so a missing-value
        // failure or formula error leaves every row as it was.
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            List scores = find(s, "from Score2 c where c.paCfg = ?", paCfgId, Hibernate.LONG);
            // Department rows move to the front because employees' formulas may read their
            // department's composite score; Collections.sort is stable, so the order among the
            // rest is kept.
            Collections.sort(scores, new Comparator() {
                public int compare(Object o1, Object o2) {
                    boolean d1 = JPASConstant.POSTID_OF_DEPT.equals(((Score2) o1).getPost());
                    boolean d2 = JPASConstant.POSTID_OF_DEPT.equals(((Score2) o2).getPost());
                    return d1 == d2 ? 0 : (d1 ? -1 : 1);
                }
            });
            Map deptScores = new HashMap();
            Map expressions = new HashMap();
            StringBuffer missing = new StringBuffer();
            for (int i = 0; i < scores.size(); i++) {
                Score2 score = (Score2) scores.get(i);
                String key = score.getDept() + JPASConstant.JPAS_DEPTPOST_SPLIT + score.getPost();
                String expression = (String) expressions.get(key);
                // Formulas are cached by dept-post; with no configuration or template the formula
                // is just the paper-score variable, so the composite equals the paper score.
                if (expression == null) {
                    AssCfg cfg = findAssCfg(s, paCfgId, score.getDept(), score.getPost());
                    expression = JPASConstant.TEMPLATE_PARAM_PAPERSCORE;
                    if (cfg != null && cfg.getCalTemplate() != null) {
                        CalTemplate ct = (CalTemplate) s.load(CalTemplate.class, cfg.getCalTemplate());
                        expression = ct.getExpression();
                    }
                    expressions.put(key, expression);
                }
                Map values = new HashMap();
                values.put(JPASConstant.TEMPLATE_PARAM_PAPERSCORE,
                        score.getModPaperScore() != null ? score.getModPaperScore() : score.getPaperScore());
                // An entered hand-in score wins; otherwise the sum of the employee's metrical
                // indicator scores is used, and with no metrical rows the sum is null so the value
                // stays missing.
                Float handin = score.getHandinScore();
                if (handin == null) {
                    List sum = find(s, "select sum(m.score) from MetricalIndScore m where m.paCfg = ? and m.employee.id = ?",
                            new Object[] { paCfgId, score.getEmployee() }, new Type[] { Hibernate.LONG, Hibernate.STRING });
                    Object v = first(sum);
                    if (v != null) {
                        handin = new Float(((Number) v).floatValue());
                    }
                }
                values.put(JPASConstant.TEMPLATE_PARAM_HANDINSCORE, handin);
                // The department score is the modified composite of the department row computed
                // earlier in this loop; if that row was itself skipped for missing values,
                // formulas using it for that department are skipped too.
                values.put(JPASConstant.TEMPLATE_PARAM_DEPTSCORE, deptScores.get(score.getDept()));
                Double result = evaluate(expression, values);
                // A null result means a variable had no value; the row keeps whatever score it had
                // before and its employee id joins the missing list.
                if (result == null) {
                    if (missing.length() > 0) {
                        missing.append("、");
                    }
                    missing.append(score.getEmployee());
                    continue;
                }
                // The increment from earlier adjustments is reapplied: a new composite of 80 with
                // an increment of 3 gives modScore 83.
                score.setScore(round2(result.doubleValue()));
                float increment = score.getIncrement() == null ? 0f : score.getIncrement().floatValue();
                score.setModScore(round2(result.doubleValue() + increment));
                if (JPASConstant.POSTID_OF_DEPT.equals(score.getPost())) {
                    deptScores.put(score.getDept(), score.getModScore());
                }
            }
            // Without isRecal the whole run is abandoned; tx is set to null after the rollback so
            // the JPASException catch does not roll back a second time.
            if (missing.length() > 0 && !isRecal) {
                rollback(tx);
                tx = null;
                throw new JPASException(missing.append("缺少计算综合分所需的分数").toString(),
                        "calScoreAndGrade.missingHandinScoreOrDeptScore");
            }
            // Grades are set from the original composite and then from the modified one; rows
            // skipped for missing values still take part with their earlier scores if they have
            // any.
            gradeScores(s, paCfgId, scores, true);
            gradeScores(s, paCfgId, scores, false);
            for (int i = 0; i < scores.size(); i++) {
                s.update(scores.get(i));
            }
            tx.commit();
        } catch (JPASException ex) {
            rollback(tx);
            throw ex;
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("计算综合分出错", ex);
        } finally {
            closeSession();
        }
        // 异步生成专家建议
        new Thread(new MyTask(paCfgId)).start();
    }

    /** 计算公式；公式用到的变量没有值时返回 null */
    private static Double evaluate(String expression, Map values) throws JPASException {
        // Parses the expression once to learn which variables it uses, binds each from the map,
        // and parses again so the bound values are used; allowUndeclared lets the first parse
        // accept unknown names.
        JEP jep = new JEP();
        jep.setAllowUndeclared(true);
        jep.parseExpression(expression);
        if (jep.hasError()) {
            throw new JPASException(new StringBuffer("计算模板公式有误：").append(expression).toString(),
                    "calScoreAndGrade.error");
        }
        // Iterating a copy keeps addVariable, which writes into the same table, from disturbing
        // the iteration; any variable without a number in the map ends evaluation with null.
        Iterator names = new ArrayList(jep.getSymbolTable().keySet()).iterator();
        while (names.hasNext()) {
            String name = (String) names.next();
            Number value = (Number) values.get(name);
            if (value == null) {
                return null;
            }
            jep.addVariable(name, value.doubleValue());
        }
        // For a formula of 0.7 times the paper score plus 0.3 times the hand-in score, 80 and 90
        // give 83; a NaN result or evaluation error is treated like a missing value rather than a
        // formula error.
        jep.parseExpression(expression);
        double result = jep.getValue();
        if (jep.hasError() || Double.isNaN(result)) {
            return null;
        }
        return new Double(result);
    }

    /**
     * 按本考核的等级组评定等级：original 为 true 时按 score 评 grade，否则按 modScore 评 modGrade。
     * 百分比型按分数从高到低的名次（PerGrade），分数型按最低分（ScoreGrade）。
     */
    private static void gradeScores(Session s, Long paCfgId, List scores, final boolean original)
            throws HibernateException {
        // Runs over every grade group of the appraisal; a group without a grade is skipped, and a
        // row belonging to several groups ends with the grade of the last one processed.
        List grps = find(s, "from GradeGrp g where g.paCfg.id = ?", paCfgId, Hibernate.LONG);
        for (int i = 0; i < grps.size(); i++) {
            GradeGrp grp = (GradeGrp) grps.get(i);
            Grade grade = grp.getGrade();
            if (grade == null) {
                continue;
            }
            // Membership is by dept-post key; rows with no value in the chosen field are left out,
            // so they neither get a grade nor take a rank.
            Set dps = new HashSet();
            Iterator it = grp.getGradeGrpDPSet().iterator();
            while (it.hasNext()) {
                GradeGrpDP dp = (GradeGrpDP) it.next();
                dps.add(dp.getDept() + JPASConstant.JPAS_DEPTPOST_SPLIT + dp.getPost());
            }
            List members = new ArrayList();
            for (int j = 0; j < scores.size(); j++) {
                Score2 score = (Score2) scores.get(j);
                Float value = original ? score.getScore() : score.getModScore();
                if (value != null && dps.contains(score.getDept() + JPASConstant.JPAS_DEPTPOST_SPLIT + score.getPost())) {
                    members.add(score);
                }
            }
            // Percentage grading ranks members from highest to lowest; equal values get
            // consecutive ranks in their existing order, so two rows tied at 90 get ranks 1 and 2.
            if (JPASConstant.GRADE_TYPE_PERCENT.equals(grade.getType())) {
                Collections.sort(members, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        Float f1 = original ? ((Score2) o1).getScore() : ((Score2) o1).getModScore();
                        Float f2 = original ? ((Score2) o2).getScore() : ((Score2) o2).getModScore();
                        return f2.compareTo(f1);
                    }
                });
                // PerGrade is sized with the member count before it is asked for the grade of each
                // one-based rank.
                PerGrade perGrade = new PerGrade(grade);
                perGrade.init(members.size());
                for (int j = 0; j < members.size(); j++) {
                    setGrade((Score2) members.get(j), perGrade.getGradeOfNo(j + 1), original);
                }
            } else {
                // Score grading looks up each value on its own, independent of the other members.
                ScoreGrade scoreGrade = new ScoreGrade(grade);
                for (int j = 0; j < members.size(); j++) {
                    Score2 score = (Score2) members.get(j);
                    setGrade(score, scoreGrade.getGradeOfScore(original ? score.getScore() : score.getModScore()), original);
                }
            }
        }
    }

    /**
     * A null grade is stored as an empty string, matching the empty grades genAssessor writes.
     */
    private static void setGrade(Score2 score, String grade, boolean original) {
        if (grade == null) {
            grade = "";
        }
        if (original) {
            score.setGrade(grade);
        } else {
            score.setModGrade(grade);
        }
    }

    /* ------------------------------------------------------------------ 分数调整 */

    /** 把雇员的综合分调整为 score（modScore），调整量为与原综合分之差，并重评调整后的等级 */
    public void adjustScore(Long paCfgId, String empCode, Float score, String handinDetail) throws JPASException {
        // Sets an absolute target: base 82 and score 85 give increment 3 and modScore 85.
        adjust(paCfgId, empCode, score, handinDetail, false);
    }

    /** 在雇员的原综合分上加上 score（调整量，可为负），并重评调整后的等级 */
    public void adjustScoreByIncrease(Long paCfgId, String empCode, Float score, String handinDetail)
            throws JPASException {
        // Adds a delta: base 82 and score -2 give increment -2 and modScore 80.
        adjust(paCfgId, empCode, score, handinDetail, true);
    }

    private void adjust(Long paCfgId, String empCode, Float value, String reason, boolean byIncrease)
            throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            Score2 score = findScore2(s, paCfgId, empCode);
            if (score == null || score.getScore() == null) {
                throw new JPASException(new StringBuffer(empCode).append("还没有综合分，不能调整").toString(),
                        "adjustScore.error");
            }
            // Both modes start from the unadjusted composite score, so a new adjustment replaces
            // the previous increment rather than adding to it.
            float base = score.getScore().floatValue();
            float increment = byIncrease ? value.floatValue() : value.floatValue() - base;
            score.setIncrement(round2(increment));
            score.setModScore(round2(base + increment));
            score.setModReason(reason);
            s.update(score);
            // Only modified grades are recomputed, for every row of the appraisal, because a
            // percentage rank can shift for others; original grades stay as they were.
            regrade(s, paCfgId);
            tx.commit();
        } catch (JPASException ex) {
            rollback(tx);
            throw ex;
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("调整分数出错", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * The flush writes pending updates first so the re-read rows carry the adjusted scores before
     * grading.
     */
    private static void regrade(Session s, Long paCfgId) throws HibernateException {
        s.flush();
        List scores = find(s, "from Score2 c where c.paCfg = ?", paCfgId, Hibernate.LONG);
        gradeScores(s, paCfgId, scores, false);
        for (int i = 0; i < scores.size(); i++) {
            s.update(scores.get(i));
        }
    }

    /**
     * 批量调整：所选成绩行（JPAS_SCOR 的编号）的调整后综合分改为原综合分乘以调整比例 d，
     * 调整原因为 ds，并重评调整后的等级。
     */
    public void batchAdjustScore(Long paCfgId, String[] s, Double d, String ds) throws JPASException {
        Session session = null;
        Transaction tx = null;
        try {
            session = openSession();
            tx = session.beginTransaction();
            // Each id string is trimmed and parsed as a Long; rows of another appraisal or without
            // a composite score are skipped silently.
            for (int i = 0; s != null && i < s.length; i++) {
                Score2 score = (Score2) session.load(Score2.class, Long.valueOf(s[i].trim()));
                if (!paCfgId.equals(score.getPaCfg()) || score.getScore() == null) {
                    continue;
                }
                double base = score.getScore().doubleValue();
                // The factor applies to the unadjusted score: base 80 with factor 1.05 gives
                // modScore 84 and increment 4, replacing any earlier increment.
                Float modScore = round2(base * d.doubleValue());
                score.setModScore(modScore);
                score.setIncrement(round2(modScore.doubleValue() - base));
                score.setModReason(ds);
                session.update(score);
            }
            regrade(session, paCfgId);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("批量调整分数出错", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * 调整雇员的主观指标得分：initMarkList 为 IndicatorScore（id 为指标编号，score 为分值）的列表，
     * 写入 JPAS_INS；score 为调整后的考核表得分（modPaperScore）。
     */
    public void adjustIndScore(PaCfg pacfg, Employee obj, Float score, List initMarkList) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // Each entry's id is the indicator id; the IndScore2 row is updated if present, or
            // created with the employee's dept and post.
            for (int i = 0; initMarkList != null && i < initMarkList.size(); i++) {
                IndicatorScore mark = (IndicatorScore) initMarkList.get(i);
                IndScore2 is = (IndScore2) first(find(s,
                        "from IndScore2 i where i.paCfg = ? and i.employee = ? and i.indicator = ?",
                        new Object[] { pacfg.getId(), obj.getId(), mark.getId() },
                        new Type[] { Hibernate.LONG, Hibernate.STRING, Hibernate.LONG }));
                if (is == null) {
                    is = new IndScore2();
                    is.setPaCfg(pacfg.getId());
                    is.setEmployee(obj.getId());
                    is.setDept(obj.getDept().getId());
                    is.setPost(obj.getPost().getId());
                    is.setIndicator(mark.getId());
                }
                // Input is in points and stored at ten times, so 8.5 becomes 85.0; OrigIndScore2
                // is left alone so the pre-adjustment value remains visible.
                is.setScore(mark.getScore() == null ? null : round2(mark.getScore().floatValue() * 10));
                s.saveOrUpdate(is);
            }
            // The given total becomes modPaperScore as passed, without being recomputed from the
            // indicator scores; paperScore and orgPaperScore keep the calculated value.
            Score2 score2 = findScore2(s, pacfg.getId(), obj.getId());
            if (score2 != null) {
                score2.setModPaperScore(score);
                s.update(score2);
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("调整指标分数出错", ex);
        } finally {
            closeSession();
        }
    }

    /* ------------------------------------------------------------------ 成绩查询与录入 */

    /** 实际参数为 (考核, 部门, 岗位)：该部门岗位（岗位为空时部门的全部岗位）的成绩行，按员工编号排序 */
    public List getScoreOf(Long paCfgId, String empCode, String deptCode) throws JPASException {
        try {
            Session s = openSession();
            // The first argument is compared with the department id and the third, when present,
            // with the post id; a null or empty third argument returns all posts of that
            // department.
            if (deptCode == null || deptCode.length() == 0) {
                return find(s, "from Score c where c.paCfg = ? and c.dept.id = ? order by c.employee.id",
                        new Object[] { paCfgId, empCode }, new Type[] { Hibernate.LONG, Hibernate.STRING });
            }
            return find(s, "from Score c where c.paCfg = ? and c.dept.id = ? and c.post.id = ? order by c.employee.id",
                    new Object[] { paCfgId, empCode, deptCode },
                    new Type[] { Hibernate.LONG, Hibernate.STRING, Hibernate.STRING });
        } catch (HibernateException ex) {
            throw dbError("查询成绩出错", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * Returns the first Score row of the employee in the appraisal, or null when there is none.
     */
    public Score getScoreOf(Long paCfgId, String empCode) throws JPASException {
        try {
            Session s = openSession();
            return (Score) first(find(s, "from Score c where c.paCfg = ? and c.employee.id = ?",
                    new Object[] { paCfgId, empCode }, new Type[] { Hibernate.LONG, Hibernate.STRING }));
        } catch (HibernateException ex) {
            throw dbError("查询成绩出错", ex);
        } finally {
            closeSession();
        }
    }

    /** handinScores 为 Score2（id、handinScore）的列表，更新这些成绩行的手工录入分 */
    public void saveHandinScore(List handinScores) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // Rows are looked up by id through the named query; ids that match nothing are
            // ignored, and only the hand-in score is copied from the input object.
            for (int i = 0; i < handinScores.size(); i++) {
                Score2 in = (Score2) handinScores.get(i);
                Query q = s.getNamedQuery(NamedQuery.SETHANDINSCORE);
                q.setParameter("id", in.getId(), Hibernate.LONG);
                Score2 score = (Score2) first(q.list());
                if (score != null) {
                    score.setHandinScore(in.getHandinScore());
                    s.update(score);
                }
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("保存手工录入分数出错", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * 从 Excel 文件导入手工录入分：第一张表，第一行为表头，以后每行 A 列为员工编号、B 列为分数。
     * @return 出错信息列表（空表示全部导入）
     */
    public List importHandinScore(Long paCfgId, String conStr) throws JPASException {
        // Row 0 is the header; error messages use one-based row numbers as shown in Excel, so data
        // row r is reported as row r+1.
        List errors = new ArrayList();
        HSSFSheet sheet = readSheet(conStr, 0);
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            for (int r = 1; r <= sheet.getLastRowNum(); r++) {
                HSSFRow row = sheet.getRow(r);
                // Missing rows and rows with no employee code in column A are skipped without an
                // error; a numeric code such as 1001 is read as "1001".
                String emp = row == null ? null : cellString(row.getCell((short) 0));
                if (emp == null) {
                    continue;
                }
                Double value = cellNumber(row.getCell((short) 1));
                Score2 score = findScore2(s, paCfgId, emp);
                // Valid rows are still committed when other rows fail, so a partial import is
                // possible and the returned list names the rejected rows.
                if (score == null || value == null) {
                    errors.add(new StringBuffer("第").append(r + 1).append("行：").append(emp)
                            .append(score == null ? "不是本考核的被考人" : "分数无效").toString());
                    continue;
                }
                score.setHandinScore(new Float(value.floatValue()));
                s.update(score);
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("导入手工录入分数出错", ex);
        } finally {
            closeSession();
        }
        return errors;
    }

    /**
     * 实际参数为 (paCfgId, 部门, 岗位, Excel 文件)：第一张表第一行 A 列起为表头，B 列起为定量考核表的
     * 指标编号；以后每行 A 列为员工编号、其后为各指标得分。替换这些员工这些指标原有的量化得分。
     * @return 出错信息列表
     */
    public List importMetricalScore(Long paCfgId, String conStr, String charset, String deptCode)
            throws JPASException {
        // Local names rebind the parameters by position so the rest of the method reads by
        // meaning.
        String dept = conStr, post = charset, file = deptCode;
        List errors = new ArrayList();
        HSSFSheet sheet = readSheet(file, 0);
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            HSSFRow head = sheet.getRow(0);
            List indicators = new ArrayList();
            // Headers from column B onward are read as numeric indicator ids; a header that is not
            // a number is kept as a null entry so later columns stay aligned, and its values are
            // ignored.
            for (short c = 1; head != null && c <= head.getLastCellNum(); c++) {
                Double id = cellNumber(head.getCell(c));
                indicators.add(id == null ? null : new Long(id.longValue()));
            }
            for (int r = 1; r <= sheet.getLastRowNum(); r++) {
                HSSFRow row = sheet.getRow(r);
                String emp = row == null ? null : cellString(row.getCell((short) 0));
                if (emp == null) {
                    continue;
                }
                // The employee must currently belong to the given dept and post; otherwise the row
                // is reported and skipped.
                Employee employee = (Employee) first(find(s, "from Employee e where e.id = ? and e.dept.id = ? and e.post.id = ?",
                        new Object[] { emp, dept, post }, new Type[] { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING }));
                if (employee == null) {
                    errors.add(new StringBuffer("第").append(r + 1).append("行：").append(emp).append("不在该部门岗位").toString());
                    continue;
                }
                // Empty or non-numeric cells are skipped, leaving any previous score for that
                // indicator in place.
                for (int c = 0; c < indicators.size(); c++) {
                    Long ind = (Long) indicators.get(c);
                    Double value = cellNumber(row.getCell((short) (c + 1)));
                    if (ind == null || value == null) {
                        continue;
                    }
                    MetricalIndScore ms = new MetricalIndScore();
                    ms.setPaCfg(paCfgId);
                    ms.setEmployee(employee);
                    ms.setDept(employee.getDept());
                    ms.setPost(employee.getPost());
                    ms.setIndicator(ind);
                    ms.setScore(new Float(value.floatValue()));
                    // Valid rows are committed even when other rows are reported, as in
                    // importHandinScore.
                    replaceMetricalScore(s, ms);
                }
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("导入量化分数出错", ex);
        } finally {
            closeSession();
        }
        return errors;
    }

    /**
     * Deleting the row with the same appraisal, employee and indicator before saving keeps one
     * score per key written through here.
     */
    private static void replaceMetricalScore(Session s, MetricalIndScore ms) throws HibernateException {
        s.delete("from MetricalIndScore m where m.paCfg = ? and m.employee.id = ? and m.indicator = ?",
                new Object[] { ms.getPaCfg(), ms.getEmployee().getId(), ms.getIndicator() },
                new Type[] { Hibernate.LONG, Hibernate.STRING, Hibernate.LONG });
        s.save(ms);
    }

    /** 实际参数为 (考核, 部门, 岗位, MetricalIndScore 列表)：保存量化指标得分，替换原有的同一得分；得分须为数字或空白 */
    public void saveMetricalScores(PaCfg paCfg, String ess, String deptCode, List list) throws JPASException {
        // All entries are checked before the session opens, so one NaN score rejects the whole
        // list with nothing written; a null score is allowed and saved as null.
        for (int i = 0; i < list.size(); i++) {
            MetricalIndScore ms = (MetricalIndScore) list.get(i);
            if (ms.getScore() != null && ms.getScore().isNaN()) {
                throw new JPASException(new StringBuffer(ms.getEmployee().getId()).append("的量化分数不是数字").toString(),
                        "handinScore.notNumber");
            }
        }
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            for (int i = 0; i < list.size(); i++) {
                MetricalIndScore ms = (MetricalIndScore) list.get(i);
                ms.setPaCfg(paCfg.getId());
                // Nulling the id makes each entry a new row after the delete in
                // replaceMetricalScore.
                ms.setId(null);
                replaceMetricalScore(s, ms);
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("保存量化分数出错", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * 实际参数为 (定量考核表, 考核, 部门, 岗位)：该部门岗位每个被考雇员一张试卷，填入已录入的量化得分。
     * @return List of PaperScore
     */
    public List fetchMetricalPaperScoresOf(Paper paper, Long paCfgId, String ess, String deptCode)
            throws JPASException {
        try {
            Session s = openSession();
            // Employees come from Score2 rows of the appraisal, so only those with a score row in
            // the dept-post appear, ordered by id, each with its own paper.
            List emps = find(s, "select e from Employee e, Score2 c where c.paCfg = ? and c.dept = ? and c.post = ? and c.employee = e.id order by e.id",
                    new Object[] { paCfgId, ess, deptCode }, new Type[] { Hibernate.LONG, Hibernate.STRING, Hibernate.STRING });
            Paper p = (Paper) s.load(Paper.class, paper.getId());
            List result = new ArrayList();
            for (int i = 0; i < emps.size(); i++) {
                Employee emp = (Employee) emps.get(i);
                PaperScore ps = new PaperScore(p);
                ps.setId(p.getId());
                ps.setEmployee(emp);
                List mins = find(s, "from MetricalIndScore m where m.paCfg = ? and m.employee.id = ?",
                        new Object[] { paCfgId, emp.getId() }, new Type[] { Hibernate.LONG, Hibernate.STRING });
                for (int j = 0; j < mins.size(); j++) {
                    MetricalIndScore ms = (MetricalIndScore) mins.get(j);
                    // Metrical scores are used as stored, without the ten-times factor of the
                    // subjective tables.
                    ps.setScore(ms.getIndicator(), ms.getScore());
                }
                ps.sortSortScores();
                result.add(ps);
            }
            return result;
        } catch (HibernateException ex) {
            throw dbError("查询量化分数出错", ex);
        } finally {
            closeSession();
        }
    }

    /** 配置了定量考核表却还没有录入量化指标得分的考核范围 */
    public List scopesWithoutMins(Long paCfgId) throws JPASException {
        try {
            Session s = openSession();
            // The named query is bound only to the appraisal id; its result rows are returned
            // unchanged.
            Query q = s.getNamedQuery(NamedQuery.DEPTPOSTWITHOUTMINS);
            q.setParameter("paCfg", paCfgId, Hibernate.LONG);
            return q.list();
        } catch (HibernateException ex) {
            throw dbError("查询未录入量化分数的范围出错", ex);
        } finally {
            closeSession();
        }
    }

    /* ------------------------------------------------------------------ 考核时间 */

    public void setPaPeriods(List paPeriods) throws JPASException {
        // All periods are saved or updated in one transaction through PeriodDAO, which receives
        // the open session.
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            for (int i = 0; i < paPeriods.size(); i++) {
                PeriodDAO.getInstance().saveOrUpdate((Period) paPeriods.get(i), s);
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("保存考核时间出错", ex);
        } finally {
            closeSession();
        }
    }

    public List findPeriodOfPa(Long paCfgId) throws JPASException {
        try {
            Session s = openSession();
            // Periods are matched through the appraisal association's id and ordered by department
            // id.
            return find(s, "from Period p where p.paCfg.id = ? order by p.dept.id", paCfgId, Hibernate.LONG);
        } catch (HibernateException ex) {
            throw dbError("查询考核时间出错", ex);
        } finally {
            closeSession();
        }
    }

    /** 本考核的考核人所在的部门 */
    public List findDeptOfAssessor(Long paCfgId) throws JPASException {
        try {
            Session s = openSession();
            // distinct keeps one department per result even when many assessors work there.
            return find(s, "select distinct d from Dept d, Employee e, Assessor a where a.paCfg = ? and a.employee = e.id and e.dept.id = d.id",
                    paCfgId, Hibernate.LONG);
        } catch (HibernateException ex) {
            throw dbError("查询考核人部门出错", ex);
        } finally {
            closeSession();
        }
    }

    /* ------------------------------------------------------------------ 用户与考核 */

    /**
     * 设置用户在该考核中的身份：isAssessor 为是尚未提交评分的考核人；isAssessed 为在被考范围内
     * （有成绩行或其部门岗位在考核范围中）。
     */
    public void updateEmployeeStatusOfPa(PaCfg paCfg, Employee ess) throws JPASException {
        // Both flags are set on the passed Employee object and nothing is returned; null inputs
        // leave the object unchanged.
        if (paCfg == null || ess == null) {
            return;
        }
        try {
            Session s = openSession();
            Assessor assessor = findAssessor(s, paCfg.getId(), ess.getId());
            // An assessor who has submitted is no longer flagged as an assessor.
            ess.setIsAssessor(assessor != null && !JPASConstant.JPAS_SUBMIT.equals(assessor.getSubmit()));
            boolean assessed = findScore2(s, paCfg.getId(), ess.getId()) != null;
            // Without a Score2 row, a scope on the user's dept-post still counts, which covers the
            // time before genAssessor has created score rows.
            if (!assessed && ess.getDept() != null && ess.getPost() != null) {
                assessed = !find(s, "from Scope sc where sc.paCfg = ? and sc.dept.id = ? and sc.post.id = ?",
                        new Object[] { paCfg.getId(), ess.getDept().getId(), ess.getPost().getId() },
                        new Type[] { Hibernate.LONG, Hibernate.STRING, Hibernate.STRING }).isEmpty();
            }
            ess.setIsAssessed(assessed);
        } catch (HibernateException ex) {
            throw dbError("查询用户考核身份出错", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * 用户可见的考核（不含模板考核）：企业管理员和企业领导看到全部；部门管理员看到自己创建的及
     * 考核范围含本部门的；其他用户看到已启动（工作总结及以后）且自己是考核人或被考人的。
     */
    public List findVisiblePa(Employee user) throws JPASException {
        try {
            Session s = openSession();
            // The template appraisal is excluded by id in every branch.
            Long template = new Long(PaCfg.TEMPLATE_PACFG);
            int level = user.getLevel() == null ? Role.NORMAL_USER : user.getLevel().intValue();
            if (level == Role.CORP_MANAGER || level == Role.CORP_LEADER) {
                return find(s, "from PaCfg p where p.id <> ? order by p.id", template, Hibernate.LONG);
            }
            // Results are merged by appraisal id in first-seen order, so an appraisal found by two
            // queries appears once; a missing dept or post is replaced by an empty code rather
            // than bound as null.
            Map visible = new LinkedHashMap();
            String dept = user.getDept() == null ? "" : user.getDept().getId();
            String post = user.getPost() == null ? "" : user.getPost().getId();
            if (level == Role.DEPT_MANAGER) {
                addPaCfgs(visible, find(s, "from PaCfg p where p.id <> ? and p.creator = ? order by p.id",
                        new Object[] { template, user.getId() }, new Type[] { Hibernate.LONG, Hibernate.STRING }));
                addPaCfgs(visible, find(s, "select distinct p from PaCfg p, Scope sc where sc.paCfg = p.id and p.id <> ? and sc.dept.id = ?",
                        new Object[] { template, dept }, new Type[] { Hibernate.LONG, Hibernate.STRING }));
            } else {
                // Ordinary users only see appraisals whose status code is at or past the
                // work-report stage, by numeric comparison.
                Long started = new Long(PaCfg.STATUS_WORKREPORTING);
                addPaCfgs(visible, find(s, "select distinct p from PaCfg p, Assessor a where a.paCfg = p.id and p.id <> ? and a.employee = ? and p.status >= ?",
                        new Object[] { template, user.getId(), started }, new Type[] { Hibernate.LONG, Hibernate.STRING, Hibernate.LONG }));
                addPaCfgs(visible, find(s, "select distinct p from PaCfg p, Scope sc where sc.paCfg = p.id and p.id <> ? and sc.dept.id = ? and sc.post.id = ? and p.status >= ?",
                        new Object[] { template, dept, post, started },
                        new Type[] { Hibernate.LONG, Hibernate.STRING, Hibernate.STRING, Hibernate.LONG }));
            }
            return new ArrayList(visible.values());
        } catch (HibernateException ex) {
            throw dbError("查询可见考核出错", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * Keeps the first PaCfg seen for each id; later duplicates are dropped.
     */
    private static void addPaCfgs(Map visible, List paCfgs) {
        for (int i = 0; i < paCfgs.size(); i++) {
            PaCfg p = (PaCfg) paCfgs.get(i);
            if (!visible.containsKey(p.getId())) {
                visible.put(p.getId(), p);
            }
        }
    }

    /** 雇员作为被考人参加过的考核 */
    public List getJoinedPa(String ces) throws JPASException {
        try {
            Session s = openSession();
            // Only appraisals where the employee has a Score2 row count as joined, ordered by id.
            return find(s, "select distinct p from PaCfg p, Score2 c where c.paCfg = p.id and c.employee = ? order by p.id",
                    ces, Hibernate.STRING);
        } catch (HibernateException ex) {
            throw dbError("查询参加的考核出错", ex);
        } finally {
            closeSession();
        }
    }

    /* ------------------------------------------------------------------ 反馈单 */

    /** 把雇员在该考核中的反馈单（Excel 工作簿，FKDXlsBuilder）写到 out */
    public void genFKD(OutputStream out, Long paCfgId, String ess) throws JPASException {
        // The session is closed before the workbook is written, so writing to out involves no
        // database work.
        HSSFWorkbook workbook = null;
        try {
            Session s = openSession();
            PaCfg paCfg = (PaCfg) s.load(PaCfg.class, paCfgId);
            Employee emp = (Employee) s.load(Employee.class, ess);
            PaperScore paperScore = finalPaperScore(s, paCfgId, ess);
            // 指标编号 -> {指标编号, 部门平均分, 全企业平均分}
            Map indScoreMap = new HashMap();
            Query q = s.getNamedQuery(NamedQuery.CALINSAVGSCORE);
            q.setParameter("paCfg", paCfgId, Hibernate.LONG);
            List corpAvgs = q.list();
            // Company-wide averages are read as [indicator, average*10] and scaled to points; the
            // department slot starts with the company value, so an indicator without a department
            // average shows the company figure in both.
            for (int i = 0; i < corpAvgs.size(); i++) {
                Object[] row = (Object[]) corpAvgs.get(i);
                Float corpAvg = new Float(((Number) row[1]).floatValue() / 10);
                indScoreMap.put(row[0], new Object[] { row[0], corpAvg, corpAvg });
            }
            List deptAvgs = find(s, "from IndScoreAvg a where a.paCfg = ? and a.dept = ?",
                    new Object[] { paCfgId, emp.getDept().getId() }, new Type[] { Hibernate.LONG, Hibernate.STRING });
            // Department averages replace the middle slot; a department average for an indicator
            // with no company-wide row is ignored.
            for (int i = 0; i < deptAvgs.size(); i++) {
                IndScoreAvg avg = (IndScoreAvg) deptAvgs.get(i);
                Object[] values = (Object[]) indScoreMap.get(avg.getIndicator());
                if (values != null) {
                    values[1] = new Float(avg.getAvgScore().floatValue() / 10);
                }
            }
            PaperScore mPaperScore = null;
            AssCfg cfg = findAssCfg(s, paCfgId, emp.getDept().getId(), emp.getPost().getId());
            // The metrical paper is filled only when the employee's configuration names one;
            // otherwise null goes to the builder.
            if (cfg != null && cfg.getMetricalPaper() != null) {
                mPaperScore = paperScoreOf(s, cfg.getMetricalPaper());
                List mins = find(s, "from MetricalIndScore m where m.paCfg = ? and m.employee.id = ?",
                        new Object[] { paCfgId, ess }, new Type[] { Hibernate.LONG, Hibernate.STRING });
                for (int i = 0; i < mins.size(); i++) {
                    MetricalIndScore ms = (MetricalIndScore) mins.get(i);
                    mPaperScore.setScore(ms.getIndicator(), ms.getScore());
                }
            }
            // When the employee has no score row an empty Score2 is passed, so the builder never
            // receives null for it.
            Score2 score2 = findScore2(s, paCfgId, ess);
            if (score2 == null) {
                score2 = new Score2();
            }
            List adviceList = find(s, "from Advice a where a.paCfg = ? and a.employee = ? order by a.id",
                    new Object[] { paCfgId, ess }, new Type[] { Hibernate.LONG, Hibernate.STRING });
            workbook = new FKDXlsBuilder().createWorkBook(paCfg, emp, paperScore, indScoreMap, mPaperScore, score2, adviceList);
        } catch (HibernateException ex) {
            throw dbError("生成反馈单出错", ex);
        } finally {
            closeSession();
        }
        // An IOException on output is reported through dbError, so it is logged and wrapped the
        // same way as a database error.
        try {
            workbook.write(out);
        } catch (IOException ex) {
            throw dbError("输出反馈单出错", ex);
        }
    }

    /* ------------------------------------------------------------------ 自评 */

    /** 雇员自评用的试卷：其部门岗位的定性考核表，填入已保存的自评分 */
    public PaperScore getPaperScoreOfEmployeeForSelf(Long paCfgId, String ess) throws JPASException {
        // Uses the same subjective paper as the assessors' papers, but without any grading-group
        // filter.
        try {
            Session s = openSession();
            Employee emp = (Employee) s.load(Employee.class, ess);
            AssCfg cfg = findAssCfg(s, paCfgId, emp.getDept().getId(), emp.getPost().getId());
            PaperScore ps = paperScoreOf(s, cfg == null ? null : cfg.getSubjectivePaper());
            ps.setEmployee(emp);
            Query q = s.getNamedQuery(NamedQuery.SETSELFSCORE);
            q.setParameter("paCfg", paCfgId, Hibernate.LONG);
            q.setParameter("employee", ess, Hibernate.STRING);
            List selfs = q.list();
            for (int i = 0; i < selfs.size(); i++) {
                Object[] row = (Object[]) selfs.get(i);
                // Rows are read as [indicator, score*10]; a null score stays null instead of
                // becoming 0.
                Float score = (Float) row[1];
                ps.setScore((Long) row[0], score == null ? null : new Float(score.floatValue() / 10));
            }
            ps.sortSortScores();
            return ps;
        } catch (HibernateException ex) {
            throw dbError("查询自评试卷出错", ex);
        } finally {
            closeSession();
        }
    }

    /** 以 list（IndScoreSelf，分*10）替换雇员在该考核中的自评分 */
    public void saveTempOrigPScoreSelf(List list, String ess, Long paCfgId) throws JPASException {
        // Replaces all self-scores for the employee in one transaction; a null or empty list just
        // clears them.
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            s.delete("from IndScoreSelf x where x.paCfg = ? and x.employee = ?",
                    new Object[] { paCfgId, ess }, new Type[] { Hibernate.LONG, Hibernate.STRING });
            for (int i = 0; list != null && i < list.size(); i++) {
                IndScoreSelf self = (IndScoreSelf) list.get(i);
                // Each entry is forced onto this employee and appraisal with a fresh id, whatever
                // it carried before.
                self.setId(null);
                self.setPaCfg(paCfgId);
                self.setEmployee(ess);
                s.save(self);
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("保存自评分出错", ex);
        } finally {
            closeSession();
        }
    }

    /* ------------------------------------------------------------------ 扣分原因 */

    /** map 的值为 MinusReason（同一对象可出现在多个键下），每个只保存一次 */
    public void saveMinusReason(Map map) throws JPASException {
        // Duplicates are detected by reference, not equals, because the same object may sit under
        // several keys; distinct but equal objects are all saved.
        List reasons = new ArrayList();
        Iterator it = map.values().iterator();
        while (it.hasNext()) {
            Object reason = it.next();
            boolean seen = false;
            for (int i = 0; i < reasons.size(); i++) {
                seen = seen || reasons.get(i) == reason;
            }
            if (!seen) {
                reasons.add(reason);
            }
        }
        saveMinusReasons(reasons);
    }

    public void saveMinusReason(MinusReason minusReason) throws JPASException {
        List reasons = new ArrayList();
        reasons.add(minusReason);
        saveMinusReasons(reasons);
    }

    private void saveMinusReasons(List reasons) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            for (int i = 0; i < reasons.size(); i++) {
                MinusReason reason = (MinusReason) reasons.get(i);
                // A missing deduction date is filled with the current time before saving.
                if (reason.getMinusDate() == null) {
                    reason.setMinusDate(new Date());
                }
                s.save(reason);
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("保存扣分原因出错", ex);
        } finally {
            closeSession();
        }
    }

    /** criteria 的键：employee（String）、paCfg（Long）、indicator（Long）、assesser（String），为空的不作条件 */
    public List queryMinusReason(Map criteria) throws JPASException {
        // Only non-empty criteria add a condition, and "1 = 1" lets each one start with "and";
        // values are bound as parameters and only the fixed key names enter the query text.
        String[] keys = { "employee", "paCfg", "indicator", "assesser" };
        Type[] keyTypes = { Hibernate.STRING, Hibernate.LONG, Hibernate.LONG, Hibernate.STRING };
        StringBuffer hql = new StringBuffer("from MinusReason m where 1 = 1");
        List values = new ArrayList();
        List types = new ArrayList();
        for (int i = 0; i < keys.length; i++) {
            Object value = criteria.get(keys[i]);
            if (value != null && value.toString().length() > 0) {
                hql.append(" and m.").append(keys[i]).append(" = ?");
                // Long criteria are parsed from their string form, so "12" and 12L both work; a
                // non-numeric value throws NumberFormatException before any session is opened.
                values.add(keyTypes[i] == Hibernate.LONG ? (Object) Long.valueOf(value.toString()) : value);
                types.add(keyTypes[i]);
            }
        }
        hql.append(" order by m.id");
        try {
            Session s = openSession();
            return find(s, hql.toString(), values.toArray(), (Type[]) types.toArray(new Type[types.size()]));
        } catch (HibernateException ex) {
            throw dbError("查询扣分原因出错", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * Deletes by id; an unknown id deletes nothing and the transaction still commits.
     */
    public void deleteMinusReason(Long minusReasonId) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            s.delete("from MinusReason m where m.id = ?", minusReasonId, Hibernate.LONG);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("删除扣分原因出错", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * 实际参数为 (考核, 考核人编号, 被考人编号)：考核人对被考人各指标的扣分合计。
     * @return List of Object[]{[0] 扣分合计, [1] 指标编号}
     */
    public List sumMinusReasonScore(Long paCfgId, String scopeId, String paperId) throws JPASException {
        try {
            Session s = openSession();
            // Grouped by indicator, so each row is one indicator's total deduction from that
            // assessor for that employee.
            return find(s, "select sum(m.score), m.indicator from MinusReason m where m.paCfg = ? and m.assesser = ? and m.employee = ? group by m.indicator",
                    new Object[] { paCfgId, scopeId, paperId }, new Type[] { Hibernate.LONG, Hibernate.STRING, Hibernate.STRING });
        } catch (HibernateException ex) {
            throw dbError("统计扣分出错", ex);
        } finally {
            closeSession();
        }
    }

    /* ------------------------------------------------------------------ 考核人 */

    /** 从考核人表中删除一名考核人（applyPropertyId 为考核人记录的编号） */
    public void deleteAssessor(Long applyPropertyId) throws JPASException {
        // Deletes only the Assessor row; drafts and submitted scores of that person remain.
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            s.delete("from Assessor a where a.id = ?", applyPropertyId, Hibernate.LONG);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("删除考核人出错", ex);
        } finally {
            closeSession();
        }
    }

    /** 考核中作为评分组出现的岗位 */
    public List queryPostFormPaCfg(PaCfg paCfg) throws JPASException {
        try {
            Session s = openSession();
            // Each post appears once, taken from the grading-group dept-posts of every
            // configuration in the appraisal.
            return find(s, "select distinct p from Post p, AssGrpDP dp where dp.post = p.id and dp.assGrp.assCfg.paCfg = ? order by p.id",
                    paCfg.getId(), Hibernate.LONG);
        } catch (HibernateException ex) {
            throw dbError("查询评分岗位出错", ex);
        } finally {
            closeSession();
        }
    }

    /** 评估该岗位（被考岗位，编号按 Long 传入，以其十进制字符串匹配岗位编号）的考核人：评分组部门岗位上的员工 */
    public List queryAssessorByPost(Long assessedPostId) throws JPASException {
        try {
            Session s = openSession();
            // The Long id is turned into its decimal string, so 12 becomes "12", to match string
            // post ids; the query is not limited to one appraisal.
            return find(s, "select distinct e from Employee e, AssGrpDP dp where dp.assGrp.assCfg.post.id = ? and e.dept.id = dp.dept and e.post.id = dp.post order by e.id",
                    String.valueOf(assessedPostId), Hibernate.STRING);
        } catch (HibernateException ex) {
            throw dbError("查询岗位考核人出错", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * 实际参数为 (考核人记录编号, 考核人姓名, 考核)：查询考核人及其提交情况，两个条件为空时不限。
     * @return List of Object[]{Assessor, Employee}
     */
    public List queryAssessor(Long paCfg, String employee, Long asspost) throws JPASException {
        // The name filter is trimmed and wrapped in % so it matches any part of the employee name;
        // a blank name adds no condition.
        StringBuffer hql = new StringBuffer("select a, e from Assessor a, Employee e where a.employee = e.id and a.paCfg = ?");
        List values = new ArrayList();
        List types = new ArrayList();
        // The appraisal value goes first because its placeholder comes first in the query text;
        // optional conditions follow in the same order as their values.
        values.add(asspost);
        types.add(Hibernate.LONG);
        if (paCfg != null) {
            hql.append(" and a.id = ?");
            values.add(paCfg);
            types.add(Hibernate.LONG);
        }
        if (employee != null && employee.trim().length() > 0) {
            hql.append(" and e.name like ?");
            values.add(new StringBuffer("%").append(employee.trim()).append("%").toString());
            types.add(Hibernate.STRING);
        }
        hql.append(" order by e.id");
        try {
            Session s = openSession();
            return find(s, hql.toString(), values.toArray(), (Type[]) types.toArray(new Type[types.size()]));
        } catch (HibernateException ex) {
            throw dbError("查询考核人出错", ex);
        } finally {
            closeSession();
        }
    }

    /* ------------------------------------------------------------------ Excel 导入 */

    private static HSSFSheet readSheet(String file, int index) throws JPASException {
        // The whole workbook is parsed before the stream is closed in finally, so the returned
        // sheet stays usable; an unreadable file becomes a JPASException with code
        // error.DataImport.error.
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return new HSSFWorkbook(in).getSheetAt(index);
        } catch (IOException ex) {
            throw new JPASException(new StringBuffer("读取 Excel 文件出错：").append(ex.getMessage()).toString(),
                    "error.DataImport.error");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    log.warn("关闭文件出错", ex);
                }
            }
        }
    }

    /**
     * Whole numbers lose the decimal part (1001.0 gives "1001") and fractions keep it (12.5 gives
     * "12.5"); cells of other types and blank text give null, and text is trimmed.
     */
    private static String cellString(HSSFCell cell) {
        if (cell == null) {
            return null;
        }
        String value = null;
        if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
            double d = cell.getNumericCellValue();
            value = d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
        } else if (cell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
            value = cell.getStringCellValue();
        }
        return value == null || value.trim().length() == 0 ? null : value.trim();
    }

    /**
     * Numeric cells are returned as they are; text cells are trimmed and parsed, so " 85 " gives
     * 85.0 and "abc" gives null.
     */
    private static Double cellNumber(HSSFCell cell) {
        if (cell == null) {
            return null;
        }
        if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
            return new Double(cell.getNumericCellValue());
        }
        String value = cellString(cell);
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /** 按名称取指标分类，没有时新建 */
    private static IndSort sortNamed(Session s, String name) throws HibernateException {
        // Looks up an indicator category by exact name and saves a new one when none exists,
        // inside the caller's transaction, so a rolled-back import also discards the categories it
        // created.
        IndSort sort = (IndSort) first(find(s, "from IndSort x where x.name = ?", name, Hibernate.STRING));
        if (sort == null) {
            sort = new IndSort();
            sort.setName(name);
            s.save(sort);
        }
        return sort;
    }

    /**
     * 从 Excel 导入指标库：第一张表，第一行为表头，以后每行 A 列分类名、B 列指标名、C 列分值、
     * D 列描述；分类不存在时新建。
     * @return 出错信息列表
     */
    public List importInd(String conStr) throws JPASException {
        // Rows need category, name and points, with row 0 as the header; the import is all or
        // nothing, so any rejected row rolls back every row and the error list explains why.
        List errors = new ArrayList();
        HSSFSheet sheet = readSheet(conStr, 0);
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            for (int r = 1; r <= sheet.getLastRowNum(); r++) {
                HSSFRow row = sheet.getRow(r);
                if (row == null) {
                    continue;
                }
                String sortName = cellString(row.getCell((short) 0));
                String name = cellString(row.getCell((short) 1));
                Double scale = cellNumber(row.getCell((short) 2));
                if (sortName == null || name == null || scale == null) {
                    errors.add(new StringBuffer("第").append(r + 1).append("行：分类、指标名或分值为空").toString());
                    continue;
                }
                IndicatorTemplate ind = new IndicatorTemplate();
                ind.setSort(sortNamed(s, sortName));
                ind.setName(name);
                // Points are stored at ten times and rounded: 2.5 becomes 25 and 2.46 becomes 25.
                ind.setScale(new Long(Math.round(scale.doubleValue() * 10)));
                ind.setDesc(cellString(row.getCell((short) 3)));
                s.save(ind);
            }
            if (errors.isEmpty()) {
                tx.commit();
            } else {
                rollback(tx);
            }
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("导入指标出错", ex);
        } finally {
            closeSession();
        }
        return errors;
    }

    /**
     * 从 Excel 导入考核表到考核 paCfg（为空时作为考核表模板）：每张表为一张定性考核表（表名为考核表名），第一行为表头，
     * 以后每行 A 列分类名、B 列指标名、C 列分值、D 列描述，指标序号按行顺序。
     * @return 出错信息列表
     */
    public List importPacfg(String excelfle, PaCfg paCfg) throws JPASException {
        // The file is read fully into memory before any database work, so a bad file fails before
        // a session is opened.
        List errors = new ArrayList();
        HSSFWorkbook workbook = null;
        InputStream in = null;
        try {
            in = new FileInputStream(excelfle);
            workbook = new HSSFWorkbook(in);
        } catch (IOException ex) {
            throw new JPASException(new StringBuffer("读取 Excel 文件出错：").append(ex.getMessage()).toString(),
                    "error.DataImport.error");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    log.warn("关闭文件出错", ex);
                }
            }
        }
        Session s = null;
        Transaction tx = null;
        try {
            s = openSession();
            tx = s.beginTransaction();
            // Each sheet becomes a subjective paper named after the sheet; without an appraisal it
            // belongs to the template appraisal id.
            for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
                HSSFSheet sheet = workbook.getSheetAt(i);
                Paper paper = new Paper();
                paper.setName(workbook.getSheetName(i));
                paper.setPaCfg(paCfg == null ? new Long(PaCfg.TEMPLATE_PACFG) : paCfg.getId());
                paper.setType(Paper.TYPE_SUBJECTIVE);
                s.save(paper);
                // Display numbers count only accepted rows, 1, 2, 3 in sheet order, so skipped
                // rows leave no gap.
                long dispNo = 1;
                for (int r = 1; r <= sheet.getLastRowNum(); r++) {
                    HSSFRow row = sheet.getRow(r);
                    if (row == null) {
                        continue;
                    }
                    String sortName = cellString(row.getCell((short) 0));
                    String name = cellString(row.getCell((short) 1));
                    Double scale = cellNumber(row.getCell((short) 2));
                    if (sortName == null || name == null || scale == null) {
                        errors.add(new StringBuffer(paper.getName()).append(" 第").append(r + 1)
                                .append("行：分类、指标名或分值为空").toString());
                        continue;
                    }
                    Indicator ind = new Indicator();
                    ind.setPaper(paper);
                    ind.setSort(sortNamed(s, sortName));
                    ind.setName(name);
                    ind.setScale(new Long(Math.round(scale.doubleValue() * 10)));
                    ind.setDesc(cellString(row.getCell((short) 3)));
                    ind.setDispNo(new Long(dispNo++));
                    s.save(ind);
                }
            }
            // As in importInd, any rejected row on any sheet rolls back all papers and indicators.
            if (errors.isEmpty()) {
                tx.commit();
            } else {
                rollback(tx);
            }
        } catch (HibernateException ex) {
            rollback(tx);
            throw dbError("导入考核表出错", ex);
        } finally {
            closeSession();
        }
        return errors;
    }
}
