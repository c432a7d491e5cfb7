/*
 * Serializable base for a record that ties a GradeGrp to a dept string and a post string,
 * identified by a Long id. Identity rests only on the id: equals compares ids, and hashCode caches
 * a hash built from the runtime class name and the id, which setId clears so that it is rebuilt.
 * Each constructor runs its setters first and calls the initialize() hook last.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.GradeGrp;

import java.io.Serializable;

public abstract class BaseGradeGrpDP implements Serializable {
    /**
     * Property names held as strings, each matching a getter/setter pair below.
     */
    public static String PROP_GRADE_GRP = "gradeGrp";
    public static String PROP_DEPT = "dept";
    public static String PROP_POST = "post";
    public static String PROP_ID = "id";

    // constructors
    public BaseGradeGrpDP() {
        initialize();
    }

    protected void initialize() {
    }

    /**
     * Constructor for primary key
     */
    public BaseGradeGrpDP(Long id) {
        this.setId(id);
        initialize();
    }

    /**
     * Constructor for required fields
     */
    public BaseGradeGrpDP(Long id, GradeGrp gradeGrp, String post, String dept) {
        this.setId(id);
        this.setGradeGrp(gradeGrp);
        this.setPost(post);
        this.setDept(dept);
        initialize();
    }

    // fields
    private int hashCode = Integer.MIN_VALUE;
    private Long _id;
    private String _post;
    private String _dept;
    private GradeGrp _gradeGrp;

    public Long getId() {
        return _id;
    }

    /**
     * Set the unique identifier of this class
     */
    public void setId(Long id) {
        // Clearing the cache means the next hashCode() call rebuilds it from the new id.
        this._id = id;
        this.hashCode = Integer.MIN_VALUE;
    }

    public String getPost() {
        return _post;
    }

    public void setPost(String post) {
        this._post = post;
    }

    public String getDept() {
        return _dept;
    }

    public void setDept(String dept) {
        this._dept = dept;
    }

    public GradeGrp getGradeGrp() {
        return _gradeGrp;
    }

    public void setGradeGrp(GradeGrp gradeGrp) {
        this._gradeGrp = gradeGrp;
    }

    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }

        if (!(obj instanceof BaseGradeGrpDP)) {
            return false;
        } else {
            BaseGradeGrpDP mObj = (BaseGradeGrpDP) obj;

            // If either id is null the result is false, so instances not yet given an id never
            // compare equal, not even to themselves.
            if ((this.getId() != null) && (mObj.getId() != null)) {
                return this.getId().equals(mObj.getId());
            }

            return false;
        }
    }

    public int hashCode() {
        if (Integer.MIN_VALUE == this.hashCode) {
            if (null == this.getId()) {
                return super.hashCode();
            } else {
                // With id 3 and runtime class com.renrano.jpas.model.GradeGrpDP this hashes the
                // string "com.renrano.jpas.model.GradeGrpDP:3", since a Long of 3 hashes to 3.
                String hashStr = this.getClass().getName() + ":" +
                    this.getId().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }

        return this.hashCode;
    }

    public String toString() {
        return super.toString();
    }
}
