/*
 * Declares the service contract for organisation data: departments, posts, employees, indicator
 * templates, papers, sorts, Inform records, RSort and RSave records, plus report queries for an
 * appraisal configuration. Queries return raw Lists whose element types the signatures leave open,
 * and lookups are keyed either by String codes (departments, posts, employees) or by Long ids
 * (templates, papers, sorts, Inform records). Every method declares JPASException, and addDept
 * also declares ObjectExisterException.
 */
package com.renrano.jpas.service;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.ObjectExisterException;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.IndSort;
import com.renrano.jpas.model.IndicatorTemplate;
import com.renrano.jpas.model.Inform;
import com.renrano.jpas.model.JpasRsave;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.model.WorkSummary;

import java.util.List;

/**
 * 企业信息管理接口
 */
public interface CorpInfoManager {

    /**
     * 获取影响单位人员考核结果的有关条件.
     * 
     * @return 一组条数.其顺序是:
     * 
     * [0] 单位管理人员数
     * [1] 单位技术人员数
     * [2] 中层领导人员数
     * [3] 科室数
     * [4] 职能部门数
     * [5] 专业工程技术人员数
     * [6] 企业负责人人-非常熟悉人数人数
     * [7] 企业员工总数
     */
    List findAllInfo() throws JPASException;

    // dept part
    /**
     * 增加部门.
     */
    void addDept(Dept _dept) throws JPASException, ObjectExisterException;

    /**
     * 取得整个权限控制范围内所有部门,按部门代码排序,上级部门在前.
     */
    List findAllDept() throws JPASException;

    /**
     * 查询特定部门.
     */
    Dept findDept(String deptCode) throws JPASException;

    /**
     * 取得某次考核所影响的部门,按部门代码排序,上级部门在前.
     */
    List findDeptOnScore(String paConfigID) throws JPASException;

    /**
     * 对部门信息进行修改.
     */
    void updateDept(Dept _dept) throws JPASException;

    /**
     * 删除一个部门.
     * 
     * @throws JPASException
     *             当部门下面还有子部门 或是 部门下面还有岗位
     */
    void deleteDept(Dept _dept) throws JPASException;

    /**
     * 通过部门名和部门代码模糊查询部门,按部门代码排序.
     */
    List findDeptWithLike(String name, String code) throws JPASException;

    // post part
    /**
     * 取得所有岗位,按岗位编码排序,上级岗位在前.
     */
    List findAllPost() throws JPASException;

    /**
     * 保存一个岗位. 可用于创建一个新岗位，也可以用于更新以岗位
     */
    void addPost(Post _post) throws JPASException;

    /**
     * 取得某一考核所影响到的岗位,按岗位编码排序,上级岗位在前.
     */
    List findPostOnScore(String paConfigID) throws JPASException;

    /**
     * Same shape as findPostOnScore, with a String configuration id in and a List out; the two are
     * separate methods, so the implementation decides how their results differ.
     */
    List findPostOnScoreByPaCfg(String paCfgId) throws JPASException;

    /**
     * 按岗位编码查询岗位.
     */
    Post findPost(String postCode) throws JPASException;

    /**
     * 对指定岗位可进行增量更新,已有的岗位要在原来的岗位上进行更新.如果在原关系数据库中没有该岗位,则新建一个岗位!
     */
    void updatePost(Post _post) throws JPASException;

    /**
     * 删除一个岗位.
     */
    void deletePost(Post _post) throws JPASException;

    /**
     * 通过岗位名或岗位代码模糊查询岗位,按岗位编码排序.
     */
    List findPostWithLike(String name, String code) throws JPASException;

    /**
     * 通过岗位名或岗位代码模糊查询岗位,按岗位编码排序.
     */
    List findPostWithLike(String name, String code, String deptCode)
            throws JPASException;

    /**
     * 通过岗位名或岗位代码模糊查询岗位,按岗位编码排序,考虑到上级岗位.
     */
    List findPostWithLikeSuperPost(String name, String code, String superPost,
            String deptCode) throws JPASException;

    // employee part
    List findAllEmployee() throws JPASException;

    void addEmployee(Employee _emp) throws JPASException;

    /**
     * The widest employee search: name and code patterns narrowed by post code, department code
     * and a fifth String filter st.
     */
    List findEmployeeWithLike(String name, String code, String postCode,
            String deptCode, String st) throws JPASException;

    /**
     * Overload that narrows by a numeric Long post id instead of by post and department codes.
     */
    List findEmployeeWithLike(String name, String code, Long postId)
            throws JPASException;

    Employee findEmployee(String _empCode) throws JPASException;

    /**
     * Keyed by the same String code as findEmployee and returning the same type, but it is a
     * separate contract.
     */
    Employee findEmployeeForUpdate(String _empCode) throws JPASException;

    void updateEmployee(Employee _emp) throws JPASException;

    void deleteEmployee(Employee _emp) throws JPASException;

    void updateEmployeePwd(Employee _emp, String oldPwd, String newPwd)
            throws JPASException;

