/*
 * Holds a slot id and its capacity with the column names of a "slots" table; fields are public and
 * stored unchecked.
 */
package com.motorola.personalize.app.lockscreen.shortcut.model;

@SuppressWarnings("unused")
public class Slot {
    public static final String TABLE_NAME = "slots";
    public static final String ID = "id";
    public static final String CAPACITY = "capacity";

    public String id;
    public int capacity;

    public Slot(String id, int capacity) {
        this.id = id;
        this.capacity = capacity;
    }
}
