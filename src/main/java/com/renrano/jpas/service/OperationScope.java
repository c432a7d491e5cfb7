/*
 * Defines the four operation scopes and a fixed table saying whether one scope covers another,
 * looked up by joining both names with a hyphen.
 */
package com.renrano.jpas.service;

import java.util.HashMap;
import java.util.Map;

/**
 * 操作是有范围的。
 * 
 * <p>
 * Description: Renrano Performance Appraisal System
 * </p>
 * 
 */
public class OperationScope {

    /**
     * 企业范围
     */
    public static final String CORP = "Corp";

    /**
     * 部门范围
     */
    public static final String DEPT = "Dept";

    /**
     * 个人范围
     */
    public static final String SELF = "Self";

    /**
     * 空范围。授权给空范围就相当于没有授权
     */
    public static final String NONE = "None";

    /**
     * 小范围能否cover大范围。 例如
     * <code>isFirstScopeCoverSecondScope(OperationScope.SELF,OperationScope.CORP)</code>
     * 就会得到false
     */
    private final static Map coverMap = new HashMap();

    static {
        // Each row fixes a first scope: Corp covers all four, Dept covers all but Corp, Self
        // covers only Self and None, and None covers only None.
        coverMap.put("Corp-Corp", Boolean.TRUE);
        coverMap.put("Corp-Dept", Boolean.TRUE);
        coverMap.put("Corp-Self", Boolean.TRUE);
        coverMap.put("Corp-None", Boolean.TRUE);

        coverMap.put("Dept-Corp", Boolean.FALSE);
        coverMap.put("Dept-Dept", Boolean.TRUE);
        coverMap.put("Dept-Self", Boolean.TRUE);
        coverMap.put("Dept-None", Boolean.TRUE);

        coverMap.put("Self-Corp", Boolean.FALSE);
        coverMap.put("Self-Dept", Boolean.FALSE);
        coverMap.put("Self-Self", Boolean.TRUE);
        coverMap.put("Self-None", Boolean.TRUE);

        coverMap.put("None-Corp", Boolean.FALSE);
        coverMap.put("None-Dept", Boolean.FALSE);
        coverMap.put("None-Self", Boolean.FALSE);
        coverMap.put("None-None", Boolean.TRUE);
    }

    /**
     * For example, Dept and Self form the key Dept-Self, which maps to TRUE; a string outside the
     * four constants finds no entry, and unboxing the null throws NullPointerException.
     */
    static boolean isFirstScopeCoverSecondScope(String scope1, String scope2) {
        return ((Boolean) (coverMap.get(new StringBuffer().append(scope1).append(
                "-").append(scope2).toString()))).booleanValue();
    }

}
