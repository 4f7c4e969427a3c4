package com.motorola.styles.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of an apply: successful unless an error was put.
 */
public class Result {
    private final List<String> mErrors = new ArrayList<>();

    public void putError(String error) {
        mErrors.add(error);
    }

    public boolean isSuccessful() {
        return mErrors.isEmpty();
    }

    @Override
    public String toString() {
        return "Result(errors=" + mErrors + ")";
    }
}
