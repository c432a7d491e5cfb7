/*
 * Post entity keyed by a String id, built empty, by key, or with revise, repflag, status and name;
 * state lives in BasePost.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BasePost;

public class Post extends BasePost {
    public Post() {
        super();
    }

    /**
     * Constructor for primary key
     */
    public Post(java.lang.String _id) {
        super(_id);
    }

    /**
     * Constructor for required fields
     */
    public Post(java.lang.String _id, java.lang.Long _revise, java.lang.Long _repflag,
        java.lang.Long _status, java.lang.String _name) {
        super(_id, _revise, _repflag, _status, _name);
    }
}
