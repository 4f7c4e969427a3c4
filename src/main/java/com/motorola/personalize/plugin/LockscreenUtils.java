/*
 * Holds lock screen customization state: a lazily created singleton keeps three clock face
 * definitions and a cached widget order, both persisted in one SharedPreferences file in
 * device-protected storage, beside static helpers for platform and vendor settings. getInstance
 * builds the clock faces, and init opens the preferences. loadClockFaceStyleFromStorage then fills
 * each face's font, color, picked colors and analog clock choice from a JSON string stored under
 * that face's style key. The store methods change the current face in memory and merge the change
 * into the same JSON. The current face is the id stored under clockFaceType, mirrored in
 * VAL_CF_TYPE. lockPrefs is static and shared, so init or initSp must run before any method that
 * reads or writes it.
 */
package com.motorola.personalize.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.motorola.android.provider.MotorolaSettings;
import com.motorola.personalize.R;
import com.motorola.personalize.app.lockscreen.widget.WidgetId;
import com.motorola.personalize.app.lockscreen.widget.WidgetUtils;
import com.motorola.personalize.util.ColorArrayUtils;
import com.motorola.personalize.util.Notepad;
import com.motorola.personalize.util.SPUtils;
import com.motorola.styles.ReflectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LockscreenUtils {
  public static final String ACTION_LOCKSCREEN_SETTINGS =
      "android.settings.LOCK_SCREEN_SETTINGS";
  public static final int CF_ID_0 = 0;
  public static final int CF_ID_1 = 1;
  public static final int CF_ID_2 = 2;
  public static final int DEFAULT_FONT_COLOR = 0xFFFFFFFF;
  public static final String DEFAULT_FONT_NAME = "moto_time";
  @Deprecated public static final String FONT_LINE_DEPRECATED = "font/num-line.ttf";
  public static final String FONT_LINE_LIGHT = "font/Moto-line-Light.ttf";
  public static final String FONT_MILKY = "font/MotoMilkyStacked-Regular.ttf";
  @Deprecated public static final String FONT_MILKY_DEPRECATED = "font/num-milky.ttf";
  public static final String FONT_MOTO_TIME = "moto_time";
  public static final String KEY_CF_TYPE = "clockFaceType";
  public static final String KEY_CLOCK_FACE = "clock_face";
  public static final String KEY_CLOCK_FACE_COLOR = "clock_face_color";
  public static final String KEY_CLOCK_FACE_STYLE_0 = "style_0";
  public static final String KEY_CLOCK_FACE_STYLE_1 = "style_1";
  public static final String KEY_CLOCK_FACE_STYLE_2 = "style_2";
  public static final String KEY_CLOCK_FACE_TIME = "clock_face_time";
  public static final String KEY_CURRENT_SYSTEM_FONT = "currentSystemFont";
  public static final String KEY_LAST_SYSTEM_FONT = "lastSystemFont";
  public static final String KEY_PICKED_COLORS = "pickedColors";
  public static final String KEY_SELECTED_ANALOG_CLOCK = "selected_analog_clock";
  public static final String KEY_SELECTED_COLOR = "selected_color";
  public static final String KEY_SELECTED_FONT = "selected_font";
  public static final String KEY_SYSTEM_FONT = "system_font";
  public static final String KEY_WIDGET_DATA = "widget_data";
  public static final String KEY_WIDGET_LIST = "widget_list";
  public static final String KEY_WIDGET_TYPE = "widgetType";
  public static final String METHOD_GET_CLOCK_FACE_TYPE = "get_clockface_type";
  public static final String METHOD_LOAD_CALENDER_DATA = "load_calender_data";
  public static final String SP_FILE_LOCK = "lock_settings_sp";
  public static final String TAG = "LockScreen_Utils";
  /**
   * Cached id of the current clock face. getClockFace uses it as the fallback when nothing is
   * stored, so the first read gives 0 unless storeClockFace ran earlier in the process.
   */
  public static int VAL_CF_TYPE = CF_ID_0;
  public static float sFastCalculateValue;
  public static float sNavigationBarHeight;
  private static final String DOUBLE_LINE_CLOCK_SETTINGS_KEY =
      "lockscreen_use_double_line_clock";
  private static final String GLANCE_SETTINGS_KEY = "state_glance_lockscreen";
  private static LockscreenUtils INSTANCE = null;
  private static final String KEY_LOCKSCREEN_NOTIFICATION_STYLE =
      "locksettings_notification_style";
  /**
   * Shared by the singleton and the static helpers, and assigned only once by initSp, so a later
   * init with another context keeps the first file.
   */
  private static SharedPreferences lockPrefs;
  private static final String TABOOLA_SETTINGS_KEY = "motorola_customize_pictorial_auto_play";
  private List<ClockFace> clockFaces = new ArrayList<>();
  /**
   * Makes loadClockFaceStyleFromStorage parse the preferences only once; it is cleared again on
   * failure so a later call retries.
   */
  private boolean isClockFaceLoaded = false;
  /**
   * Cached widget order; an empty list means "not loaded yet" to getWidgetList.
   */
  private ArrayList<WidgetId> mWidgetList = new ArrayList<>();

  private LockscreenUtils() {
  }

  /**
   * The first call also builds the clock face list, but preferences stay unopened until init runs.
   */
  public static LockscreenUtils getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new LockscreenUtils();
      INSTANCE.initClockfacesList();
    }
    return INSTANCE;
  }

  /**
   * Preferences come from device-protected storage, so they can be read before the user first
   * unlocks the device.
   */
  public void init(Context context) {
    initSp(context.isDeviceProtectedStorage()
        ? context
        : context.createDeviceProtectedStorageContext());
  }

  /**
   * Builds faces with ids 0, 1 and 2 in that order. Only face 1 gets true and a clock name in the
   * last two arguments, and loadClockFaceStyleFromStorage never turns face 1's analog flag off, so
   * that constructor value stands until a name is stored.
   */
  private void initClockfacesList() {
    clockFaces.clear();
    clockFaces.add(
        new ClockFace(
            CF_ID_0,
            R.layout.lock_clock_face_0,
            R.drawable.cf_thumbnail_large_time,
            R.dimen.m_75dp,
            false,
            false,
            KEY_CLOCK_FACE_STYLE_0,
            FONT_MOTO_TIME,
            DEFAULT_FONT_COLOR,
            new ArrayList<>(),
            false,
            ""));
    clockFaces.add(
        new ClockFace(
            CF_ID_1,
            R.layout.lock_clock_face_1,
            R.drawable.cf_thumbnail_dashboard,
            R.dimen.m_128dp,
            true,
            false,
            KEY_CLOCK_FACE_STYLE_1,
            FONT_MOTO_TIME,
            DEFAULT_FONT_COLOR,
            new ArrayList<>(),
            true,
            "simple_analog_clock"));
    clockFaces.add(
        new ClockFace(
            CF_ID_2,
            R.layout.lock_clock_face_2,
            R.drawable.cf_thumbnail_integrity,
            R.dimen.m_64dp,
            true,
            true,
            KEY_CLOCK_FACE_STYLE_2,
            FONT_MOTO_TIME,
            DEFAULT_FONT_COLOR,
            new ArrayList<>(),
            false,
            ""));
  }

  /**
   * Reads the vendor System setting and falls back to the integer resource default when it is
   * unset.
   */
  public int getCurrentNotificationStyle(Context context) {
    return MotorolaSettings.System.getInt(
        context.getContentResolver(),
        KEY_LOCKSCREEN_NOTIFICATION_STYLE,
        context.getResources().getInteger(R.integer.custom_keyguard_notif_default_style));
  }

  public boolean putNotificationStyle(Context context, int style) {
    return MotorolaSettings.System.putInt(
        context.getContentResolver(), KEY_LOCKSCREEN_NOTIFICATION_STYLE, style);
  }

  /**
   * The key depends on isStart; the stored string is returned as is, with no default applied.
   */
  public String getCurrentAppAffordance(Context context, boolean isStart) {
    String cnStr =
        MotorolaSettings.Secure.getString(
            context.getContentResolver(),
            isStart
                ? "lockscreen_qa_app_start"
                : "lockscreen_qa_app_end");
    Log.d(TAG, "getCurrentAppAffordance: isStart?" + isStart + " cnStr:" + cnStr);
    return cnStr;
  }

  public boolean putCurrentAppAffordance(Context context, boolean isStart, String cnStr) {
    boolean success =
        MotorolaSettings.Secure.putString(
            context.getContentResolver(),
            isStart
                ? "lockscreen_qa_app_start"
                : "lockscreen_qa_app_end",
            cnStr);
    Log.d(TAG, "putCurrentAppAffordance: isStart?" + isStart + " cnStr:" + cnStr);
    Log.d(TAG, "putCurrentAppAffordance: success?" + success);
    return success;
  }

  /**
   * An unset value reads as 0, so this is off by default.
   */
  public boolean isGlanceActive(Context context) {
    return Settings.Secure.getInt(context.getContentResolver(), GLANCE_SETTINGS_KEY, 0) != 0;
  }

  /**
   * An unset value reads as 1, so this is on by default, unlike the glance check above.
   */
  public boolean isDoubleLineClockActive(Context context) {
    return Settings.Secure.getInt(
            context.getContentResolver(), DOUBLE_LINE_CLOCK_SETTINGS_KEY, 1)
        != 0;
  }

  /**
   * Creates the preferences only on the first call; later calls return the same instance whatever
   * context they pass.
   */
  public static SharedPreferences initSp(Context context) {
    if (lockPrefs == null) {
      lockPrefs =
          context.getSharedPreferences(
              SP_FILE_LOCK, Context.MODE_PRIVATE);
    }
    return lockPrefs;
  }

  /**
   * Uses commit, which writes synchronously, so the id is on disk when this returns; the style
   * writers use asynchronous apply.
   */
  public void storeClockFace(Context context, int value) {
    VAL_CF_TYPE = value;
    lockPrefs.edit().putInt(KEY_CF_TYPE, VAL_CF_TYPE).commit();
  }

  public int getClockFace(Context context) {
    // The cached id is the default, so an unset key keeps whatever VAL_CF_TYPE already holds.
    VAL_CF_TYPE = lockPrefs.getInt(KEY_CF_TYPE, VAL_CF_TYPE);
    return VAL_CF_TYPE;
  }

  public void loadClockFaceStyleFromStorage(Context context) {
    if (isClockFaceLoaded) {
      return;
    }
    long start = System.currentTimeMillis();
    try {
      // The flag is set before parsing, and the catch below clears it, so a failed load is retried
      // on the next call.
      isClockFaceLoaded = true;
      for (ClockFace clockFace : clockFaces) {
        // Clearing first keeps a reload from adding the same colors twice.
        clockFace.getPickedColors().clear();
        String styleSpStr = lockPrefs.getString(clockFace.getStyleKey(), "");
        JSONObject styleJsonObj;
        // A missing style string becomes an empty object, so every field below takes its default.
        if (styleSpStr.isEmpty()) {
          styleJsonObj = new JSONObject();
        } else {
          styleJsonObj = new JSONObject(styleSpStr);
        }

        String fontName = styleJsonObj.optString(KEY_SELECTED_FONT);
        // Substring check: "font/num-milky.ttf" and an empty name contain none of the three
        // current names, so both fall back to moto_time.
        if (!isFontNameValid(fontName)) {
          Log.d(TAG, "loadClockFaceStyleFromStorage: old selected font name is invalid: "
              + fontName);
          fontName = FONT_MOTO_TIME;
        }
        // Colors are written as numbers and read back as text. White, 0xFFFFFFFF, is stored as -1,
        // read as "-1" and parsed to -1. A non-numeric value throws, which ends the whole loop
        // through the catch, so later faces keep their earlier values.
        int fontColor =
            styleJsonObj.optString(KEY_SELECTED_COLOR).isEmpty()
                ? DEFAULT_FONT_COLOR
                : Integer.parseInt(styleJsonObj.optString(KEY_SELECTED_COLOR));
        clockFace.setFontName(fontName);
        clockFace.setFontColor(fontColor);

        String pickedColorsStr = styleJsonObj.optString(KEY_PICKED_COLORS);
        // Empty entries in the stored array are skipped.
        if (!pickedColorsStr.isEmpty()) {
          JSONArray pickedColors = new JSONArray(styleJsonObj.optString(KEY_PICKED_COLORS));
          for (int i = 0; i < pickedColors.length(); i++) {
            String color = pickedColors.optString(i);
            if (!color.isEmpty()) {
              clockFace.getPickedColors().add(color);
            }
          }
        }

        String analogClockName = styleJsonObj.optString(KEY_SELECTED_ANALOG_CLOCK);
        // With no stored analog name, faces other than style_1 switch to the digital clock. Face 1
        // keeps its current flag, and continue skips the name handling.
        if (analogClockName.isEmpty()) {
          if (!clockFace.getStyleKey().equals(KEY_CLOCK_FACE_STYLE_1)) {
            clockFace.setUseAnalogClock(false);
          }
          continue;
        }

        clockFace.setUseAnalogClock(true);
        // An unknown name still turns the analog clock on, but with "simple_analog_clock".
        if (!isAnalogClockNameValid(analogClockName)) {
          analogClockName = "simple_analog_clock";
        }
        clockFace.setAnalogClockName(analogClockName);
      }
    } catch (Exception e) {
      isClockFaceLoaded = false;
      Log.e(TAG, "loadClockFaceStyleFromStorage: ", e);
    }
    // Logs the elapsed milliseconds at error level, also when the load succeeds.
    Log.e(TAG, "loadClockFaceStyleFromStorage: cost "
        + (System.currentTimeMillis() - start));
  }

  /**
   * Returns the live list, so changes made by callers affect the singleton.
   */
  public List<ClockFace> getClockFaceList() {
    return clockFaces;
  }

  /**
   * Searches by id rather than trusting the position. For example, a stored id of 2 gives index 2,
   * and an id that matches no face gives 0.
   */
  public int getCurrentClockFaceIndex(Context context) {
    int cfType = getClockFace(context);
    int index = 0;
    for (ClockFace clockFace : clockFaces) {
      if (clockFace.getCfId() == cfType) {
        return index;
      }
      index++;
    }
    return 0;
  }

  /**
   * Returns null when no face has this id.
   */
  public ClockFace getClockFace(int cf) {
    for (ClockFace clockFace : clockFaces) {
      if (clockFace.getCfId() == cf) {
        return clockFace;
      }
    }
    return null;
  }

  /**
   * Returns null when the stored id matches no face; the callers below either check for null or
   * catch the exception.
   */
  public ClockFace getCurrentClockFace(Context context) {
    int cfType = getClockFace(context);
    for (ClockFace clockFace : clockFaces) {
      if (clockFace.getCfId() == cfType) {
        return clockFace;
      }
    }
    return null;
  }

  public void storeWidgetList(Context context, ArrayList<WidgetId> widgetList) {
    // Copying first keeps the method working when the caller passes mWidgetList itself, which
    // clear would otherwise empty before addAll.
    ArrayList<WidgetId> newList = new ArrayList<>(widgetList);
    mWidgetList.clear();
    mWidgetList.addAll(newList);

    try {
      ArrayList<String> list = new ArrayList<String>();
      for (WidgetId id : mWidgetList) {
        list.add(id.name());
      }
      // Saved as a JSON array of enum names under widgetType, not under the widget_list or
      // widget_data keys.
      lockPrefs.edit().putString(KEY_WIDGET_TYPE, new JSONArray(list.toArray()).toString())
          .apply();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Loads lazily while the cache is empty; an empty stored string gives the default list.
   */
  public ArrayList<WidgetId> getWidgetList(Context context) {
    if (mWidgetList.size() == 0) {
      try {
        String widgetDataStr = lockPrefs.getString(KEY_WIDGET_TYPE, "");
        if (TextUtils.isEmpty(widgetDataStr)) {
          mWidgetList.addAll(Arrays.asList(WidgetUtils.INSTANCE.getWIDGET_DEFAULT_LIST()));
        } else {
          JSONArray widgetJsonObj = new JSONArray(widgetDataStr);
          for (int i = 0; i < widgetJsonObj.length(); i++) {
            // valueOf throws on a name that is not a WidgetId constant. The catch then empties the
            // list, so this call returns an empty list and the next call reloads.
            mWidgetList.add(WidgetId.valueOf(widgetJsonObj.optString(i)));
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
        mWidgetList.clear();
      }
    }
    return mWidgetList;
  }

  /**
   * Returns the color as a decimal string. When there is no current face, the exception is caught
   * and the default is returned as "-1".
   */
  public String getFontColor(Context context) {
    String fontColor;
    try {
      ClockFace currentClockFace = getCurrentClockFace(context);
      fontColor = String.valueOf(currentClockFace.getFontColor());
    } catch (Exception e) {
      Log.e(TAG, "getFontColor: ", e);
      fontColor = String.valueOf(DEFAULT_FONT_COLOR);
    }
    return fontColor;
  }

  /**
   * Falls back to moto_time when there is no current face.
   */
  public String getFontName(Context context) {
    String systemFont;
    try {
      ClockFace currentClockFace = getCurrentClockFace(context);
      systemFont = currentClockFace.getFontName();
    } catch (Exception e) {
      Log.e(TAG, "getFontName: ", e);
      systemFont = FONT_MOTO_TIME;
    }
    return systemFont;
  }

  /**
   * Each preset color is mapped through getA1100 to a Point, and a white pair is then put at index
   * 0. With 8 presets, the list holds 9 points with white first.
   */
  public static List<Point> getPreSetColors(Context contx) {
    ColorArrayUtils colorArrayUtils = new ColorArrayUtils(contx);
    List<Integer> colorArray = colorArrayUtils.getPresetColorArray(contx);
    List<Point> pointList = new ArrayList<>();
    for (Integer color : colorArray) {
      Point a1100 = colorArrayUtils.getA1100(contx, color);
      pointList.add(a1100);
    }

    pointList.add(0, new Point(DEFAULT_FONT_COLOR, DEFAULT_FONT_COLOR)); //White

    return pointList;
  }

  public static Typeface getMotoTimeFontTypeFace() {
    return Typeface.create(DEFAULT_FONT_NAME, Typeface.NORMAL);
  }

  /**
   * Substring match, so any name containing moto_time counts as the system font.
   */
  public static boolean isSystemFont(String fontName) {
    if (fontName.contains(FONT_MOTO_TIME)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Substring match against the two known analog clock names; an empty name is invalid.
   */
  public static boolean isAnalogClockNameValid(String clockName) {
    return clockName.contains("simple_analog_clock")
        || clockName.contains("simple_analog_scale");
  }

  /**
   * Accepts names that contain any of the three current font names; the deprecated paths fail.
   */
  public static boolean isFontNameValid(String fontName) {
    return fontName.contains(FONT_MOTO_TIME)
        || fontName.contains(FONT_MILKY)
        || fontName.contains(FONT_LINE_LIGHT);
  }

  /**
   * Always returns a one-element list.
   */
  public static List<String> getSystemFonts(Context context) {
    ArrayList<String> arrayList = new ArrayList<>();
    arrayList.add("moto_time");
    return arrayList;
  }

  /**
   * Calls the static Typeface method createTypefaceByName by reflection, passing null as the
   * receiver because the method is static, and casts the result.
   */
  public static Typeface createTypefaceByName(String familyName, int style) {
    return (Typeface)
        ReflectUtils.invokeMethod(
            Typeface.class,
            null,
            "createTypefaceByName",
            new Class[] {String.class, Integer.TYPE},
            new Object[] {familyName, Integer.valueOf(style)});
  }

  /**
   * Throws NameNotFoundException when no package with that name is installed.
   */
  private static Resources getOverlayResources(Context context, String overlayPackage)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getResourcesForApplication(overlayPackage);
  }

  /**
   * Looks up a string resource by name inside the overlay package. Any failure, such as an
   * identifier of 0 when the name is absent, is logged and gives null.
   */
  private static String getFontFamily(String overlayPackage, Resources overlayRes,
      String configName) {
    String fontFamily = null;
    try {
      return overlayRes.getString(overlayRes.getIdentifier(configName, "string", overlayPackage));
    } catch (Exception e) {
      Log.d(TAG, "getFontFamily error: ", e);
      return fontFamily;
    }
  }

  /**
   * Same three fonts, in the same order, that isFontNameValid accepts.
   */
  public ArrayList<String> getFontNames() {
    ArrayList<String> arrayList = new ArrayList<>();
    arrayList.add(FONT_MOTO_TIME);
    arrayList.add(FONT_MILKY);
    arrayList.add(FONT_LINE_LIGHT);
    return arrayList;
  }

  /**
   * Updates memory first, then merges the color into the stored JSON so the face's other style
   * fields survive. Nothing happens when there is no current face.
   */
  public void storeFontColor(Context context, int color) {
    try {
      ClockFace currentClockFace = getCurrentClockFace(context);
      if (currentClockFace != null) {
        currentClockFace.setFontColor(color);
        String styleSpStr = lockPrefs.getString(currentClockFace.getStyleKey(), "");
        JSONObject styleJsonObj;
        if (styleSpStr.isEmpty()) {
          styleJsonObj = new JSONObject();
        } else {
          styleJsonObj = new JSONObject(styleSpStr);
        }
        styleJsonObj.put(KEY_SELECTED_COLOR, color);
        lockPrefs.edit()
            .putString(currentClockFace.getStyleKey(), styleJsonObj.toString())
            .apply();
      }
    } catch (Exception e) {
      Log.e(TAG, "storeFontColor: ", e);
    }
  }

  public void storeAnalogClockName(Context context, String name) {
    Log.d(TAG, "storeAnalogClockName " + name);
    try {
      ClockFace currentClockFace = getCurrentClockFace(context);
      if (currentClockFace == null) {
        return;
      }
      // An invalid name leaves both memory and storage unchanged.
      if (isAnalogClockNameValid(name)) {
        currentClockFace.setUseAnalogClock(true);
        currentClockFace.setAnalogClockName(name);
      } else {
        Log.e(TAG, "storeAnalogClockName: name is invalid, name = " + name);
        return;
      }
      String styleSpStr = lockPrefs.getString(currentClockFace.getStyleKey(), "");
      Log.d(TAG, "storeAnalogClockName styleSpStr " + styleSpStr);
      JSONObject styleJsonObj;
      if (styleSpStr.isEmpty()) {
        styleJsonObj = new JSONObject();
      } else {
        styleJsonObj = new JSONObject(styleSpStr);
      }
      // Removing selected_font keeps the font and the analog clock exclusive in storage; the
      // in-memory font name is left as it is.
      styleJsonObj.remove(KEY_SELECTED_FONT);
      styleJsonObj.putOpt(KEY_SELECTED_ANALOG_CLOCK, name);
      lockPrefs.edit()
          .putString(currentClockFace.getStyleKey(), styleJsonObj.toString())
          .apply();
    } catch (Exception e) {
      Log.e(TAG, "storeAnalogClockName: ", e);
    }
  }

  /**
   * The name is not validated here; loadClockFaceStyleFromStorage replaces an invalid stored name
   * with moto_time on the next load.
   */
  public void storeFontName(Context context, String name) {
    Log.d(TAG, "storeFontName " + name);
    try {
      ClockFace currentClockFace = getCurrentClockFace(context);
      if (currentClockFace == null) {
        return;
      }
      currentClockFace.setUseAnalogClock(false);
      currentClockFace.setFontName(name);
      String styleSpStr = lockPrefs.getString(currentClockFace.getStyleKey(), "");
      JSONObject styleJsonObj;
      if (styleSpStr.isEmpty()) {
        styleJsonObj = new JSONObject();
      } else {
        styleJsonObj = new JSONObject(styleSpStr);
      }
      // Removing the analog key makes the next load treat faces other than style_1 as digital.
      styleJsonObj.remove(KEY_SELECTED_ANALOG_CLOCK);
      styleJsonObj.put(KEY_SELECTED_FONT, name);
      lockPrefs.edit()
          .putString(currentClockFace.getStyleKey(), styleJsonObj.toString())
          .apply();
    } catch (Exception e) {
      Log.e(TAG, "storeFontName: ", e);
    }
  }

  public void removeFontPickedColor(Context context, String color) {
    try {
      ClockFace currentClockFace = getCurrentClockFace(context);
      if (currentClockFace == null) {
        return;
      }
      // List remove takes out only the first equal entry, and the whole remaining list is then
      // rewritten.
      currentClockFace.getPickedColors().remove(color);
      String styleSpStr = lockPrefs.getString(currentClockFace.getStyleKey(), "");
      JSONObject styleJsonObj;
      if (styleSpStr.isEmpty()) {
        styleJsonObj = new JSONObject();
      } else {
        styleJsonObj = new JSONObject(styleSpStr);
      }
      styleJsonObj.putOpt(KEY_PICKED_COLORS, currentClockFace.getPickedColors());
      lockPrefs.edit()
          .putString(currentClockFace.getStyleKey(), styleJsonObj.toString())
          .apply();
    } catch (Exception e) {
      Log.e(TAG, "removeFontPickedColor: color is " + color, e);
    }
  }

  public void storeFontPickedColors(Context context, List<String> pickedColorList) {
    try {
      ClockFace currentClockFace = getCurrentClockFace(context);
      if (currentClockFace == null) {
        return;
      }
      // Replaces, rather than appends to, the face's picked colors.
      currentClockFace.getPickedColors().clear();
      currentClockFace.getPickedColors().addAll(pickedColorList);
      String styleSpStr = lockPrefs.getString(currentClockFace.getStyleKey(), "");
      JSONObject styleJsonObj;
      if (styleSpStr.isEmpty()) {
        styleJsonObj = new JSONObject();
      } else {
        styleJsonObj = new JSONObject(styleSpStr);
      }
      styleJsonObj.putOpt(KEY_PICKED_COLORS, currentClockFace.getPickedColors());
      lockPrefs.edit()
          .putString(currentClockFace.getStyleKey(), styleJsonObj.toString())
          .apply();
    } catch (Exception e) {
      Log.e(TAG, "storeFontPickedColors: ", e);
    }
  }

  /**
   * In one edit, the current font becomes the last font and newFont becomes current. Any
   * exception, including preferences that were never opened, is silently ignored.
   */
  public static void observerSystemFontChange(Context context, String newFont) {
    String oldFont = "";
    try {
      oldFont = lockPrefs.getString(KEY_CURRENT_SYSTEM_FONT, "");
      lockPrefs.edit()
          .putString(KEY_LAST_SYSTEM_FONT, oldFont)
          .putString(KEY_CURRENT_SYSTEM_FONT, newFont)
          .apply();
    } catch (Exception e) {
    }
  }

  /**
   * Gives "" when unset or when the preferences were never opened.
   */
  public static String getSystemFontValue(Context context) {
    String systemFont = "";
    try {
      systemFont = lockPrefs.getString(KEY_CURRENT_SYSTEM_FONT, "");
    } catch (Exception e) {
    }
    return systemFont;
  }

  public static void setLastSystemFont(Context context, String font) {
    try {
      lockPrefs.edit()
          .putString(KEY_LAST_SYSTEM_FONT, font)
          .apply();
    } catch (Exception e) {
    }
  }

  public static String getLastFontValue(Context context) {
    String lastFont = "";
    try {
      lastFont = lockPrefs.getString(KEY_LAST_SYSTEM_FONT, "");
    } catch (Exception e) {
    }
    return lastFont;
  }

  /**
   * The multiplier depends only on the stored current system font value.
   */
  public static float getSystemFontMult(Context context) {
    String systemFontValue = getSystemFontValue(context);
    return LockscreenUiHelper.getSystemFontMult(systemFontValue);
  }

  /**
   * Turns both components on, then records "ready" only if the CUSTOMIZE_SYSTEM_UI permission is
   * granted.
   */
  public static void enableLockscreenSettings(Context context) {
    enableLockscreenSettingsInternal(context.getApplicationContext(), true);
    SPUtils.setLockScreenCustomizeReady(context.getApplicationContext(),
        isGrantedCustomizeSystemUIPermission(context));

  }

  /**
   * Turns both components off and clears the ready flag whatever the permission state.
   */
  public static void disableLockscreenSettings(Context context) {
    enableLockscreenSettingsInternal(context.getApplicationContext(), false);
    SPUtils.setLockScreenCustomizeReady(context.getApplicationContext(), false);
  }

  public static boolean isGrantedCustomizeSystemUIPermission(Context context) {
    int customizeSystemUI = context.checkSelfPermission("android.permission.CUSTOMIZE_SYSTEM_UI");
    return customizeSystemUI == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean isLockScreenCustomizeReady(Context context) {
    return SPUtils.isLockScreenCustomizeReady(context);
  }

  /**
   * DONT_KILL_APP keeps the app process running while the component states change. Both components
   * always end up in the same state.
   */
  private static void enableLockscreenSettingsInternal(Context context, boolean enable) {
    PackageManager packageManager = context.getPackageManager();
    if (enable) {
      packageManager.setComponentEnabledSetting(
          Notepad.LOCKSCREEN_SEARCHABLE_CN,
          PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
          PackageManager.DONT_KILL_APP);
    } else {
      packageManager.setComponentEnabledSetting(
          Notepad.LOCKSCREEN_SEARCHABLE_CN,
          PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
          PackageManager.DONT_KILL_APP);
    }
    if (enable) {
      packageManager.setComponentEnabledSetting(
          Notepad.LOCKSCREEN_SETTINGS_CN,
          PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
          PackageManager.DONT_KILL_APP);
    } else {
      packageManager.setComponentEnabledSetting(
          Notepad.LOCKSCREEN_SETTINGS_CN,
          PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
          PackageManager.DONT_KILL_APP);
    }
  }

  /**
   * True only when channel_id exactly equals the expected carrier value; an unset value gives
   * false.
   */
  public static boolean isCarrierDocomo(Context context) {
    String channelId = MotorolaSettings.Global.getString(context.getContentResolver(), "channel_id");
    if (channelId == null || !channelId.equals("docomo")) {
      return false;
    }

    return true;
  }

  /**
   * Reads a System setting, not a Secure one; an unset value reads as 0, so it is off by default.
   */
  public static boolean isTaboolaActive(Context context) {
    return Settings.System.getInt(context.getContentResolver(), TABOOLA_SETTINGS_KEY, 0) != 0;
  }
}
