package com.renrano.jpas.service;

/**
 * 操作
 *
 */
public class Operation {
    /**
     * 部门数据管理
     */
    public static final String ADMIN_DEPT = "AdminDept";

    /**
     * 部门数据查询
     */
    public static final String QUERY_DEPT = "QueryDept";

    /**
     * 岗位数据管理
     */
    public static final String ADMIN_POST = "AdminPost";

    /**
     * 岗位数据查询
     */
    public static final String QUERY_POST = "QueryPost";

    /**
     * 岗位说明书管理
     */
    public static final String ADMIN_POST_DOC = "AdminPostDoc";

    /**
     * 岗位说明书查询
     */
    public static final String QUERY_POST_DOC = "QueryPostDoc";

    /**
     * 人员数据管理
     */
    public static final String ADMIN_EMPLOYEE = "AdminEmployee";

    /**
     * 人员数据查询
     */
    public static final String QUERY_EMPLOYEE = "QueryEmployee";

    /**
     * 企业信息数据管理
     */
    public static final String ADMIN_CORPINFO = "AdminCorpInfo";

    /**
     * 企业信息数据查询
     */
    public static final String QUERY_CORPINFO = "QueryCorpInfo";

    /**
     * 指标库查询 
     */
    public static final String QUERY_PASLIB = "QueryPasLib";

    /**
     * 指标库管理
     */
    public static final String ADMIN_PASLIB = "AdminPasLib";

    /**
     * 创建各种考核（任务考核、周期考核、工作目标考核等）
     */
    public static final String CREATE_PA = "CreatePa";

    /**
     * 部门考核配置人员对不在责任范围内的人员的评分按钮权利
     */
    public static final String CONTROL_PA = "ControlPa";

    /**
     * 停发、修复发放 
     */
    public static final String STOP_PA = "StopPa";

    /**
     * 查询 
     */
    public static final String QUERY_RESULT = "QueryResult";
}
