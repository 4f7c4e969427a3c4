/*
 * An affordance with no id or name, marked only by viewType 4.
 */
package com.motorola.personalize.app.lockscreen.shortcut.model;

public class Divider extends Affordance {

    public Divider() {
        super();
        viewType = 4;
    }
}
