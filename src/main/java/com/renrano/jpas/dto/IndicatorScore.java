/*
 * Pairs one indicator's definition with the score given during an assessment, the score before it
 * was changed and a deduction reason. Instances sort by display number. Each one renders itself as
 * an id=score token, and SortScore joins these tokens into the form's score string.
 */
package com.renrano.jpas.dto;

import com.renrano.jpas.model.Indicator;

/**
 * 指标与分数组合对象，封装了指标的完整数据以及评估环节中的打分数值
 */

public class IndicatorScore extends Indicator implements Comparable{

    private Float realScale;
    private Float origScore;//修改前的分值    
    private Float score;
    private String minusReason;//扣分理由

    public IndicatorScore() {
    }

    /**
     * Copies the name, description, display number, id and scale from the indicator. realScale is
     * taken from the view scale, so that value must be non-null.
     */
    public IndicatorScore(Indicator indicator) {
        setName(indicator.getName());
        setDesc(indicator.getDesc());
        setDispNo(indicator.getDispNo());
        setId(indicator.getId());
        setScale(indicator.getScale());
        setRealScale(new Float(indicator.getViewScale().floatValue()));
    }

    public Float getRealScale() {
        return realScale;
    }

    public Float getScore() {
        return score;
    }

    public void setRealScale(Float realScale) {
        this.realScale = realScale;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    /**
     * Orders by ascending dispNo. The argument must be an IndicatorScore, and this instance's
     * dispNo must be non-null.
     */
    public int compareTo(Object object) {
        if (object==null) {
            return 1;
        }else {            
            return this.getDispNo().compareTo(((IndicatorScore)object).getDispNo());
        }
    }

    /**
     * The score is truncated, not rounded: id 12 with score 8.7 gives "12=8". A null id or score
     * yields null, so SortScore leaves the item out.
     */
    public String getScoreString() {
        if (getId()!=null&&getScore()!=null) {
            return new StringBuffer(getId().toString()).append("=").append(getScore().intValue()).toString();
        }else {
            return null;
        }
    }

	public Float getOrigScore() {
		return origScore;
	}

	public void setOrigScore(Float origScore) {
		this.origScore = origScore;
	}

	public String getMinusReason() {
		return minusReason;
	}

	public void setMinusReason(String minusReason) {
		this.minusReason = minusReason;
	}

    

}
