/*
 * Undoes the data written by one step of an assessment's workflow so the assessment can return to
 * an earlier stage. Each method runs in its own transaction on a session opened through
 * PaManagerImp and closed in finally. Database failures roll back and are rethrown as the
 * JPASException that PaManagerImp.dbError builds from the method's message. The methods touch only
 * rows tied to the assessment id, and none of them changes the status.
 */
package com.renrano.jpas.service.impl;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Assessor;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.PaBack;

import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;
import net.sf.hibernate.type.Type;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Pa回退：每个回退撤消被回退的那一步所产生的数据（状态本身由 JPASService 的事件改变）。
 */
public class PaBackImp implements PaBack {

    private static Log log = LogFactory.getLog(JPASConstant.LOG_BUSS);

    public PaBackImp() {
    }

    /**
     * 回退至 新建工作总结 情况：撤消启动工作总结时 genAssessor 产生的考核人（JPAS_ASSE）与被考人成绩行（JPAS_SCOR）。
     */
    public void backWorkReport2New(PaCfg paCfg) throws JPASException {
        // Assessors and score rows are removed in one transaction, so on a Hibernate failure the
        // rollback keeps both sets.
        deleteAll(paCfg, new String[] { "Assessor", "Score2" }, "回退至新建出错");
    }

    /**
     * 回退至 填写工作总结 情况：撤消评分阶段的数据——暂存评分、原始评分、扣分原因，考核人恢复为未提交。
     */
    public void backAssessiong2WorkReport(PaCfg paCfg) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = PaManagerImp.openSession();
            tx = s.beginTransaction();
            // Each scoring entity is removed with the same paCfg-filtered HQL delete that
            // deleteAll builds, for example from OrigScore x where x.paCfg = ?.
            String[] entities = { "TempOrigPScore", "OrigScore", "MinusReason" };
            for (int i = 0; i < entities.length; i++) {
                s.delete(new StringBuffer("from ").append(entities[i]).append(" x where x.paCfg = ?").toString(),
                        paCfg.getId(), Hibernate.LONG);
            }
            // Assessor rows are kept and only their submit flag is reset, so the same assessors
            // can score again after the work report is redone.
            List assessors = s.find("from Assessor a where a.paCfg = ?", paCfg.getId(), Hibernate.LONG);
            for (int i = 0; i < assessors.size(); i++) {
                Assessor a = (Assessor) assessors.get(i);
                a.setSubmit(JPASConstant.JPAS_NOTSUBMIT);
                s.update(a);
            }
            tx.commit();
        } catch (HibernateException ex) {
            PaManagerImp.rollback(tx);
            throw PaManagerImp.dbError("回退至填写工作总结出错", ex);
        } finally {
            PaManagerImp.closeSession();
        }
    }

    /**
     * 回退至 审批情况（考评完毕回到考评中）：结束考评这一步不产生数据，已提交的考核人保持已提交
     * （需要重新评分的考核人用 cancelAssessorSubmitScore 逐个取消），所以这里没有数据要撤消。
     */
    public void backAssessed2Assessing(PaCfg paCfg) throws JPASException {
        // Only a log entry is written; no session is opened.
        log.info(new StringBuffer("考核").append(paCfg.getId()).append("回退至考评中，无数据需撤消"));
    }

    /**
     * 取消 评分 情况：userId 为考核人记录（JPAS_ASSE）的编号；该考核人恢复为未提交，删除他提交时
     * 产生的原始评分，暂存评分保留以便继续修改。
     */
    public void cancelAssessorSubmitScore(PaCfg paCfg, Long userId) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = PaManagerImp.openSession();
            tx = s.beginTransaction();
            // The assessor id is matched together with the assessment id, so an id that belongs to
            // another assessment counts as not found and raises the errors.detail error.
            Assessor a = (Assessor) PaManagerImp.first(s.find("from Assessor a where a.id = ? and a.paCfg = ?",
                    new Object[] { userId, paCfg.getId() }, new Type[] { Hibernate.LONG, Hibernate.LONG }));
            if (a == null) {
                throw new JPASException(new StringBuffer("考核").append(paCfg.getId()).append("中没有考核人").append(userId).toString(),
                        "errors.detail");
            }
            // Original scores are keyed by the assessor's employee code in check, not by the
            // Assessor id, so every original score this person gave in the assessment is removed.
            s.delete("from OrigScore o where o.paCfg = ? and o.check = ?",
                    new Object[] { paCfg.getId(), a.getEmployee() }, new Type[] { Hibernate.LONG, Hibernate.STRING });
            a.setSubmit(JPASConstant.JPAS_NOTSUBMIT);
            s.update(a);
            tx.commit();
        } catch (JPASException ex) {
            // The not-found error rolls back the open transaction and is rethrown as is, so it
            // keeps its own message instead of getting the database-error wrapping below.
            PaManagerImp.rollback(tx);
            throw ex;
        } catch (HibernateException ex) {
            PaManagerImp.rollback(tx);
            throw PaManagerImp.dbError("取消考核人提交出错", ex);
        } finally {
            PaManagerImp.closeSession();
        }
    }

    /**
     * 回退至 确认 情况：撤消 calPaperScore 的结果（JPAS_TPS、JPAS_INS、JPAS_ORINS、JPAS_INSAVG、JPAS_AVG，
     * 以及成绩行的考核表得分）。
     */
    public void backScoreed2Assessed(PaCfg paCfg) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = PaManagerImp.openSession();
            tx = s.beginTransaction();
            PaManagerImp.clearPaperScore(s, paCfg.getId());
            tx.commit();
        } catch (HibernateException ex) {
            PaManagerImp.rollback(tx);
            throw PaManagerImp.dbError("回退至考评完毕出错", ex);
        } finally {
            PaManagerImp.closeSession();
        }
    }

    /**
     * Deletes every row of each named entity whose paCfg equals the assessment id, in array order
     * and inside one transaction; on failure msg becomes the message of the wrapped error.
     */
    private void deleteAll(PaCfg paCfg, String[] entities, String msg) throws JPASException {
        Session s = null;
        Transaction tx = null;
        try {
            s = PaManagerImp.openSession();
            tx = s.beginTransaction();
            for (int i = 0; i < entities.length; i++) {
                s.delete(new StringBuffer("from ").append(entities[i]).append(" x where x.paCfg = ?").toString(),
                        paCfg.getId(), Hibernate.LONG);
            }
            tx.commit();
        } catch (HibernateException ex) {
            PaManagerImp.rollback(tx);
            throw PaManagerImp.dbError(msg, ex);
        } finally {
            PaManagerImp.closeSession();
        }
    }
}
