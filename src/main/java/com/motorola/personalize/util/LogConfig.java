/*
 * Supplies the log tag and a debug flag for non-user or intcfg builds.
 */
package com.motorola.personalize.util;

import android.os.Build;

public class LogConfig {

  public static final boolean IS_DEBUG_DEVICE = !Build.TYPE.equals("user") || Build.TAGS.contains("intcfg");
  public static final String TAG = "Styles";
}
