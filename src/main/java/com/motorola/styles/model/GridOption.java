package com.motorola.styles.model;

import android.content.Context;

/**
 * A launcher grid as the launcher's grid_control provider lists it; the value is its name.
 */
public class GridOption extends Option {
    private final int mRow;
    private final int mCol;
    private final int mGridDrawableId;

    public GridOption(String value, int col, int row, int gridDrawableId) {
        super(col + " × " + row, value);
        mRow = row;
        mCol = col;
        mGridDrawableId = gridDrawableId;
    }

    public String getName(Context context) {
        return mName;
    }

    public int getRow() {
        return mRow;
    }

    public int getCol() {
        return mCol;
    }

    /** The grid's icon, 0 for none. */
    public int getGridDrawableId() {
        return mGridDrawableId;
    }
}
