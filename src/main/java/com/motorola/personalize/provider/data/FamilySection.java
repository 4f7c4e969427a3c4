/*
 * Lists two section constants, each carrying a string id that getId returns unchanged.
 */
package com.motorola.personalize.provider.data;

public enum FamilySection {
    MAKE_ADJUSTMENTS("make_adjustments"),
    APPLY_CHANGES("apply_changes");

    private final String id;

    FamilySection(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }
}
