/*
 * Serializable base for one score record: a Float score tied to an Employee, a Dept and a Post and
 * to Long indicator and paCfg values, identified by a Long id. Only the id decides equals and
 * hashCode. The hash is built from the runtime class name plus the id and stays cached until setId
 * clears it. Every constructor assigns through the setters and then calls the overridable
 * initialize() hook.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Post;

import java.io.Serializable;

public abstract class BaseIndScore implements Serializable {
    public static String PROP_DEPT = "dept";
    public static String PROP_INDICATOR = "indicator";
    public static String PROP_EMPLOYEE = "employee";
    public static String PROP_SCORE = "score";
    public static String PROP_POST = "post";
    public static String PROP_ID = "id";
    public static String PROP_PA_CFG = "paCfg";

    // constructors
    public BaseIndScore() {
        initialize();
    }

    protected void initialize() {
    }

    /**
     * Constructor for primary key
     */
    public BaseIndScore(Long id) {
        // Only the id is set here; all other fields stay null until their setters run.
        this.setId(id);
        initialize();
    }

    /**
     * Constructor for required fields
     */
    public BaseIndScore(Long id, Employee employee, Dept dept, Post post,
        Long indicator, Float score, Long paCfg) {
        // The setters run before initialize(), so an override of the hook can read every required
        // field.
        this.setId(id);
        this.setEmployee(employee);
        this.setDept(dept);
        this.setPost(post);
        this.setIndicator(indicator);
        this.setScore(score);
        this.setPaCfg(paCfg);
        initialize();
    }

    // fields
    private int hashCode = Integer.MIN_VALUE;
    private Long _id;
    private Long _indicator;
    private Float _score;
    private Long _paCfg;
    private Employee _employee;
    private Dept _dept;
    private Post _post;

    public Long getId() {
        return _id;
    }

    /**
     * Set the unique identifier of this class
     */
    public void setId(Long id) {
        // Reset so that a cached hash built from the old id is not reused.
        this._id = id;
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

    public Employee getEmployee() {
        return _employee;
    }

    public void setEmployee(Employee employee) {
        this._employee = employee;
    }

    public Dept getDept() {
        return _dept;
    }

    public void setDept(Dept dept) {
        this._dept = dept;
    }

    public Post getPost() {
        return _post;
    }

    public void setPost(Post post) {
        this._post = post;
    }

    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }

        if (!(obj instanceof BaseIndScore)) {
            return false;
        } else {
            BaseIndScore mObj = (BaseIndScore) obj;

            // Both ids must be non-null to compare, otherwise the result is false, even for the
            // same object; instanceof lets an instance of any subclass of this base match.
            if ((this.getId() != null) && (mObj.getId() != null)) {
                return this.getId().equals(mObj.getId());
            }

            return false;
        }
    }

    public int hashCode() {
        // Integer.MIN_VALUE marks the cache empty; a computed string hash that happens to equal it
        // is recomputed on each call, with the same result.
        if (Integer.MIN_VALUE == this.hashCode) {
            if (null == this.getId()) {
                return super.hashCode();
            } else {
                // Example: runtime class com.renrano.jpas.model.IndScore with id 12 hashes the
                // string "com.renrano.jpas.model.IndScore:12". Subclass names enter the hash
                // through getClass().
                String hashStr = this.getClass().getName() + ":" +
                    this.getId().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }

        return this.hashCode;
    }

    /**
     * Object's default text: the class name, '@', and hashCode() in hex.
     */
    public String toString() {
        return super.toString();
    }
}
