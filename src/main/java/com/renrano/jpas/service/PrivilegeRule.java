/*
 * Maps each role level to a fixed table of operation names and the scope string that role is
 * granted, and answers privilege checks from that table. The tables are built once in the static
 * initializer. hasPrivilege uses the employee's level as the array index and looks up the scope
 * for the named operation. It then passes that scope and the resource scope to OperationScope,
 * which decides whether the first covers the second. Each of the four filled tables lists the same
 * sixteen operations, with values None, Self, Dept or Corp.
 */
package com.renrano.jpas.service;

import com.renrano.jpas.model.Employee;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统权限分配规则配置文档。
 * 格式：
 *  {角色：用数字来表示，如Role.DEPT_MANAGER }
 *               {一级权限：功能编号} {二级权限：范围编号}
 */
public class PrivilegeRule {
    /**
     * 各操作对应范围的映射
     */
    private static Map roleOperationScope[] = new Map[] { null, null, null,
            null, null, null };
    static {
        // The array has six slots so the Role level values 1 to 5 can index it directly. Only the
        // CORP_LEADER, CORP_MANAGER, DEPT_LEADER and NORMAL_USER slots are filled below, so slot 0
        // and the DEPT_MANAGER slot stay null. Corporate leaders get Corp for every Query
        // operation. They get None for every Admin operation and for creating, controlling and
        // stopping an assessment.
        roleOperationScope[Role.CORP_LEADER] = new HashMap();
        roleOperationScope[Role.CORP_LEADER].put("AdminDept",
                "None");
        roleOperationScope[Role.CORP_LEADER].put("AdminPost",
                "None");
        roleOperationScope[Role.CORP_LEADER].put("AdminPostDoc",
                "None");
        roleOperationScope[Role.CORP_LEADER].put("AdminEmployee",
                "None");
        roleOperationScope[Role.CORP_LEADER].put("AdminCorpInfo",
                "None");
        roleOperationScope[Role.CORP_LEADER].put("AdminPasLib",
                "None");
        roleOperationScope[Role.CORP_LEADER].put("QueryDept",
                "Corp");
        roleOperationScope[Role.CORP_LEADER].put("QueryPost",
                "Corp");
        roleOperationScope[Role.CORP_LEADER].put("QueryPostDoc",
                "Corp");
        roleOperationScope[Role.CORP_LEADER].put("QueryEmployee",
                "Corp");
        roleOperationScope[Role.CORP_LEADER].put("QueryCorpInfo",
                "Corp");
        roleOperationScope[Role.CORP_LEADER].put("QueryPasLib",
                "Corp");
        roleOperationScope[Role.CORP_LEADER].put("CreatePa", "None");
        roleOperationScope[Role.CORP_LEADER].put("ControlPa",
                "None");
        roleOperationScope[Role.CORP_LEADER].put("StopPa", "None");
        roleOperationScope[Role.CORP_LEADER].put("QueryResult",
                "Corp");

        // Corporate managers are the only role given Corp for all sixteen operations, including
        // every Admin operation and CreatePa, ControlPa and StopPa.
        roleOperationScope[Role.CORP_MANAGER] = new HashMap();
        roleOperationScope[Role.CORP_MANAGER].put("AdminDept",
                "Corp");
        roleOperationScope[Role.CORP_MANAGER].put("AdminPost",
                "Corp");
        roleOperationScope[Role.CORP_MANAGER].put("AdminPostDoc",
                "Corp");
        roleOperationScope[Role.CORP_MANAGER].put("AdminEmployee",
                "Corp");
        roleOperationScope[Role.CORP_MANAGER].put("AdminCorpInfo",
                "Corp");
        roleOperationScope[Role.CORP_MANAGER].put("AdminPasLib",
                "Corp");
        roleOperationScope[Role.CORP_MANAGER].put("QueryDept",
                "Corp");
        roleOperationScope[Role.CORP_MANAGER].put("QueryPost",
                "Corp");
        roleOperationScope[Role.CORP_MANAGER].put("QueryPostDoc",
                "Corp");
        roleOperationScope[Role.CORP_MANAGER].put("QueryEmployee",
                "Corp");
        roleOperationScope[Role.CORP_MANAGER].put("QueryCorpInfo",
                "Corp");
        roleOperationScope[Role.CORP_MANAGER].put("QueryPasLib",
                "Corp");
        roleOperationScope[Role.CORP_MANAGER].put("CreatePa",
                "Corp");
        roleOperationScope[Role.CORP_MANAGER].put("ControlPa",
                "Corp");
        roleOperationScope[Role.CORP_MANAGER].put("StopPa", "Corp");
        roleOperationScope[Role.CORP_MANAGER].put("QueryResult",
                "Corp");

        // Department leaders match corporate leaders, except that QueryEmployee and QueryResult
        // are set to Dept and QueryCorpInfo is set to None.
        roleOperationScope[Role.DEPT_LEADER] = new HashMap();
        roleOperationScope[Role.DEPT_LEADER].put("AdminDept",
                "None");
        roleOperationScope[Role.DEPT_LEADER].put("AdminPost",
                "None");
        roleOperationScope[Role.DEPT_LEADER].put("AdminPostDoc",
                "None");
        roleOperationScope[Role.DEPT_LEADER].put("AdminEmployee",
                "None");
        roleOperationScope[Role.DEPT_LEADER].put("AdminCorpInfo",
                "None");
        roleOperationScope[Role.DEPT_LEADER].put("AdminPasLib",
                "None");
        roleOperationScope[Role.DEPT_LEADER].put("QueryDept",
                "Corp");
        roleOperationScope[Role.DEPT_LEADER].put("QueryPost",
                "Corp");
        roleOperationScope[Role.DEPT_LEADER].put("QueryPostDoc",
                "Corp");
        roleOperationScope[Role.DEPT_LEADER].put("QueryEmployee",
                "Dept");
        roleOperationScope[Role.DEPT_LEADER].put("QueryCorpInfo",
                "None");
        roleOperationScope[Role.DEPT_LEADER].put("QueryPasLib",
                "Corp");
        roleOperationScope[Role.DEPT_LEADER].put("CreatePa", "None");
        roleOperationScope[Role.DEPT_LEADER].put("ControlPa",
                "None");
        roleOperationScope[Role.DEPT_LEADER].put("StopPa", "None");
        roleOperationScope[Role.DEPT_LEADER].put("QueryResult",
                "Dept");

        // Normal users match department leaders, except that QueryEmployee and QueryResult are set
        // to Self instead of Dept.
        roleOperationScope[Role.NORMAL_USER] = new HashMap();
        roleOperationScope[Role.NORMAL_USER].put("AdminDept",
                "None");
        roleOperationScope[Role.NORMAL_USER].put("AdminPost",
                "None");
        roleOperationScope[Role.NORMAL_USER].put("AdminPostDoc",
                "None");
        roleOperationScope[Role.NORMAL_USER].put("AdminEmployee",
                "None");
        roleOperationScope[Role.NORMAL_USER].put("AdminCorpInfo",
                "None");
        roleOperationScope[Role.NORMAL_USER].put("AdminPasLib",
                "None");
        roleOperationScope[Role.NORMAL_USER].put("QueryDept",
                "Corp");
        roleOperationScope[Role.NORMAL_USER].put("QueryPost",
                "Corp");
        roleOperationScope[Role.NORMAL_USER].put("QueryPostDoc",
                "Corp");
        roleOperationScope[Role.NORMAL_USER].put("QueryEmployee",
                "Self");
        roleOperationScope[Role.NORMAL_USER].put("QueryCorpInfo",
                "None");
        roleOperationScope[Role.NORMAL_USER].put("QueryPasLib",
                "Corp");
        roleOperationScope[Role.NORMAL_USER].put("CreatePa",
                "None");
        roleOperationScope[Role.NORMAL_USER].put("ControlPa",
                "None");
        roleOperationScope[Role.NORMAL_USER].put("StopPa", "None");
        roleOperationScope[Role.NORMAL_USER].put("QueryResult",
                "Self");
    }

    /**
     * 判断用户角色对指定Operation的权限范围是否覆盖给定的资源范围
     * @param user
     * @param operation
     * @param presourceScope 资源范围
     * @return 用户角色的操作范围覆盖资源范围时为true
     */
    public static boolean hasPrivilege(Employee user, String operation,
            String presourceScope) {
        // The level, after intValue, must name a filled slot. An index outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException, and slot 0 or 2 holds null, so calling get on it throws
        // NullPointerException. An operation name that is not one of the sixteen keys makes get
        // return null, and that null is what gets passed on as the operation scope.
        String operationScope = (String) (roleOperationScope[user.getLevel()
                .intValue()]).get(operation);
        // Example: a level 4 (DEPT_LEADER) user asking for QueryEmployee gets Dept from the table,
        // and the answer is whatever OperationScope reports for Dept covering presourceScope. A
        // level 1 user asking for QueryResult compares Self instead.
        return OperationScope.isFirstScopeCoverSecondScope(operationScope,
                presourceScope);
    }
}
