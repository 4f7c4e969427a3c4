package com.motorola.personalize.plugin;

import android.text.format.DateFormat;
import android.widget.TextView;
import com.motorola.personalize.R;
import java.util.Date;
import java.util.Locale;

/** View helpers shared by the lock screen customiser's preview and the clock-face plug-in. */
public class LockscreenUiHelper {
  private static final String DATE_SKELETON = "EEEMMMd";
  private static final String ANALOG_SCALE = "simple_analog_scale";

  /** Line-spacing multipliers that pack the two lines of face 0's stacked time together. */
  private static final float MULT_MOTO_TIME = 0.8f;
  private static final float MULT_MILKY = 0.9f;
  private static final float MULT_LINE_LIGHT = 0.85f;

  private LockscreenUiHelper() {}

  /** Shows today's date ("Tue, Dec 16" in the locale's order); null does nothing. */
  public static void updateClockFaceDate(TextView dateView) {
    if (dateView == null) {
      return;
    }
    String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), DATE_SKELETON);
    dateView.setText(DateFormat.format(pattern, new Date()));
  }

  /** The layout of the analog clock named by FontAdapter's items; the simple clock by default. */
  public static int getAnalogClockLayoutRes(String name) {
    return ANALOG_SCALE.equals(name)
        ? R.layout.simple_analog_scale
        : R.layout.simple_analog_clock;
  }

  public static float getFontMult(String fontName) {
    if (fontName == null) {
      return MULT_MOTO_TIME;
    }
    if (fontName.contains("font/MotoMilkyStacked-Regular.ttf")) {
      return MULT_MILKY;
    }
    if (fontName.contains("font/Moto-line-Light.ttf")) {
      return MULT_LINE_LIGHT;
    }
    return MULT_MOTO_TIME;
  }

  /**
   * Whatever the system font package, a system font name draws the time in MotoTime
   * (applyTextViewTypeface), so it takes MotoTime's spacing.
   */
  public static float getSystemFontMult(String systemFontPkg) {
    return MULT_MOTO_TIME;
  }
}
