/*
 * Assigns each data-binding variable name a fixed integer id, with _all at 0 standing for every
 * variable.
 */
package com.android.wallpaper;

public class BR {
  public static final int _all = 0;

  public static final int familyData = 1;

  public static final int featureItem = 2;

  public static final int font = 3;

  public static final int ipw = 4;

  public static final int option = 5;

  public static final int styleData = 6;
}
