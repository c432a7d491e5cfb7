package com.renrano.jpas.service;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.CalTemplate;
import com.renrano.jpas.model.Grade;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.model.WorkSummary;

import java.util.HashMap;
import java.util.List;

import org.jfree.chart.JFreeChart;

/** 
 * 绩效考核库接口
 */
public interface PaLibManager {

    /**
     * Papers of the assessment with the given id. The list is raw, so its element type is fixed
     * only by the implementation.
     */
    public abstract List findPaperOfPa(Long paCfgId) throws JPASException;

    /** 获得系统中所有计算模板 */
    public abstract List findAllCalTemplate() throws JPASException;

    /** 添加考核计算模板 */
    public abstract void addCalTemplate(CalTemplate calTemplate)
            throws JPASException;

    /** 更新考核计算模板 */
    public abstract void updateCalTemplate(CalTemplate calTemplate)
            throws JPASException;

    /** 根据id 获得计算模板 */
    public abstract CalTemplate findCalTemplate(Long calTemplateId)
            throws JPASException;

    /**
     * Deletes by the same id that findCalTemplate takes.
     */
    public abstract void deleteCalTemplate(Long calTemplateId)
            throws JPASException;

    /** 获得系统中所有等等模板 */
    public abstract List findAllGrade() throws JPASException;

    /** 添加考核等级模板 */
    public abstract void addGrade(Grade grade) throws JPASException;

    /** 修改考核等级模板 */
    public abstract void updateGrade(Grade grade) throws JPASException;

    /** 根据id 删除等级模板 */
    public abstract void deleteGrade(Long gradeId) throws JPASException;

    /** 根据id 获取等级模板 */
    public abstract Grade findGrade(Long gradeId) throws JPASException;

    /** 启动 或停止 PaCfg */
    public abstract void StartOrPausePaCfg(Long paCfgId, Long type)

    throws JPASException;

    /**
     * Loads one assessment config by id. Note the lower-case "c" in the name, unlike findPaCfgs
     * and findPaCfgName.
     */
    public abstract PaCfg findPacfg(Long paCfgId) throws JPASException;

    /** 支持模糊查询的查雇员集合 */
    public abstract List findEmployeeWithLike(String name, String code,
            Long corpId) throws JPASException;

    /** 数据归档 */
    public abstract void dataArchival(Long paCfgId) throws JPASException;

    /** 查找存在于指定报表中的工作总结 */
    public abstract WorkSummary findWorkSum(Long paCfgId, String empCode)
            throws JPASException;

    /** 查找与指定雇员有关的工作总结 */
    public abstract List findWorkSums(String empCode, Long corpCode)
            throws JPASException;

    /** 根据顾主键值查找工作总结 */
    public abstract WorkSummary findWorkSum(Long workSumId)
            throws JPASException;

    /**
     * 查找现存于指定部门的工作总结
     * @param empCode 若为null表示所有
     * @param deptCode 部门码
     * @param paCfgId  评估编号
     * @return
     * @throws JPASException
     */
    public abstract List findWorkSums(String empCode, String deptCode,
            Long paCfgId) throws JPASException;

    /** 查找雇员指定考核中的改进意见 */
    public abstract List findAdvice(Long paCfgId, String empCode)
            throws JPASException;

    /** 查找现存于指定部门员工的改进意见 */
    public abstract List findAdvices(String empCode, String deptCode,
            Long paCfgId) throws JPASException;

    /** 查找（某次考核）雇员的分数 */
    public abstract List findScore(String empCode, Long paCfgId)
            throws JPASException;

    /** 查找与指定雇员有关的所有分数 */
    public abstract List findScores(String empCode, Long corpId)
            throws JPASException;

    /**
     * 查找现存于指定部门的雇员分数
     * @param empCode 若为null标是所有
     * @param deptCode 部门码
     * @param paCfgId 评估编号
     */
    public abstract List findScores(String empCode, String deptCode,
            Long paCfgId) throws JPASException;

    /** 查找某次考核指定雇员的所有分数 */
    public abstract List findScore(String empCode, String measUnitCode,
            Long paCfgId) throws JPASException;

    /** 查找某次考核的指标平均分 */
    public abstract Float findIndScore(Long paCfgId, Long indicatorId,
            String measUnitCode) throws JPASException;

