package com.motorola.styles.model;

/**
 * A launcher grid as the launcher's grid_control provider lists it; the value is its name.
 */
public class GridOption extends Option {
    private final int mRow;
    private final int mCol;

    public GridOption(String name, String value, int row, int col) {
        super(name, value);
        mRow = row;
        mCol = col;
    }

    public int getRow() {
        return mRow;
    }

    public int getCol() {
        return mCol;
    }
}
