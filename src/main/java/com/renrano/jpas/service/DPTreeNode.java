/*
 * Builds trees of nodes keyed by an arbitrary object. Equality, hashing and ordering all come from
 * the key, so removeChildren and findChildren match children by key rather than by identity.
 */
package com.renrano.jpas.service;

import java.util.ArrayList;
import java.util.List;

/**
 * 树节点
 */
public class DPTreeNode implements Comparable {
    private Object key;

    /**
     * Created lazily by addChildren; a leaf returns null from getChildren, not an empty list.
     */
    private List children;

    public DPTreeNode(Object key) {
        this.key = key;
    }

    public List getChildren() {
        return children;
    }

    public Object getKey() {
        return key;
    }

    public void addChildren(DPTreeNode childNode) {
        if (childNode != null) {
            if (children == null) {
                children = new ArrayList();
            }
            children.add(childNode);
        }

    }

    public boolean removeChildren(DPTreeNode childrenNode) {
        if (children != null) {
            return children.remove(childrenNode);
        } else {
            return false;
        }
    }

    /**
     * Scans children in insertion order and returns the first with an equal key, or null when
     * there are no children or the key is null.
     */
    public DPTreeNode findChildren(Object childrenKey) {
        if (children != null && childrenKey != null) {
            DPTreeNode temp = null;
            for (int i = 0; i < children.size(); i++) {
                temp = (DPTreeNode) children.get(i);
                if (childrenKey.equals(temp.getKey())) {
                    return temp;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    public int compareTo(Object o) {
        // Orders by the keys' string forms, so a key of 10 sorts before 9.
        return key.toString().compareTo(((DPTreeNode) o).key.toString());
    }

    public boolean equals(Object obj) {
        return this.key.equals(((DPTreeNode) obj).key);
    }

    public int hashCode() {
        return this.key.hashCode();
    }
}
