/*
 * Serializable base for a record that links a Grade to a name and a level, with an optional
 * percent and a minScore/maxScore pair of Floats, identified by a Long id. Only the id takes part
 * in equals and hashCode, so the other fields can change without affecting either. hashCode is
 * cached in a field where Integer.MIN_VALUE means not yet computed, and setId resets that field.
 * Constructors call their setters before the initialize() hook.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Grade;

import java.io.Serializable;

public abstract class BaseGradeStd implements Serializable {
    public static String PROP_MIN_SCORE = "minScore";
    public static String PROP_GRADE = "grade";
    public static String PROP_PERCENT = "percent";
    public static String PROP_NAME = "name";
    public static String PROP_MAX_SCORE = "maxScore";
    public static String PROP_ID = "id";
    public static String PROP_LEVEL = "level";

    // constructors
    public BaseGradeStd() {
        initialize();
    }

    /**
     * Empty hook run at the end of every constructor; a subclass override sees the fields the
     * setters assigned, but it runs before the subclass's own field initializers.
     */
    protected void initialize() {
    }

    /**
     * Constructor for primary key
     */
    public BaseGradeStd(Long id) {
        this.setId(id);
        initialize();
    }

    /**
     * Constructor for required fields
     */
    public BaseGradeStd(Long id, Grade grade, String name, Long level) {
        // This constructor leaves percent, minScore and maxScore null.
        this.setId(id);
        this.setGrade(grade);
        this.setName(name);
        this.setLevel(level);
        initialize();
    }

    // fields
    private int hashCode = Integer.MIN_VALUE;
    private Long _id;
    private Long _percent;
    private Float _minScore;
    private String _name;
    private Float _maxScore;
    private Long _level;
    private Grade _grade;

    public Long getId() {
        return _id;
    }

    /**
     * Set the unique identifier of this class
     */
    public void setId(Long id) {
        this._id = id;
        this.hashCode = Integer.MIN_VALUE;
    }

    public Long getPercent() {
        return _percent;
    }

    public void setPercent(Long percent) {
        this._percent = percent;
    }

    public Float getMinScore() {
        return _minScore;
    }

    public void setMinScore(Float minScore) {
        this._minScore = minScore;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        this._name = name;
    }

    public Float getMaxScore() {
        return _maxScore;
    }

    public void setMaxScore(Float maxScore) {
        this._maxScore = maxScore;
    }

    public Long getLevel() {
        return _level;
    }

    public void setLevel(Long level) {
        this._level = level;
    }

    public Grade getGrade() {
        return _grade;
    }

    public void setGrade(Grade grade) {
        this._grade = grade;
    }

    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }

        if (!(obj instanceof BaseGradeStd)) {
            return false;
        } else {
            BaseGradeStd mObj = (BaseGradeStd) obj;

            if ((this.getId() != null) && (mObj.getId() != null)) {
                return this.getId().equals(mObj.getId());
            }

            return false;
        }
    }

    public int hashCode() {
        if (Integer.MIN_VALUE == this.hashCode) {
            // With no id the identity hash is returned and nothing is cached, so an instance added
            // to a hash-based collection before its id is set hashes differently afterward.
            if (null == this.getId()) {
                return super.hashCode();
            } else {
                // Example: runtime class com.renrano.jpas.model.GradeStd with id 5 hashes the
                // string "com.renrano.jpas.model.GradeStd:5". getClass() gives the subclass name,
                // not this base class.
                String hashStr = this.getClass().getName() + ":" +
                    this.getId().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }

        return this.hashCode;
    }

    /**
     * Object.toString prints the class name and the hex hashCode(), so the text reflects the
     * id-based hash once an id is set.
     */
    public String toString() {
        return super.toString();
    }
}
