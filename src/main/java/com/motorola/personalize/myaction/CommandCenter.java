/*
 * Declares a single callback that accepts a command as a string.
 */
package com.motorola.personalize.myaction;

public interface CommandCenter {
    void sendCommand(String command);
}
