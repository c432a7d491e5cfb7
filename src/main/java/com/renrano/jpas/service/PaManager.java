package com.renrano.jpas.service;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.dto.PaperScore;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.MinusReason;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.model.Score;
import com.renrano.jpas.model.TempOrigPScore;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * 绩效评估业务功能管理接口
 */
public interface PaManager {
    /**
     * 根据指定的考核，产生考核人及被考雇员关系，以及考核人及其范围被考雇员
     * @param paCfg　指定的考核
     * @throws JPASException
     */
    public abstract void genAssessor(PaCfg paCfg) throws JPASException;

    /**
     * Departments and posts of the given assessment that the assessor may assess, returned as a
     * tree rather than a List.
     */
    public abstract DPTreeNode getAssessableDeptPost(Long paCfgId,
            Employee assessor) throws JPASException;

    /**
     * 得到评估者指定部门岗位内可评估的雇员及已保存的评估结果
     * @param paCfgId
     * @param deptCode
     * @param postCode
     * @param assessor
     * @return
     * @throws JPASException
     */
    public abstract List getPaperScoreOfAssessableEmployees(Long paCfgId,
            String deptCode, String postCode, Employee assessor)
            throws JPASException;

    /**
     * Overload without an assessor. The three-argument form below returns the paper of one given
     * assessor for the same employee.
     */
    public abstract PaperScore getPaperScoreOfEmployee(Long paCfgId,
            String empCode) throws JPASException;

    /**
     * 得到某个人对某个被考核人的考核成绩试卷
     * @param paCfgId
     * @param empCode
     * @param assessor
     * @return
     * @throws JPASException
     */
    public abstract PaperScore getPaperScoreOfEmployee(Long paCfgId,
            String empCode, Employee assessor) throws JPASException;

    /**
     * Saves the assessor's scores for one paper. Submitting them is the separate call
     * submitAssessScore.
     */
    public abstract void savePaperScore(Long paCfgId, PaperScore ps,
            Employee assessor) throws JPASException;

    /**
     * 保存某个人明天给某人的临时成绩
     * @param tempOrigPScore
     * @throws JPASException
     */
    public abstract void saveTempOrigPScore(TempOrigPScore tempOrigPScore)
            throws JPASException;

    /**
     * Takes the whole PaCfg rather than its id, unlike savePaperScore.
     */
    public abstract void submitAssessScore(PaCfg paCfg, Employee assessor)
            throws JPASException;

    /**
     * 计算试卷的原始成绩
     * @throws JPASException
     */
    public abstract void calPaperScore(PaCfg paCfg) throws JPASException;

    /**
     * 计算出指定考核对所有被考雇员的综合分、考核结果、并异步生成专家建议
     * @param paCfgId　指定的考核编号
     * @throws JPASException
     */
    public abstract void calScoreAndGrade(Long paCfgId, boolean isRecal)
            throws JPASException;

    /**
     * Counterpart of adjustScoreByIncrease. Both take the same argument types, so calling one in
     * place of the other still compiles.
     */
    public abstract void adjustScore(Long paCfgId, String empCode, Float score,
            String handinDetail) throws JPASException;

    /**
     * 修改量化和主观指标的分数（总分）
     * @param paCfgId
     * @param empCode
     * @param score
     * @param handinDetail
     * @throws JPASException
     */
    public abstract void adjustScoreByIncrease(Long paCfgId, String empCode,
            Float score, String handinDetail) throws JPASException;

    /**
     * @param paCfgId for Unique Index (paCfgId, empCode)
     * @param empCode
     * @param deptCode
     * @return
     * @throws JPASException
     */
    public List getScoreOf(Long paCfgId, String empCode, String deptCode)
            throws JPASException;

    /** 获取Score对象，其中会关联其客观评估报表 */
    public Score getScoreOf(Long paCfgId, String empCode) throws JPASException;

    /**
     * 保存交款单的识别结果
     * @param handinScores
     */
    public void saveHandinScore(List handinScores) throws JPASException;

    public void setPaPeriods(List paPeriods) throws JPASException;

    public List findPeriodOfPa(Long paCfgId) throws JPASException;

    /**
     * 根据传入的参数获得此评估任务是哪些部门的，此评估任务中，如果有部门负责人指的是那个电子版
     */
    public List findDeptOfAssessor(Long paCfgId) throws JPASException;

    public void updateEmployeeStatusOfPa(PaCfg paCfg, Employee ess)
            throws JPASException;

    public List findVisiblePa(Employee user) throws JPASException;

