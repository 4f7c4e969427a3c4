/*
 * Defines a single family constant whose string id getId returns.
 */
package com.motorola.personalize.provider.data;

public enum Family {
    PERSONALIZE("love");

    private final String id;

    Family(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }
}
