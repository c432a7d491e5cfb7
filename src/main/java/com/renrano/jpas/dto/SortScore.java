/*
 * Holds one indicator group of a form: the group's id and name and its IndicatorScore items. It
 * tracks the smallest item dispNo as its own display order, which PaperScore uses to sort the
 * groups. Lookups by indicator id back the score, original score, deduction reason and removal
 * operations. getSortScale and getSortScore summarise the items for PaperScore.
 */
package com.renrano.jpas.dto;

import com.renrano.jpas.model.IndSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 指标项与分数组合对象，封装了指标项的完整数据以及评估环节中的打分数值
 */

public class SortScore extends IndSort implements Comparable{

    /**
     * Items of the group. setIndicatorScores can replace this list or set it to null.
     */
    private List indicatorScores = new ArrayList();
    /**
     * Smallest dispNo among the items added so far. Removing an item does not raise it again.
     */
    private Long dispNo;

    public SortScore() {
    }

    /**
     * Copies only the id and name. dispNo stays null until the first item is added.
     */
    public SortScore(IndSort indSort) {
        setId(indSort.getId());
        setName(indSort.getName());
    }

    /**
     * Needs a non-null list; the items sort by their dispNo.
     */
    public void sortIndicators() {
        Collections.sort(indicatorScores);
        
    }

    public List getIndicatorScores() {
        return indicatorScores;
    }

    public void setIndicatorScores(List indicatorScores) {
        this.indicatorScores = indicatorScores;
    }

    public void addIndicatorScore(IndicatorScore indicatorScore) {
        if(indicatorScore==null){
            return;
        }
        // Keeps the minimum: adding items with dispNo 7, 3 and then 5 leaves dispNo at 3. Once
        // dispNo is set, an item with a null dispNo throws here.
        if(dispNo==null||dispNo.compareTo(indicatorScore.getDispNo())>0){
            dispNo = indicatorScore.getDispNo();
        }
        if(indicatorScores==null){
            indicatorScores = new ArrayList();
        }
        indicatorScores.add(indicatorScore);
    }

    /**
     * Removes the given object and, unlike the removal by id, does not report whether anything was
     * removed.
     */
    public void removeIndicatorScore(IndicatorScore indicatorScore) {
        if(indicatorScore==null||indicatorScores==null){
            return;
        }
        indicatorScores.remove(indicatorScore);
    }

    /**
     * Returns false when this group has no item with the id, which lets PaperScore try the next
     * group.
     */
    public boolean setScore(Long indicatroID, Float score) {
        IndicatorScore tmpIndScore = findIndicatorScore(indicatroID);
        if(tmpIndScore==null){
            return false;
        }
        tmpIndScore.setScore(score);
        return true;
    }

    public boolean setOrigScore(Long indicatroID, Float score) {
        IndicatorScore tmpIndScore = findIndicatorScore(indicatroID);
        if(tmpIndScore==null){
            return false;
        }
        tmpIndScore.setOrigScore(score);
        return true;
    }

	public boolean removeIndicatorScore(Long indicatorID) {
        IndicatorScore tmpIndScore = findIndicatorScore(indicatorID);
        if(tmpIndScore==null){
            return false;
        }
        indicatorScores.remove(tmpIndScore);
        return true;
    }

    /**
     * Scans in list order and returns the first item with the id. Every item's id must be
     * non-null, because equals is called on it.
     */
    private IndicatorScore findIndicatorScore(Long indicatorID){
        if(indicatorID==null||indicatorScores==null||indicatorScores.size()==0){
            return null;
        }
        IndicatorScore tmpIndScore = null;
        int size=indicatorScores.size();
        for(int i=0;i<size;i++){
            tmpIndScore = (IndicatorScore)indicatorScores.get(i);
            if(tmpIndScore.getId().equals(indicatorID)){
                return tmpIndScore;
            }
        }
        return null;
    }

    /**
     * Each scale is converted with intValue before it is added, so items scaled 40 and 20 give 60.
     * An empty or null list gives 0.
     */
    public int getSortScale() {
        if(indicatorScores==null||indicatorScores.size()==0){
            return 0;
        }
        int sortScale = 0;
        Iterator it = indicatorScores.iterator();
        while(it.hasNext()){
            sortScale += ((IndicatorScore)it.next()).getScale().intValue();
        }
        return sortScale;
    }

    /**
     * Joins the token of each scored item with semicolons, for example "12=8;15=9". Returns an
     * empty string when no item is scored, and null when the group has no items.
     */
    public String getSortScore() {
        if(indicatorScores==null||indicatorScores.size()==0){
            return null;
        }
        StringBuffer scoresBuf = new StringBuffer();
        Iterator indScores = indicatorScores.iterator();
        IndicatorScore tmpIndScore = null;
        String indScoreString = null;
        while(indScores.hasNext()){
            tmpIndScore = (IndicatorScore)indScores.next();
            indScoreString = tmpIndScore.getScoreString();
            if(indScoreString!=null&&indScoreString.length()>0){
                scoresBuf.append(indScoreString).append(";");
            }
        }
        if(scoresBuf.length()>0){
            scoresBuf.setLength(scoresBuf.length()-1);
        }
        return scoresBuf.toString();
    }

    /**
     * Compares by the tracked minimum dispNo, which stays null until an item is added, so this
     * group needs at least one item.
     */
    public int compareTo(Object object) {
        if(object==null){
            return 1;
        }else {
            return this.getDispNo().compareTo(((SortScore)object).getDispNo());
        }
    }

    public Long getDispNo() {
        return dispNo;
    }

    public void setDispNo(Long dispNo) {
        this.dispNo = dispNo;
    }

    public int getIndicatorsCount() {
        if(indicatorScores==null){
            return 0;
        }
        return indicatorScores.size();
    }

    /**
     * Does nothing when this group has no item with the id.
     */
    public void setMinusReason(Long indicatorId,String minusReason) {
        IndicatorScore is = findIndicatorScore(indicatorId);
        if(is==null){
            return;
        }
        is.setMinusReason(minusReason);
    }
}