    /** 查找某次考核的总平均分 */
    public abstract Float findAvgInd(Long paCfgId, Long corpId)
            throws JPASException;

    /** 查找某公司下的所有部门 */
    public abstract List findDeps(Long corpId) throws JPASException;

    /** 查找沿某次考核某部门的平均分 */
    public abstract Float findDeptScore(Long paCfgId, String departCode)
            throws JPASException;

    /** 查找归属于某公司的考核 */
    public abstract List findPaCfgs(String corpCode) throws JPASException;

    /** 查找归属于某次考核的雇员 */
    public abstract List findEmployeeInPacfg(Long paCfgId) throws JPASException;

    /** 查找某雇员在某部门指定起止日期间完成的评估 */
    public abstract List findFinishedPaOfEmp(String empCode, String deptCode,
            Long corpId) throws JPASException;

    /** 查找在某段时间参与过考核的某部门内雇员 */
    public abstract List findEmpOfFinishedPa(String empCode, String deptCode)
            throws JPASException;

    /** 查找定在某次考核中参与过的雇员信息 */
    public abstract List findVEmpOfFinishedPa(Long paCfgId)
            throws JPASException;

    /** 查找指定考核涉及的部门 */
    public abstract List findDeptOfPacfg(Long paCfgId) throws JPASException;

    /** 查找在某段时间参与过考核的部门内雇员 */
    public abstract List findVEmpOfFinishedPa() throws JPASException;

    /** 查找定在某次考核中某雇员参与过的主观指标信息 */
    public abstract List findIndsIndicatorsOf(String empCode, Long paCfgId)
            throws JPASException;

    /** 查找定在某次考核中某雇员参与过的量化指标信息 */
    public abstract List findMetricalIndicatorsOf(String empCode, Long paCfgId)
            throws JPASException;

    /** 查找某次考核中某雇员的指定指标评分 */
    public abstract List findEmployeeIndicatorScore(String empCode,
            Long paCfgId, Long indId) throws JPASException;

    /** 找出某次考核中某部门某指标的平均分数 */
    public abstract List findDeptIndicatorAvgScore(String measUnitCode,
            Long paCfgId, Long indId) throws JPASException;

    /** 找出某次考核中某公司哪个指标的平均分 */
    public abstract List findCompanyIndicatorAvgScore(String areaCode,
            Long paCfgId, Long indId) throws JPASException;

    /** 一具指标id 查出指标名 */
    public abstract String findIndicatorName(Long indId) throws JPASException;

    /** 检索所有的单位码 */
    public abstract List findEmployee(String conditions, String measUnitCode)
            throws JPASException;

    /** 找出某雇员在某次考核中的分数 */
    public abstract Float findEmployeeScore(String empCode, Long paCfgId)
            throws JPASException;

    /** 测食雇员姓名 */
    public abstract String findEmployeeName(String empCode)
            throws JPASException;

    /** 根据某次考核的编号得到该次考核的名称 */
    public abstract String findPaCfgName(Long paCfgId) throws JPASException;

    /**
     * Both the file path and the table name are plain strings. Any failure to export is reported
     * only as JPASException.
     */
    public abstract void exportCsv(String path, String tableName)
            throws JPASException;

    /** 找出某次考核的进度 */
    public HashMap findPaProqress(Long paCfgId) throws JPASException;

    /** 找出某次考核中某个部门提交了自己考核报表的人员 */
    public List findPaHaveSubmitEmployee(Long paCfgId, String empCode,
            String measUnitCode) throws JPASException;

    /** 本份数据库 */
    public void backUpDatabase(String backUpFile) throws JPASException;

    /** 恢复数据库 */
    public void recoveryDatabase(String dataFile, String backUpFile)
            throws JPASException;

    /** 根据某次考核的编号得到涉及到该次考核的部门 */
    public List findPaCfgDepts(Long paCfgId) throws JPASException;

