/*
 * Records which affordance, by id and display name, is chosen for a slot, and names the matching
 * columns of a "selections" table. Fields are public, mutable and set without checks.
 */
package com.motorola.personalize.app.lockscreen.shortcut.model;

public class Selection {
    public static final String TABLE_NAME = "selections";
    public static final String SLOT_ID = "slot_id";
    public static final String AFFORDANCE_ID = "affordance_id";
    public static final String AFFORDANCE_NAME = "affordance_name";

    public String slot_id;
    public String affordance_id;
    public String affordance_name;

    public Selection(String slot, String id, String name) {
        slot_id = slot;
        affordance_id = id;
        affordance_name = name;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes; a null field prints as 'null'.
        return "Selection{" +
                "slot_id='" + slot_id + '\'' +
                ", affordance_id='" + affordance_id + '\'' +
                ", affordance_name='" + affordance_name + '\'' +
                '}';
    }
}
