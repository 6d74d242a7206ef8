/*
 * Holds one node of a nested tree: a name, a depth level, a page number, selection and expansion
 * flags, and an optional list of child nodes of the same type. It is a plain mutable bean, and no
 * method keeps these fields consistent with each other.
 */
package com.dalrarix.main.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class TreeNodeData implements Serializable {
    private int treeLevel;
    /**
     * Null for a node with no child list, so callers of getSubset must check for null before
     * iterating.
     */
    @Nullable
    private List<TreeNodeData> subset;
    private String name;
    private boolean isSelect;
    private boolean isExpanded;
    private int pageNum;

    public String getName() {
        return name;
    }

    public int getPageNum() {
        return pageNum;
    }

    @Nullable
    public List<TreeNodeData> getSubset() {
        return subset;
    }

    public int getTreeLevel() {
        return treeLevel;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSubset(@Nullable List<TreeNodeData> subset) {
        this.subset = subset;
    }

    public void setTreeLevel(int treeLevel) {
        this.treeLevel = treeLevel;
    }
}