    /**
     * 查找所有下级部门或本部有效的各项主客观指标的平均分。表头:
     * <pre>
     *  指标名称,指标所占百分比,考核参与人数,主观指标总分,每部门主观指标平均分,客观指标总分,每部门客观指标平均分
     * </pre>
     * 若levels=0只返回集团总体数据。
     * levels=1, 包括总体数据，以及1级部门数据
     * @param paCfgId
     * @param deptCode
     * @param levels 0或正数 
     * @return
     * @throws JPASException
     */
    public List findPaResult(Long paCfgId, String deptCode, String levels)
            throws JPASException;

    /**
     * 某次考核某部门的各指标评分结果，表头为
     * <pre>
     *   [沿:评估编号, 沿:部门码,  评估主题id， 评估人编码]
     *    平均分，部门最高分，部门最低分
     * </pre>
     * @param paCfgId   评估编号
     * @param deptCode  部门码
     * @param empCode   评估人编码
     * @return
     * @throws JPASException
     */
    public List findPaResultOfDept(Long paCfgId, String deptCode, String empCode)
            throws JPASException;

    /**
     * 某次考核中某部门中某雇员的评估结果， 表头为
     * <pre>
     *   [沿:评估编号, 沿:部门码, 沿:单位码 评估人编码]
     *    评估主题id,主观指标平均分，主观指标最低分，主观指标得分, 主观指标最后得分 客观指标总得分, 客观指标关联评估表编号
     * </pre>
     * @param paCfgId
     * @param deptCode
     * @param empCode
     * @return
     * @throws JPASException
     */
    public List findPaResultOfEmpl(Long paCfgId, String deptCode, String empCode)
            throws JPASException;

    /**
     * 某次考核中，某雇员的评估结果，若有某部门下级部门及雇员的，也一并给出部门及各雇员的相关评估内容
     * <pre>
     * 从大到小的顺序:指标所属corp，指标所属dept，评估参与人编码，单位码
     * 评估主题id,主观指标平均分，主观指标最低分，主观指标得分，主观指标最后得分，客观指标总得分
     * 具体表现如下，60%为主观评估所占总评估分数的比例  0.95分为主观指标最后得分 0.125为指标比例
     *         不含量化指标的雇员评估详情 一
     *      集团                      部门               雇员       重要性评估分数  考评分数  评估分数 分数分类
     *    0.40  顾客满意100999                            绩效之星    1001   0.6    3     1.2       总
     *              100           0.65                                               2.5       客                         
     *              100           0.40                                               1.25      主       
     *    0.60  总经理   1001                                                        0.95      
     *              客户服务部      ' '                                 0.27375     0.75  0.205   总
     *    '  '                   0.40           1       0.65       6                 3.9       客 
     *                          '  '                          业务能力       3              1.95      主
     *                                            服务热情    3               6     1.95
     *            采购部                        ' '                                 0.20625
     *                                        ' '          60%                      0.2475            
     *    量化指标(是这个评估所有人没有提交的)
     *    0.30  顾客投诉处理率  ' '  总经理         采购部       0.9       0.9           0.27        总
     *    
     *    
     *         含有量化指标的雇员评估详情 二  
     *       集团                       部门               雇员       z重要性评估分数     考评分数      评估分数   分数分类
     *             0.40 总经理                                                          0.94             总 
     *                  0.60                                                      1              客            
     *                           客户服务部                                               1             客
     *             0.30  电话满意率      1003                  0.51       180            99              总
     *            
     * </pre>
     * @param paCfgId
     * @param empCode
     * @return
     * @throws JPASException
     */
    public List findPaResult(Long paCfgId, String empCode)
            throws JPASException;

    /**
     * 创建一个部门的员工在多个主观指标的评估结果
     * @param deptCode  部门码
     * @param paCfgId   评估编号
     * @param indicatorIds 评估的主题
     * @return
     * @throws JPASException
     */
    public JFreeChart createEmpIndsBarRpt(Long paCfgId,
            String deptCode, Object[] indicatorIds) throws JPASException;

    /**
     * 创建一个部门的员工在多个量化指标的评估结果
     * @param empCode
     * @param paCfgId   评估编号
     * @param indicatorsIds 评估的主题
     * @return
     * @throws JPASException
     */

    public JFreeChart createEmpMetricalIndsBarRpt(Long paCfgId, String empCode,
            Object[] indicatorsIds) throws JPASException;

