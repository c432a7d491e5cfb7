/*
 * Gives each management role an int level, which PrivilegeRule uses as its table index.
 */
package com.renrano.jpas.service;

/**
 * 系统管理角色定义.
 */
public class Role {
    public static int NORMAL_USER = 1;
    public static int DEPT_MANAGER = 2;
    public static int CORP_MANAGER = 3;
    public static int DEPT_LEADER = 4;
    public static int CORP_LEADER = 5;
}
