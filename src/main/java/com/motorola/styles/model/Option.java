package com.motorola.styles.model;

import java.io.Serializable;

/**
 * A style choice: its display name and the value stored in the settings (an overlay package, a
 * grid name, a colour...).
 */
public class Option implements Serializable {
    protected String mName;
    protected String mValue;
    protected boolean mChecked;

    public Option(String name, String value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(name=" + mName + ", value=" + mValue
                + ", checked=" + mChecked + ")";
    }
}
