/*
 * Rebuilds the advice rows of one assessment from the remarks that scorers left on temporary
 * scores, in one transaction on a session opened through PaManagerImp. run deletes every Advice of
 * the assessment and then saves one Advice per non-blank remark, so running it again replaces the
 * rows instead of duplicating them. A Hibernate failure rolls back and is logged, not rethrown,
 * because run cannot throw checked exceptions.
 */
package com.renrano.jpas.service.impl;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.model.Advice;
import com.renrano.jpas.model.TempOrigPScore;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 异步生成专家建议：把考核人（专家）评分时写下的评估意见（TempOrigPScore.advice）整理为被考人的
 * 建议（JPAS_ADVI，每条意见一条），替换该考核原有的建议。PaManagerImp.calScoreAndGrade 计算完
 * 综合分后在新线程中运行它；JPASService.init() 以无参构造创建的实例没有考核编号，运行时不做任何事。
 */
public class MyTask implements Runnable {

    private static Log log = LogFactory.getLog(JPASConstant.LOG_BUSS);

    private Long paCfgId;

    public MyTask() {
    }

    public MyTask(Long paCfgId) {
        this.paCfgId = paCfgId;
    }

    public void run() {
        // An instance built without an id has nothing to rebuild, so run returns before opening a
        // session.
        if (paCfgId == null) {
            return;
        }
        Session s = null;
        Transaction tx = null;
        try {
            s = PaManagerImp.openSession();
            tx = s.beginTransaction();
            s.delete("from Advice a where a.paCfg = ?", paCfgId, Hibernate.LONG);
            List tops = s.find("from TempOrigPScore t where t.paCfg = ? and t.advice is not null order by t.checked, t.id",
                    paCfgId, Hibernate.LONG);
            // Every row saved in one run shares this timestamp.
            Date now = new Date();
            for (int i = 0; i < tops.size(); i++) {
                TempOrigPScore top = (TempOrigPScore) tops.get(i);
                // The query drops only null remarks, so a remark of spaces alone is skipped here;
                // kept remarks are stored trimmed.
                if (top.getAdvice().trim().length() == 0) {
                    continue;
                }
                Advice advice = new Advice();
                advice.setPaCfg(paCfgId);
                advice.setEmployee(top.getChecked());
                advice.setContent(top.getAdvice().trim());
                advice.setDate(now);
                s.save(advice);
            }
            tx.commit();
        } catch (HibernateException ex) {
            PaManagerImp.rollback(tx);
            log.error("生成专家建议出错", ex);
        } finally {
            PaManagerImp.closeSession();
        }
    }
}
