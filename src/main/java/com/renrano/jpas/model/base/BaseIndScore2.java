/*
 * Serializable base for a score record that keeps employee, dept and post as plain strings,
 * alongside Long indicator and paCfg values and a Float score, identified by a Long id. Equality
 * and hashing go only through the id: equals needs two non-null equal ids, and hashCode caches a
 * class-name-plus-id hash that setId invalidates. Constructors run their setters, then the
 * initialize() hook.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;

public abstract class BaseIndScore2 implements Serializable {
    public static String PROP_DEPT = "dept";
    public static String PROP_INDICATOR = "indicator";
    public static String PROP_EMPLOYEE = "employee";
    public static String PROP_SCORE = "score";
    public static String PROP_POST = "post";
    public static String PROP_ID = "id";
    public static String PROP_PA_CFG = "paCfg";

    // constructors
    public BaseIndScore2() {
        initialize();
    }

    /**
     * No-op hook; because it is called last in each constructor, an override sees every value the
     * constructor set.
     */
    protected void initialize() {
    }

    /**
     * Constructor for primary key
     */
    public BaseIndScore2(Long id) {
        this.setId(id);
        initialize();
    }

    /**
     * Constructor for required fields
     */
    public BaseIndScore2(Long id, Long indicator, Float score, Long paCfg,
        String employee, String dept, String post) {
        // Callers pass id, indicator, score and paCfg, then employee, dept and post; the three
        // strings share a type, so swapping them still compiles.
        this.setId(id);
        this.setIndicator(indicator);
        this.setScore(score);
        this.setPaCfg(paCfg);
        this.setEmployee(employee);
        this.setDept(dept);
        this.setPost(post);
        initialize();
    }

    // fields
    private int hashCode = Integer.MIN_VALUE;
    private Long _id;
    private Long _indicator;
    private Float _score;
    private Long _paCfg;
    private String _employee;
    private String _dept;
    private String _post;

    public Long getId() {
        return _id;
    }

    /**
     * Set the unique identifier of this class
     */
    public void setId(Long id) {
        this._id = id;
        // Reset so hashCode() rebuilds from the new id; an instance already stored in a hash-based
        // collection will then hash differently.
        this.hashCode = Integer.MIN_VALUE;
    }

    public Long getIndicator() {
        return _indicator;
    }

    public void setIndicator(Long indicator) {
        this._indicator = indicator;
    }

    public Float getScore() {
        return _score;
    }

    public void setScore(Float score) {
        this._score = score;
    }

    public Long getPaCfg() {
        return _paCfg;
    }

    public void setPaCfg(Long paCfg) {
        this._paCfg = paCfg;
    }

    public String getEmployee() {
        return _employee;
    }

    public void setEmployee(String employee) {
        this._employee = employee;
    }

    public String getDept() {
        return _dept;
    }

    public void setDept(String dept) {
        this._dept = dept;
    }

    public String getPost() {
        return _post;
    }

    public void setPost(String post) {
        this._post = post;
    }

    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }

        if (!(obj instanceof BaseIndScore2)) {
            return false;
        } else {
            BaseIndScore2 mObj = (BaseIndScore2) obj;

            // False whenever either id is null, including a comparison with itself before an id is
            // assigned.
            if ((this.getId() != null) && (mObj.getId() != null)) {
                return this.getId().equals(mObj.getId());
            }

            return false;
        }
    }

    public int hashCode() {
        if (Integer.MIN_VALUE == this.hashCode) {
            if (null == this.getId()) {
                // While the id is null this returns the identity hash and caches nothing.
                return super.hashCode();
            } else {
                // Example: runtime class com.renrano.jpas.model.IndScore2 with id 7 hashes
                // "com.renrano.jpas.model.IndScore2:7". getClass() puts the subclass name into the
                // hash.
                String hashStr = this.getClass().getName() + ":" +
                    this.getId().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }

        return this.hashCode;
    }

    /**
     * Delegates to Object.toString, whose hex part comes from the id-based hashCode() once an id
     * exists.
     */
    public String toString() {
        return super.toString();
    }
}