    /**
     * Output is written to the caller's stream. The assessment is passed by id and the employee as
     * a code string.
     */
    public void genFKD(OutputStream out, Long paCfgId, String ess)
            throws JPASException;

    public List getJoinedPa(String ces) throws JPASException;

    /**
     * 接收从交款单识别结果文件导入的数据.
     * @param conStr
     * @param deptCode
     * @return
     * @throws JPASException
     */
    public List importMetricalScore(Long paCfgId, String conStr, String charset,
            String deptCode) throws JPASException;

    /**
     * Unlike importMetricalScore, this takes no charset, so the encoding of conStr is fixed by the
     * implementation.
     */
    public List importHandinScore(Long paCfgId, String conStr)
            throws JPASException;

    /**
     * Takes the score as a Double, while adjustScore and adjustScoreByIncrease take a Float.
     */
    public void batchAdjustScore(Long paCfgId, String[] s, Double d, String ds)
            throws JPASException;

    public List importInd(String conStr) throws JPASException;

    public PaperScore getPaperScoreOfEmployeeForSelf(Long paCfgId, String ess)
            throws JPASException;

    /**
     * Argument order differs from getPaperScoreOfEmployeeForSelf: here paCfgId comes last, not
     * first.
     */
    public void saveTempOrigPScoreSelf(List list, String ess, Long paCfgId)
            throws JPASException;

    /**
     * 己改变只保存量化指标
     * 保存或修改录入的量化指引得分
     * @param paCfg
     * @param list  参数值: list.get(i) metaCategoryId:平均值:总分:类型:比例:
     *                            [注:表示分割,集中在AbstractMetricalIndType中的ruleString中描述]
     * @param deptCode
     * @param ess
     * @throws JPASException
     */
    public void saveMetricalScores(PaCfg paCfg, String ess, String deptCode,
            List list) throws JPASException;

    /**
     *
     *
     * @param paper
     * @param paCfgId
     * @param ess
     * @param deptCode
     * @return
     * @throws JPASException
     */
    public List fetchMetricalPaperScoresOf(Paper paper, Long paCfgId,
            String ess, String deptCode) throws JPASException;

    /**
     * { 用来查询mins 中不存在的量化指标
     *               select ess,metricalcorps from  MetricalPaperScore where 1=1
     *               and ess not in(
     *                  select employee from MinusMark where paCfgId = paCfgId and metricalPaperScore = metricalPaperScore)
     *               and employee.departCode.code like deptCode.
     *
      * }
      */
    public List scopesWithoutMins(Long paCfgId) throws JPASException;

    /**
     * 用来保存主观指标的自动扣分
     */
    public void adjustIndScore(PaCfg pacfg, Employee obj, Float score,
            List initMarkList) throws JPASException;

    /**
     * 为扣分原因表加上相关的扣分原因
     * @param map
     * @throws JPASException
     */
    public void saveMinusReason(Map map) throws JPASException;

    /**
     * Overload of the Map form above that saves one MinusReason object.
     */
    public void saveMinusReason(MinusReason minusReason) throws JPASException;

    /**
     * 得到指定的扣分原因
     * @param criteria
     * @return
     * @throws JPASException
     */
    public List queryMinusReason(Map criteria) throws JPASException;

    public void deleteMinusReason(Long minusReasonId) throws JPASException;

    /**
     * Keyed by an applyPropertyId, not by an assessment id or employee code.
     */
    public void deleteAssessor(Long applyPropertyId) throws JPASException;

    /**
     * 某个扣分原因对于该原因在某张评估表中的评估结果扣分总和
     * @param paCfgId
     * @param scopeId
     * @param paperId
     * @return
     * @throws JPASException
     */
    public List sumMinusReasonScore(Long paCfgId, String scopeId,
            String paperId) throws JPASException;

    /**
     * 得到指定评估表中的进行评估的岗位
     * @param paCfg
     * @return
     * @throws JPASException
     */
    public List queryPostFormPaCfg(PaCfg paCfg) throws JPASException;

    public List queryAssessorByPost(Long assessedPostId) throws JPASException;

    /**
     * The parameter named paCfg is a Long id here, not a PaCfg object as in queryPostFormPaCfg.
     */
    public List queryAssessor(Long paCfg, String employee, Long asspost)
            throws JPASException;

    /**
     * 从excel表中导入评估表
     * @param excelfle
     * @param paCfg
     * @return
     * @throws JPASException
     */
    public List importPacfg(String excelfle, PaCfg paCfg) throws JPASException;
}