    // indTemplate part
    void addIndTemplate(IndicatorTemplate _tem) throws JPASException;

    /**
     * Template search takes name and code strings, while the single lookup below uses a Long id.
     */
    List findIndTemplateWithLike(String name, String code) throws JPASException;

    IndicatorTemplate findIndTemplate(Long tmplID) throws JPASException;

    void updateIndTemplate(IndicatorTemplate _tem) throws JPASException;

    void deleteIndTemplate(IndicatorTemplate _tem) throws JPASException;

    // Paper part
    void addPaper(Paper _paper) throws JPASException;

    /**
     * Searches papers by name alone; findPaperWithLike further down also takes a code.
     */
    List findPaperTmplateWithLike(String name) throws JPASException;

    Paper findPaper(Long paperId) throws JPASException;

    void updatePaper(Paper _paper) throws JPASException;

    /**
     * Unlike the department, post, employee, template and sort deletes, which take the entity,
     * this takes only the Long id, as do delInform, deleteRSort and deleteRSave.
     */
    void deletePaper(Long paperId) throws JPASException;

    // WorkSummary part
    void addWorkSum(WorkSummary _workSum, boolean flag) throws JPASException;

    // Sort part
    void addSort(IndSort _sort) throws JPASException;

    /**
     * Returns every sort with no filter; findSortWithLike narrows the result by name.
     */
    List findAllSort() throws JPASException;

    IndSort findSort(Long sortId) throws JPASException;

    void updateSort(IndSort _sort) throws JPASException;

    List findSortWithLike(String sortName) throws JPASException;

    void deleteSort(IndSort _sort) throws JPASException;

    /**
     * Takes a raw List of scores, so the element type is left to the caller and the
     * implementation.
     */
    void addScore(List score) throws JPASException;

    List findPaperWithLike(String paperName, String Code) throws JPASException;

    /**
     * Takes only the employee code, unlike updateEmployeePwd, which needs the Employee and the old
     * password.
     */
    void clearEmployeePassword(String code) throws JPASException;

    /**
     * Takes a file name rather than an open stream and returns a List.
     */
    List importEmployee(String fileName) throws JPASException;

    void addInform(Inform inform) throws JPASException;

    List findInformWithLike(String informName) throws JPASException;

    Inform findInform(Long id) throws JPASException;

    void delInform(Long id) throws JPASException;

    void updateInform(Inform inform) throws JPASException;

    List findAllInform() throws JPASException;

    /**
     * Takes a single String code and returns a List; the signature does not fix the type of the
     * tree's nodes.
     */
    List findDeptTree(String code) throws JPASException;

    /**
     * Stores one JpasRsave; findRSave below returns these records by a Long wPlanID.
     */
    void addRSave(JpasRsave rsave) throws JPASException;

    /**
     * 全局中保存对象的方法.
     */
    void Save(Object object) throws JPASException;

    // RSort / RSave part

    List findRSort(Long sortID, Long careTypeID) throws JPASException;

    /**
     * Deletes by an RSort id, while findRSort above filters by both a sort id and a care type id.
     */
    void deleteRSort(Long rsortID) throws JPASException;

    List findRSave(Long wPlanID) throws JPASException;

    /**
     * Takes a Long named envID, a different key from the wPlanID used by findRSave.
     */
    void deleteRSave(Long envID) throws JPASException;

    // 以下为报表数据的处理

    /**
     * 本次考核过程的奖罚统计,按部门分别进行.
     * @param paCfgId 
     * @return 一组条数.其中的每一个是一个报表行,它由:部门名,合格率,纠结率,良好率,优秀率等5个字段组成.
     */
    List report6Resault(String paCfgId) throws JPASException;
    
    /**
     * 取得考核结果的分级分值及其包含的人员.
     * 
     * @return 一组条数.其中的每一个件条数,它由: 总分值和数量
     */
    List getFJFZ(String paCfgId) throws JPASException;
    
    /**
     * 统计pa时的点数.
     */
    int userCount() throws JPASException;

    /**
     * 统计当前考核某一部分,某一岗位参加考核的员工数.
     */
    int userCount(String deptCode, String postCode) throws JPASException;

    /**
     * Takes no arguments, unlike the report methods around it, which need a paCfgId.
     */
    List findPacfYears() throws JPASException;

    /**
     * 各部门年度出勤人数统计,
     * 
     * @param paCfgId 
     */
    List report7Resault(String paCfgId) throws JPASException;

    /**
     * 各部门人员受表彰和处理统计
     * @param paCfgId 
     */
    List report7Resault2(String paCfgId) throws JPASException;
    
    /**
     * 获取轮次得分信息
     * @param paCfgId
     * @param deptCode deptCode传"-"代表总分
     */
    List getPacfgQZ (String paCfgId, String deptCode) throws JPASException;
    
    /**
     * 取得指标的分类树
     * 
     * @return 类型 Object[] return[0]类型名， [1]当前考核方案中正在使用的指标数
     */
    List findIndSortBySort() throws JPASException;
}
