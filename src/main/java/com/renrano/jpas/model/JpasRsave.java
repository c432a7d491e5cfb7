/*
 * Serializable bean holding four values, an id, repname, sortid and reppath, with plain getters
 * and setters and no checks.
 */
package com.renrano.jpas.model;

import java.io.Serializable;

public class JpasRsave implements Serializable {

    private Long id;
    private String repname;
    private Long sortid;
    private String reppath;
    public JpasRsave(){}

    /**
     * Sets only id; the other three fields stay null until their setters run.
     */
    public JpasRsave(Long id) {
        this.id = id;
    }

    /**
     * Assigns all four fields directly and accepts null for any of them.
     */
    public JpasRsave(Long id, String repname, Long sortid, String reppath) {
        this.id = id;
        this.repname = repname;
        this.sortid = sortid;
        this.reppath = reppath;
    }

    public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRepname() {
		return repname;
	}

	public void setRepname(String repname) {
		this.repname = repname;
	}

	public Long getSortid() {
		return sortid;
	}

	public void setSortid(Long sortid) {
		this.sortid = sortid;
	}

	public String getReppath() {
		return reppath;
	}

	public void setReppath(String reppath) {
		this.reppath = reppath;
	}

}
