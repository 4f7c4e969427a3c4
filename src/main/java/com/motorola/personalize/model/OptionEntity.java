/*
 * Mutable holder for a light colour and two show values, stamped with the time it is filled in
 * through either init method, that turns itself into a ColorOption.
 */
package com.motorola.personalize.model;

public class OptionEntity {

    private int showLight;
    private int showDark;
    private long insertTime;
    private int lightColor;

    public int getShowLight() {
        return showLight;
    }

    public void setShowLight(int showLight) {
        this.showLight = showLight;
    }

    public int getShowDark() {
        return showDark;
    }

    public void setShowDark(int showDark) {
        this.showDark = showDark;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public int getLightColor() {
        return lightColor;
    }

    public void setLightColor(int mLightColor) {
        this.lightColor = mLightColor;
    }

    /**
     * Leaves showLight and showDark as they were (zero on a fresh instance) and returns this so
     * the call can be chained after construction.
     */
    public OptionEntity init(int mLightColor) {
        this.lightColor = mLightColor;
        this.insertTime = System.currentTimeMillis();
        return this;
    }

    public OptionEntity init(int mLightColor, int mShowLight, int mShowDark) {
        this.lightColor = mLightColor;
        this.showLight = mShowLight;
        this.showDark = mShowDark;
        this.insertTime = System.currentTimeMillis();
        return this;
    }

    /**
     * Builds a new ColorOption on each call, using the colour's decimal text as the first
     * argument, e.g. lightColor -16777216 gives "-16777216".
     */
    public ColorOption toColorOption() {
        return new ColorOption(String.valueOf(lightColor), lightColor, 3, false, showLight, showDark);
    }
}
