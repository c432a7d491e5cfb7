/*
 * Holds one employee's assessment form as a two-level tree: a list of SortScore groups, each
 * holding IndicatorScore items. The Paper constructor builds the tree by grouping the paper's
 * indicators by their sort. parseScore fills scores from a stored "id=value;..." string, and
 * getPaperScore joins them back. calScore sums the item scores into score, which compareTo uses to
 * rank forms, falling back to the employee name. Setters that work on one indicator search the
 * groups in list order.
 */
package com.renrano.jpas.dto;

import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.Paper;
import com.renrano.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 表单与分数组合对象，封装了表单的完整数据以及评估环节中的打分数值
 * 表单评估时评估人打的分数保存在下属的所有IndicatorScore之中
 */
public class PaperScore extends Paper implements Comparable{

    /**
     * Groups of the form. The list starts empty but can be replaced or nulled through
     * setSortScores, so the methods guard against null.
     */
    private List sortScores = new ArrayList();
    /**
     * Set by adjustScale to the sum of all item scales.
     */
    private Integer fullMark;
    /**
     * Total score, null until it is set or computed by calScore; compareTo triggers that
     * calculation when needed.
     */
    private Float score;
    private Float highScore;//最高分
    private Float lowScore;//最低分
    private Employee employee;
    private Long assGrp;//表单对应考核员工的assGrp
    private String advice;//评估意见
    
    public PaperScore() {      
    }

    //普通成员应用基表单评估，只有一个普通评估关联表时
    public PaperScore(Employee employee) {
        setEmployee(employee);
    }

    public PaperScore(Employee employee,Float score) {
        setEmployee(employee);
        setScore(score);
    }

    /**
     * Groups are appended in the iteration order of the indicator set, not by display number, so
     * call sortSortScores before showing them. A null or empty set leaves the form with no groups.
     */
    public PaperScore(Paper paper) {
        setName(paper.getName());
        setRemark(paper.getRemark());
        setIndicatorSet(paper.getIndicatorSet());
        Set indicators = getIndicatorSet();
        if(indicators!=null&&indicators.size()>0){
            Iterator indIt = indicators.iterator();
            Indicator tmpInd = null;
            while(indIt.hasNext()){
                tmpInd = (Indicator)indIt.next();
                addEmptyIndicatorScore(tmpInd);
            }
        }
    }

	public Integer getFullMark() {
        return fullMark;
    }

    public Float getScore() {
        return score;
    }

    public List getSortScores() {
        return sortScores;
    }

    /**
     * Builds a new list sorted by indicator dispNo. The list is new, but the items are the same
     * objects the groups hold, so changing an item here changes the form.
     */
    public List getIndicatorScores() {
        List indicatorScores = new ArrayList();
        Iterator sortScores = getSortScores().iterator();
        while(sortScores.hasNext()){
            indicatorScores.addAll(((SortScore) sortScores.next()).getIndicatorScores());
        }
        Collections.sort(indicatorScores);//按序号升序
        return indicatorScores;
    }

