package com.renrano.jpas.service;

import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

/**
 * 报表接口
 */
public interface ReportFormInterface {
    /** 
    * 根据查询条件显示报表内容
    * @param m 查询条件
    * @return 相应的查询结果
    */
    public List getReportForm(Map m) throws HibernateException;

    /**
     * 五级部门上报表解读
     * @param map
     * @return
     * @throws HibernateException
     */
    public Map getRrportFormFive(Map map) throws HibernateException;

    /**
     * 根据主客观指标的ID得到主客观指标的名字
     * @param pid
     * @return
     * @throws HibernateException
     */
    public List getPindByPaper(String pid) throws HibernateException;

    /** 
     * 根据条件显示从高分到低分或者从低分到高分来排列的报表
     * @param paCfgId
     * @param deptCode
     * @param orderBy
     * @return
     * @throws HibernateException
     */
    public List getReportFormOrderByScore(String paCfgId, String deptCode,
            String orderBy) throws HibernateException;

    /**
     * 得到相应的接口实现方式
     * @param direc
     * @return
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws ClassNotFoundException
     */
    public ReportFormStyleInterface getStyle(String direc)
            throws IllegalAccessException, InstantiationException,
            ClassNotFoundException;

    /**
     * 得到部门领导评内容
     * @param m
     * @return
     * @throws HibernateException
     */
    public List getReportFormLead(Map m) throws HibernateException;

    /**
     * 得到部门经理评内容
     * @param m
     * @return
     * @throws HibernateException
     */
    public List getReportFormManager(Map m) throws HibernateException;

    /**
     * 员工作总结报表
     * @param map
     * @return
     * @throws HibernateException
     */
    public Object getReportFormEmployeeYear(Map map) throws HibernateException;

    /**
     * 主客观上报表
     * @param m
     * @return
     * @throws HibernateException
     */
    public Map getSubjectiveAndMericalPaper(Map m) throws HibernateException;
}
