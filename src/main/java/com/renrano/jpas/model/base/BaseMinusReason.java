/*
 * Carries one score deduction, made up of an id, paCfg, indicator, employee, reason, assesser,
 * date and score. It is a plain serializable bean with no equals or hashCode override, so two
 * instances compare by identity even when their ids match. The constructors only call setters, and
 * no setter validates or derives anything.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;
import java.util.Date;

public abstract class BaseMinusReason  implements Serializable {

    // PK
	private Long 					    id;
		
    private Long                         paCfg;

    private Long                         indicator;
    private String						 employee;
    private String 						 minusReason;
    private String 						 assesser;
    private Date                         minusDate;

    /**
     * A Long holds a whole-number score; compare BaseOrigScore, which keeps its score as a Float.
     */
    private Long score;
	
    /**
     * Leaves every field null; the object is filled through the setters.
     */
    public BaseMinusReason () {}
	
	/**
	 * Constructor for primary key
	 */
	public BaseMinusReason (Long id) {
		this.setId(id);
	}
	
	/**
	 * Constructor for required properties
	 */
	public BaseMinusReason (
		Long id,
		Long paCfg,
		Long indicator,
		String employee,
        String minusReason
		) {

		// The setters do not depend on each other, so this order has no effect. Assesser,
		// minusDate and score stay null until they are set separately.
		this.setId(id);
		this.setPaCfg(paCfg);
		this.setEmployee(employee);
        this.setIndicator(indicator);
        this.setMinusReason(minusReason);
	}

	public String getAssesser() {
        return assesser;
    }

    public void setAssesser(String assesser) {
        this.assesser = assesser;
    }

	/**
	 * Return the unique identifier
	 */
    public Long getId () {
		return id;
	}


	/**
	 * Set the unique identifier
	 */
	public void setId (Long id) {
		this.id = id;
	}

	public Long getPaCfg() {
		return paCfg;
	}

	/**
	 * Set the required property: paCfg
	 */
	public void setPaCfg(Long paCfg) {
		this.paCfg = paCfg;
	}

	public Long getIndicator () {
		return indicator;
	}


	/**
	 * Set the required property: indicator
	 */
	public void setIndicator (Long indicator) {
		this.indicator = indicator;
	}

	public String getEmployee() {
		return employee;
	}

	/**
	 * Set the required property: employee
	 */
	public void setEmployee(String employee) {
		this.employee = employee;
	}

    public String getMinusReason() {
        return minusReason;
    }

    public void setMinusReason(String minusReason) {
        this.minusReason = minusReason;
    }

    public Date getMinusDate() {
        return minusDate;
    }

    public void setMinusDate(Date minusDate) {
        this.minusDate = minusDate;
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }
}
