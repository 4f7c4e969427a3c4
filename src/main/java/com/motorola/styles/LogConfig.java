package com.motorola.styles;

/** The styles module logs under the app's debug switch. */
public class LogConfig {
    public static final boolean DBG = com.motorola.personalize.util.LogConfig.IS_DEBUG_DEVICE;
}
