package com.renrano.jpas.service;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.PaCfg;

/**
 * Pa回退。
 * 
 * <p>
 * Title: Renrano Performance Appraisal System
 * </p>
 * <p>
 * Description: 回退....
 * </p>
 */
public interface PaBack {
    /**
     * 回退至 新建工作总结 情况
     */
    public void backWorkReport2New(PaCfg paCfg) throws JPASException;
    
    /**
     * 回退至 填写工作总结 情况
     */
    public void backAssessiong2WorkReport(PaCfg paCfg) throws JPASException;

    /**
     * 回退至 审批情况
     */
    public void backAssessed2Assessing(PaCfg paCfg) throws JPASException;

    /**
     * 取消 评分 情况
     */
    public void cancelAssessorSubmitScore(PaCfg paCfg, Long userId) throws JPASException;
    
    /**
     * 回退至 确认 情况
     */
    public void backScoreed2Assessed(PaCfg paCfg) throws JPASException;
}
