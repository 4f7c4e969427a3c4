package com.android.launcher3.util;

/** The launcher code's name for the same helper: com.motorola.styles.ReflectUtils does the work. */
public class ReflectUtils extends com.motorola.styles.ReflectUtils {
}
