/*
 * Holds a close-guard debug flag fixed to false and an empty debug hook.
 */
package com.motorola.personalize.util;

public class Debug {
    public static final boolean DEBUG_CLOSE_GUARD = false;

    public static void debug() {
    }
}
