/*
 * Serializable bean of sortid, sortname and uppid with plain accessors; no value is checked, so
 * any of them may be null.
 */
package com.renrano.jpas.model;

import java.io.Serializable;

public class JpasRsort implements Serializable {

    private Long sortid;
    private String sortname;
    private Long uppid;
    public JpasRsort() {}

    /**
     * Leaves sortname and uppid null.
     */
    public JpasRsort(Long sortid) {
        this.sortid = sortid;
    }

    /**
     * Stores all three values as given, with no check that uppid differs from sortid.
     */
    public JpasRsort(Long sortid, String sortname, Long uppid) {
        this.sortid = sortid;
        this.sortname = sortname;
        this.uppid = uppid;
    }

    public Long getSortid() {
		return sortid;
	}

	public void setSortid(Long sortid) {
		this.sortid = sortid;
	}

	public String getSortname() {
		return sortname;
	}

	public void setSortname(String sortname) {
		this.sortname = sortname;
	}

	public Long getUppid() {
		return uppid;
	}

	public void setUppid(Long uppid) {
		this.uppid = uppid;
	}

}
