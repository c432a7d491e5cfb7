/*
 * Maps rank positions to grade names within one grade group. init turns each standard's percentage
 * into a cumulative rank ceiling, and getGradeOfNo walks the sorted standards to the first ceiling
 * that covers a rank. init must run first, since the list is null until then.
 */
package com.renrano.jpas.service.impl;

import com.renrano.jpas.model.Grade;
import com.renrano.jpas.model.GradeStd;

import java.util.HashMap;
import java.util.List;

/**
 * @description 员工个人得分时等第评定
 */
public class PerGrade extends Grade {
    /**
     * 存放该等第组下排序后的等第集合
     */
    private List stdList = null;

    /**
     * 存放各个等第对应的累计名次上限
     */
    private HashMap stdMap = null;

    public PerGrade(Grade grade) {
        super(grade.getId(), grade.getType(), grade.getName());
        super.setGradeStdSet(grade.getGradeStdSet());
    }

    /**
     * 得到第no位的等第
     * @param no int
     * @return String
     */
    public String getGradeOfNo(int no) {
        String gradeName = null;
        GradeStd std = null;
        Integer aboveCount = null;
        for (int i = 0; i < stdList.size(); i++) {
            std = (GradeStd) stdList.get(i);
            aboveCount = (Integer) stdMap.get(std);
            if (no <= aboveCount.intValue()) {
                gradeName = std.getName();
                break;
            }
        }
        // Null when the rank is above the last ceiling, as happens if the percentages add up to
        // less than 100.
        return gradeName;
    }

    /**
     * 初始化stdList、stdMap
     * @param allCount int
     */
    public void init(int allCount) {
        stdList = this.getSortedGradeStd();
        if (stdMap == null)stdMap = new HashMap();
        int per = 0;//当前及以上百分比
        GradeStd std = null;
        for (int i = 0; i < stdList.size(); i++) {
            std = (GradeStd) stdList.get(i);
            per += std.getPercent();
            // With allCount 7 and percents 20, 30 and 50, the ceilings are round(1.4)=1,
            // round(3.5)=4 and 7, so rank 1 gets the first grade, ranks 2 to 4 the second and
            // ranks 5 to 7 the third.
            stdMap.put(std, new Integer( (int) Math.round(allCount * per /
                                                          100.0)));
        }
    }
}
