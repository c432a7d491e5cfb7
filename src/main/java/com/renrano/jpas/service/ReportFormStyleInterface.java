/*
 * Lets a report style write the head and foot of a POI HSSF Excel workbook, with a second head
 * variant that also takes a list.
 */
package com.renrano.jpas.service;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 报表样式接口
 */
public interface ReportFormStyleInterface {
    /** 
     * 创建Execl表头
     * @param book
     */
    public void createHead(HSSFWorkbook book);

    /**
     * 创建ECXEL表尾
     * @param book
     */
    public void createFoot(HSSFWorkbook book);

    public void createHead(HSSFWorkbook book, List list);
}
