package com.renrano.jpas.service;

import java.util.Date;

/**
 * 系统许可证
 */

public class License {
    /**
     * 授权客户端
     */
    private String corpName;
    /**
     * 普通版/标准版/企业版
     */
    private String version;
    /**
     * 允许的点数
     */
    private int userLimit;
    /**
     * 过期时间
     */
    private Date expiredDate;
    /**
     * 合同供应商提供的唯一用户编号
     */
    private String customerID;
    
    
    /**
     * 获取授权客户端
     * 
     * @return 授权客户端
     */
    public String getCorpName() {
        return this.corpName;
    }
    /**
     * 获取过期时间
     * 
     * @return 过期时间
     */
    public Date getExpiredDate() {
        // Returns the stored Date object itself; a caller that changes it changes this license.
        return this.expiredDate;
    }
    /**
     * 获取允许的点数
     * @return 允许的点数
     */
    public int getUserLimit() {
        // Holds 0 until setUserLimit is called.
        return this.userLimit;
    }
    /**
     * 获取普通版/标准版/企业版
     * 
     * @return 普通版/标准版/企业版
     */
    public String getVersion() {
        return this.version;
    }
    /**
     * 获取用户ID
     * 
     * @return 用户ID
     */
    public String getCustomerID() {
        return this.customerID;
    }
    /**
     * 设置普通版/标准版/企业版
     * 
     * @param version 普通版/标准版/企业版
     */
    public void setVersion(String version) {
        this.version = version;
    }
    /**
     * 设置允许流程的点数
     * 
     * @param userLimit 允许流程的点数
     */
    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }
    /**
     * 设置过期时间
     * 
     * @param expiredDate 过期时间
     */
    public void setExpiredDate(Date expiredDate) {
        // Keeps the given Date object, not a copy; later changes by the caller show up here. This
        // holds null until set.
        this.expiredDate = expiredDate;
    }
    /**
     * 授权客户端
     * 
     * @param corpName 授权客户端
     */
    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }
    /**
     * 设置用户ID
     * 
     * @param customerID 用户ID
     */
    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }
}
