package com.renrano.jpas.service;

/**
 * 视图生成器接口
 *
 * <p>
 * Description: Renrano Performance Appraisal System
 * </p>
 *
 */
public interface ExportView {
    /**
     * 获得该视图聚对应的MIME类型
     *
     * @return key
     */
    String getMimeType();

    /**
     * 设置数据内容
     *
     * @param table
     *            要导出的表
     * @param exportFullList
     *            是否选用所有记录。否则只输出选中记录
     * @param includeHeader
     *            是否输出列头
     * @param separator
     *            分隔符
     * 
     */
    void setParameters(String table, boolean exportFullList,
            boolean includeHeader, String separator);

}
