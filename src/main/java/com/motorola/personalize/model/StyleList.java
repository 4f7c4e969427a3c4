/*
 * Pairs a list of Style objects with a string naming the applied style.
 */
package com.motorola.personalize.model;

import java.util.List;

public class StyleList {

    private List<Style> mList;

    private String mAppliedStyle;

    public List<Style> getList() {
        return mList;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getList.
     */
    public void setList(List<Style> list) {
        this.mList = list;
    }

    public String getAppliedStyle() {
        return mAppliedStyle;
    }

    public void setAppliedStyle(String mAppliedStyle) {
        this.mAppliedStyle = mAppliedStyle;
    }
}
