/*
 * DPTreeNode with an extra Boolean flag. The one-argument constructor leaves flag null, so null,
 * TRUE and FALSE are three distinct states.
 */
package com.renrano.jpas.service;

/**
 * 考核范围树节点：在 DPTreeNode 上加一个选中标志
 */
public class ScopeTreeNode extends DPTreeNode {

    private Boolean flag;

    public ScopeTreeNode(Object key) {
        super(key);
    }

    public ScopeTreeNode(Object key, Boolean flag) {
        super(key);
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }
}
