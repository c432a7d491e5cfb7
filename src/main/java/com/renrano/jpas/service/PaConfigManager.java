package com.renrano.jpas.service;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.AssCfg;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.GradeGrp;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.PtpCfg;

import java.util.List;

/**
 * 绩效考核配置真正地去服务.全部要继承这个.
 */
public interface PaConfigManager {
    /**
     * 增加一个绩效考核配置.
     */
    void addPaCfg(PaCfg paCfg) throws JPASException;

    /**
     * 根据绩效考核配置的唯一id找到这个考核配置.
     */
    PaCfg findPaCfg(Long configID) throws JPASException;

    /**
     * 刷新绩效考核配置.
     */
    void refreshPaCfg(PaCfg paCfg) throws JPASException;

    /**
     * 更新绩效考核配置对象. 在这个方法中也需要处理以前岗位中是否还在使用这个绩效考核配置.
     */
    void updatePaCfg(PaCfg paCfg) throws JPASException;

    /**
     * 删除绩效考核配置.
     */
    void deletePaCfg(Long id) throws JPASException;

    /**
     * 查出所有的绩效考核配置.
     */
    List findAllPaCfg() throws JPASException;

    /**
     * 查询处于某种状态的绩效考核配置.
     */
    List findPaCfgOfStatus(Long status) throws JPASException;
    
    

    /**
     * 取得被考核人.
     * @param status 大于此状态
     * @param empCode 被考核人编码
     * @param postId 被考核人岗位
     * @param paCfgName 绩效考核名称
     * @param userId userID 不为空时，指定人员必须在操作范围内
     */
    List findPaCfgOfStatusAndEmp(Long status, String empCode,
            Long postId, String paCfgName, Long userId) throws JPASException;

    /**
     * 查找所有影响绩效考核配置的部门.
     */
    List findDeptOfPa(Long configID) throws JPASException;

    /**
     * 查找部门岗位人员间的树关系.
     */
    List findDeptPost() throws JPASException;

    /**
     * 查找部门岗位间的树.
     */
    List findDeptPostOfDept(String scoreID) throws JPASException;

    /**
     * 找出一个绩效考核配置影响到的范围.
     */
    List findScopeOfPa(Long configID) throws JPASException;

    /**
     * 向pa中设置操作范围.调用后第一个Scope中的id为0的是特殊操作，不能使用
     */
    void setScope(Long configID, List scopes) throws JPASException;

    /**
     * 找到某一绩效考中的跟踪控制信息.
     */
    List findRepCtrlOfPa(Long configID) throws JPASException;

    /**
     * 更新repCtrl信息,注:在调用这个repCtrl之前,首选,对象中的岗位信息要有岗位id,即最终值. 如果未改变岗位id,新的repCtrl可新建.如果改变了岗位id,新的repCtrl的以前岗位id就要置为原来的值
     */
    void setRepCtrls(List repCtrls) throws JPASException;

    /**
     * 添加一个等级组.
     */
    void addGradeGrp(GradeGrp gradeGrp) throws JPASException;

    /**
     * 更新一个等级组.
     */
    void updateGradeGrp(GradeGrp gradeGrp) throws JPASException;

    /**
     * 更具id删除一个等级组.
     */
    void deleteGradeGrp(Long id) throws JPASException;

    /**
     * 查出某一考核方案的所有等级组.
     */
    List findGradeGrpOfPa(Long configID) throws JPASException;

    /**
     * 依据等级组的id,查询这种等级组.
     */
    GradeGrp findGradeGrp(Long id) throws JPASException;

    /**
     * 找出某一绩效考核影响的部门,其中有些部门下面没岗位,是不能返回的.
     */
    List findGradeGrpDeptAndPost(Long configID) throws JPASException;

    /**
     * 找到一个给定的岗位的评定信息.
     */
    AssCfg findAssCfg(Long configID, String deptCode, String postCode)
            throws JPASException;

    /**
     * 清理某一PA相关的所有评分组信息.
     */
    void clearAssGrp(Long paCfgId) throws JPASException;

    /**
     * 依据id查出一个特定的评分的配置信息.
     */
    AssCfg findAssCfg(Long id) throws JPASException;

    /**
     * 保存评分配置对象.
     */
    void saveAssCfg(AssCfg assCfg) throws JPASException;

    /**
     * 查找当前PaCfg中的所有评分优先顺序信息.
     */
    List findAssCfgOfPa() throws JPASException;

    /**
     * 找到在特定考核方案中影响到的部门.
     */
    List findDeptOf(Long paCfgId) throws JPASException;

    /**
     * 找到所有的部门.
     */
    List findDept() throws JPASException;

    /**
     * 找到在一个考核统筹周期中一给定部门中考核岗位.
     */
    List findPostOf(Long paCfgId, String deptCode) throws JPASException;

    /**
     * 找到在一个考核统筹周期中一给定部门中考核岗位.
     */
    List findPostOf(Long paCfgId, String deptCode, Long userId) throws JPASException;

    
    /**
     * 找到一个考核统筹周期中在某一操作范围中的所有岗位.
     */
    List findPostInScope(Long paCfgId, String deptCode) throws JPASException;
    
    /**
     * 按条件查找所有的岗位.
     */
    List findPost() throws JPASException;

    /**
     * 找到在某岗位中的所有人.
     */
    List findEmployee(String code, String postCode) throws JPASException;

    /**
     * 添加评分范围中的人员.
     */
    void addPtpCfg(PtpCfg ptpCfg) throws JPASException;

    /**
     * 找到某一次结余统筹周期中的所有评分配置.
     */
    List findPtpCfgOf(Long paCfgId) throws JPASException;

    /**
     * 找到一个给定的考核配置,某个部门的,某岗位的所有评分组数据.
     */
    List findAssGrpOf(Long paCfgId, String deptCode, String postCode)
            throws JPASException;

    /**
     * 找到一个配置,部门,岗位的等级组.
     */
    GradeGrp findGradeGrpOf(Long configId, String deptCode, String postCode)
            throws JPASException;

    /**
     * 更新绩效考核状态.
     */
    void updatePaCfgStatus(Long configId, Long status) throws JPASException;

    /**
     * 审核当前的PaCfg.
     */
    void checkPaCfg(PaCfg paCfg) throws JPASException;

    /**
     * 找出所有没有评分指标的岗位.
     * 返回false表示没有指标，需要返回再加
     */
    boolean checkPaConfig(Long paCfgId) throws JPASException;
    
    /**
     * 找出用户操作范围内的数据
     * @param operator 当前用户
     */
    DPTreeNode findPtpCfgTreeOf(Long paCfgId, Employee operator) throws JPASException;
    
    /**
     * 找出单位操作范围内的数据
     */
    DPTreeNode findPtpCfgTreeOf(Long paCfgId, Dept corp) throws JPASException;

    /**
     * 删除待考核岗位
     */
    void deletePtpCfg(PaCfg paCfgId, String deptCode, String postCode) throws JPASException;
    
    /**
     * 判断当前PaCfg中被考核人是否已经被考核
     */
    boolean isAssessed(Long paConfigId, String employeeCode) throws JPASException;
    
    /**
     * 检索出操作范围内采用考核资料考核的人员的岗位
     * @param paConfigId paConfigId
     */
    List findScopeUsingMetrialPaperOfPa(Long paConfigId) throws JPASException;
}