    public void setFullMark(Integer fullMark) {
        this.fullMark = fullMark;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setSortScores(List sortScores) {
        this.sortScores = sortScores;
    }

    public void sortSortScores() {//按序号对各项排序
        // Groups compare by the smallest item dispNo that SortScore records. A group holding items
        // 3 and 7 therefore sorts before one holding items 5 and 6.
        if(sortScores==null||sortScores.size()==0){
            return;
        }
        //排序大项
        Collections.sort(sortScores);
        //依次排序项
        for(int i=0;i<sortScores.size();i++){
            ((SortScore)sortScores.get(i)).sortIndicators();
        }
    }

    public Float getLowScore() {
        return lowScore;
    }

    public Float getHighScore() {
        return highScore;
    }

    public void setHighScore(Float highScore) {
        this.highScore = highScore;
    }

    public void setLowScore(Float lowScore) {
        this.lowScore = lowScore;
    }

    /**
     * Stops at the first group that contains the id and returns true. Returns false when the id is
     * null, when there are no groups, or when no group matches.
     */
    public boolean setScore(Long indicatorID, Float score) {
        if(indicatorID==null){
            return false;
        }
        if(sortScores==null||sortScores.size()==0){
            return false;
        }
        for(int i=0;i<sortScores.size();i++){
            if(((SortScore)sortScores.get(i)).setScore(indicatorID,score)){
                //如果找到了就不再继续往下找了
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same search as setScore, but writes the score as it was before the change.
     */
    public boolean setOrigScore(Long indicatorID, Float score) {
        if(indicatorID==null){
            return false;
        }
        if(sortScores==null||sortScores.size()==0){
            return false;
        }
        for(int i=0;i<sortScores.size();i++){
            if(((SortScore)sortScores.get(i)).setOrigScore(indicatorID,score)){
                //如果找到了就不再继续往下找了
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns true when the id is null or there are no groups. Returns false only when groups
     * exist and none of them holds the id.
     */
    public boolean removeIndicatorScore(Long indicatorID){
        if(indicatorID==null){
            return true;
        }
        if(sortScores==null||sortScores.size()==0){
            return true;
        }
        for(int i=0;i<sortScores.size();i++){
            if(((SortScore)sortScores.get(i)).removeIndicatorScore(indicatorID)){
                //如果找到了就不再继续往下找了
                return true;
            }
        }
        return false;
    }

    public void adjustScale() {
        if(sortScores==null||sortScores.size()==0){
            return;
        }
        // Each group's scale is the sum of its items' scales, so items scaled 30, 30 and 20 give a
        // fullMark of 80.
        int fullScale = 0;//原来这张评估表的满分
        ArrayList indicatorList = new ArrayList();
        //取原来这张评估表的总分
        SortScore tmpSortScore = null;
        int size=sortScores.size();
        for(int i=0;i<size;i++){
            tmpSortScore = (SortScore)sortScores.get(i);
            fullScale += ((SortScore)sortScores.get(i)).getSortScale();
            indicatorList.addAll(tmpSortScore.getIndicatorScores());
        }
        this.fullMark = new Integer(fullScale);
        // Returns here when the form already totals 100 or has no scale at all.
        if(fullScale==100||fullScale==0){
            return;
        }

        //取比例系数，用于把非100分的评估表化成100分
        float percent = 100f/fullScale;
        float leftMark = 100f;
        IndicatorScore indScore = null;
        float tmpScore = 0;
    }

    /**
     * Places the indicator in the group for its sort, creating and appending that group the first
     * time the sort is seen. The indicator's sort must be non-null.
     */
    private void addEmptyIndicatorScore(Indicator indicator) {
        SortScore sortScore = findSortScore(indicator.getSort().getId());
        if(sortScore==null){
            sortScore = new SortScore(indicator.getSort());
            addSortScore(sortScore);
        }
        sortScore.addIndicatorScore(new IndicatorScore(indicator));
    }

    /**
     * Ignores a null group, and recreates the list if setSortScores left it null.
     */
    public void addSortScore(SortScore sortScore) {
        if(sortScore==null){
            return;
        }
        if(sortScores==null){
            sortScores = new ArrayList();
        }
        sortScores.add(sortScore);
    }

    //寻找评估中的某个大项，用于从评估中顺藤摸瓜地找到指标评估
    private SortScore findSortScore(Long sortID) {
        // Every group's id must be non-null, because equals is called on it below.
        if(sortID==null||sortScores==null||sortScores.size()==0){
            return null;
        }
        SortScore tmpSortScore = null;
        for(int i=0;i<sortScores.size();i++){
            tmpSortScore = (SortScore)sortScores.get(i);
            if(tmpSortScore.getId().equals(sortID)){
                return tmpSortScore;
            }
        }
        return null;
    }

    //将XXX=YY；XXX=YY...的组合分值解释成相应的指标分值填充到这张评估表的结构中
    public void parseScore(String scores) {
        if(scores==null||scores.length()==0){
            return;
        }
        String[] scorePairs = StringUtil.toNoEmptyItemArray(scores,";");
        if(scorePairs==null||scorePairs.length<=0){
            return;
        }
        String[] scorePair = null;
        for(int i=0;i<scorePairs.length;i++){
            scorePair = StringUtil.toNoEmptyItemArray(scorePairs[i],"=");
            // Pairs that do not split into exactly two parts are skipped.
            if(scorePair!=null && scorePair.length==2){
                // The value part is divided by ten, so a stored 85 becomes a score of 8.5. A
                // non-numeric id or value throws NumberFormatException, and an id that matches no
                // item is ignored.
                setScore(Long.valueOf(scorePair[0]),new Float(Double.parseDouble(scorePair[1])/10));
            }
        }
    }

    //将评估中的所有项的指标以及分值连接成字符串，以分号分割
    public String getPaperScore() {
        if(sortScores==null||sortScores.size()==0){
            return null;
        }
        StringBuffer paperScoreBuf = new StringBuffer();
        for(int i=0;i<sortScores.size();i++){
            String sortScore = ((SortScore)sortScores.get(i)).getSortScore();
            // A group with no scored item returns an empty string and is skipped, so the joined
            // result has no empty segments.
            if(sortScore!=null&&sortScore.length()>0){
                paperScoreBuf.append(sortScore).append(";");
            }
        }
        if(paperScoreBuf.length()>0){
            // Drops the trailing separator. When no item is scored at all, the result is an empty
            // string, not null.
            paperScoreBuf.setLength(paperScoreBuf.length()-1);
        }
        return paperScoreBuf.toString();
    }

	public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public Long getAssGrp() {
        return assGrp;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAssGrp(Long assGrp) {
        this.assGrp = assGrp;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    /**
     * Orders forms by ascending score, so 80 against 92 gives a negative result. Any missing total
     * is first filled in by calScore, which means comparing also changes both forms.
     */
    public int compareTo(Object object) {
        if(object==null){
            return 1;
        }
        PaperScore ps = (PaperScore)object;
        if(getScore()==null){
            calScore();
        }
        if(ps.getScore()==null){
            ps.calScore();
        }
        if(getScore()!=null){
            if(ps.getScore()==null){
                return -1;
            }else{
                return getScore().compareTo(ps.getScore());
            }
        }else{
            if(ps.getScore()!=null){
                return 1;
            }else{
                //分数都为空时按姓名比较
                if(getEmployee()!=null&&ps.getEmployee()!=null&& getEmployee().getName()!=null&& ps.getEmployee().getName()!=null) {
                	return getEmployee().getName().compareTo(ps.getEmployee().getName());
                }
                return 0;
            }            
        }
    }

    
    //汇总各指标分值作为本表单的分数
    public void calScore(){
        // Null item scores are treated as zero, and a form with no items gets a total of 0.
        List indScores = getIndicatorScores();
        IndicatorScore indScore = null;
        float sum = 0;
        //计算总分
        for(int i=0;i<indScores.size();i++){
            indScore = (IndicatorScore)indScores.get(i);
            if(indScore.getScore()!=null) {
            	sum+=indScore.getScore().floatValue();
            }
        }
        this.score = new Float(sum);
    }

    /**
     * Unlike setScore, this visits every group, so each group that holds the id receives the
     * reason.
     */
    public void setMinusReason(Long indicatorId,String minusReason) {
        if(indicatorId==null||sortScores==null||sortScores.size()==0){
            return ;
        }
        for(int i=0;i<sortScores.size();i++){
            ((SortScore)sortScores.get(i)).setMinusReason(indicatorId,minusReason);
        }
    }
}