    /**
     * 创建一个雇员在多个考核中的评估结果(综合评估分数)
     * @param empCode
     * @param paCfgIds
     * @return
     * @throws JPASException
     */
    public JFreeChart createEmpMutiPaLineRpt(String empCode, Object[] paCfgIds)
            throws JPASException;

    /**
     * 某次考核某部门所有主观评估结果
     * @param paCfgId
     * @param empCodes
     * @return
     * @throws JPASException
     */
    public JFreeChart createMutiEmpBarRpt(Long paCfgId, Object[] empCodes)
            throws JPASException;

    /**
     * 某次考核某部门所有主观评估结果
     * @param empCodes
     * @param paCfgIds
     * @return
     * @throws JPASException
     */
    public JFreeChart createMutiEmpPaLineRpt(Object[] empCodes, Object[] paCfgIds)
            throws JPASException;

    /**
     * 创建一个部门在多个主观指标的评估结果
     * @param paCfgId   评估编号
     * @param indicatorIds 评估的主题
     * @return
     * @throws JPASException
     */
    public JFreeChart createDeptIndsBarRpt(Long paCfgId, String deptCode,
            Object[] indicatorIds) throws JPASException;

    /**
     * 创建一个部门在多个量化指标的评估结果
     * @param paCfgId   评估编号
     * @param indicatorIds 评估的主题
     * @return
     * @throws JPASException
     */
    public JFreeChart createMetricalDeptIndsBarRpt(Long paCfgId, String deptCode,
            Object[] indicatorIds) throws JPASException;

    /**
     * 创建一个部门在多个考核中的评估结果(综合评估分数)
     * @param deptCode
     * @param paCfgIds
     * @return
     * @throws JPASException
     */
    public JFreeChart createDeptMutiPaLineRpt(String deptCode, Object[] paCfgIds)
            throws JPASException;

    /**
     * 所有部门在某次考核的评估结果
     * @param paCfgId
     * @param deptCodes
     * @return
     * @throws JPASException
     */
    public JFreeChart createMutiDeptBarRpt(Long paCfgId, Object[] deptCodes)
            throws JPASException;

    /**
     * 所有部门在某次考核的评估结果
     * @param deptCodes
     * @param paCfgIds
     * @return
     * @throws JPASException
     */
    public JFreeChart createMutiDeptPaLineRpt(Object[] deptCodes, Object[] paCfgIds)
            throws JPASException;

    /**
    * 此方法查出的数据就象oracle查询语句：select if(selfEvalStatus,1,0) as submited,hj_employeeCode from hj_paresultinds where hj_paCfgId=111 group by hj_employeeCode,submited
    * 匹配部门编码
    * @param hj_paCfgId 评估编号
    * @param hj_employeeCode 部门编码
    * @return
    * @throws JPASException
    */
    public List findPaSelfSubmitEmployee(Long hj_paCfgId,
            String hj_employeeCode) throws JPASException;

    /**
     * 此方法目前查出的数据就象oracle查询语句：select if(selfEvalStatus,0,if(status,0,1)) as nosubmited,hj_employeeCode from hj_paresultinds where hj_paCfgId=7 group by hj_employeeCode,nosubmited;
     * 此方法跟以上的方法不同之处为：只查出状态部分为true的所有数据，在以上的方法中把这部分和false的都弄到一起去了。
     * @param hj_paCfgId 评估编号
     * @param hj_employeeCode 部门编码
     * @return
     * @throws JPASException
     */
    public List findPaNoSelfSubmitEmployee(Long hj_paCfgId,
            String hj_employeeCode) throws JPASException;

    /**
     * 根据主键搜索表内容
     * @param paCfgId
     * @param type
     * @return
     * @throws JPASException
     */
    public List findPaperOfPaAndType(Long paCfgId, String type)
            throws JPASException;

    /**
     * Returns a single Paper rather than a List. The post, department and employee codes together
     * select it.
     */
    public Paper findPaperFromAssCfg(String postCode, String deptCode,
            String empCode) throws JPASException;

    /** 按公司ID查找BEI部门（包含全部子部门） */
    public List findBeiDeps(Long corpId) throws JPASException;

    /** 某雇员在某段时间参与过考核的BEI部门内雇员 */
    public List findBeiDepEmps(Long corpId, String startDate)
            throws JPASException;
}
