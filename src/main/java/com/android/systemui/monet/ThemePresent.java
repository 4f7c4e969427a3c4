/*
 * Matches an opaque color against the system string array "preset_theme_colors", whose entries are
 * "key,hex" pairs. getPresentColorByTheme uses the key of the matching entry to load the system
 * array system_accent_<key> or system_neutral_<key> and parses it into color ints. isPresetTheme
 * checks only whether the color is listed, and only when the PRC build property and a boolean
 * system resource are both true. Every resource is found by name through reflection on the
 * internal R$array class.
 */
package com.android.systemui.monet;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.motorola.personalize.util.AndroidResourceAccess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ThemePresent {

    private static final String TAG = "ThemePresent";
    public static final boolean PRC_BUILD = SystemProperties.getBoolean("ro.product.is_prc", false);;
    public static final int THEME_TYPE_ACCENT = 1;
    public static final int THEME_TYPE_NEUTRAL = 2;

    public static int[] getPresentColorByTheme(int color, int type) {
        // For example, 0xFF1A73E8 gives "ff1a73e8", and replacing the first "ff" gives "#1a73e8",
        // uppercased to "#1A73E8"; only an opaque color's hex starts with the "ff" alpha byte.
        String hexColor = Integer.toHexString(color).replaceFirst("ff", "#").toUpperCase(Locale.ROOT);

        String[] array = getArrayResource("preset_theme_colors");
        if (array == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        // A later entry with the same hex overwrites the earlier key, and an entry without a comma
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < array.length; i++) {
            String[] split = array[i].split(",");
            map.put(split[1], split[0]);
        }
        String key = map.get(hexColor);
        // A color that matches no preset returns null, as does a missing preset array.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Log.i(TAG, "getPresentColorByTheme color = " + hexColor + " key " + key);
        // Any type other than THEME_TYPE_ACCENT, not only THEME_TYPE_NEUTRAL, selects the neutral
        // palette.
        if (type == THEME_TYPE_ACCENT) {
            return getColor("system_accent_" + key);
        } else {
            return getColor("system_neutral_" + key);
        }
    }

    /**
     * The named array must exist, since a null from getArrayResource makes the length access
     * throw; Color.parseColor throws IllegalArgumentException on any entry it cannot parse.
     */
    private static int[] getColor(String colorKey) {
        String[] arrayResource = getArrayResource(colorKey);
        int[] result = new int[arrayResource.length];
        for (int i = 0; i < arrayResource.length; i++) {
            result[i] = Color.parseColor(arrayResource[i]);
        }

        return result;
    }

    public static boolean getBoolResource(String resourceName) {
        return AndroidResourceAccess.getBoolResource(resourceName).orElse(false);
    }

    /**
     * Turns the name into a resource id by reading the static int field of that name, then loads
     * the array from the system Resources. A null or empty name returns null at once, and any
     * lookup failure is printed and also gives null.
     */
    public static String[] getArrayResource(String resourceName) {
        if (TextUtils.isEmpty(resourceName)) return null;
        String[] result = null;
        try {
            Class clazz = Class.forName("com.android.internal.R$array");
            Field field = clazz.getField(resourceName);
            int id = field.getInt(null);
            result =  Resources.getSystem().getStringArray(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isPresetTheme(int color) {
        String hexColor = Integer.toHexString(color).replaceFirst("ff", "#").toUpperCase(Locale.ROOT);
        boolean enable = getBoolResource("config_moto_preset_theme_enabled");
        // Both the build property and the resource flag must be true; otherwise the answer is
        // false without reading the array.
        if (PRC_BUILD && enable) {
            String[] array = getArrayResource("preset_theme_colors");
            List<String> list = new ArrayList<>();
            if (array != null && array.length > 0) {
                for (int i = 0, length = array.length; i < length; i++) {
                    String[] split = array[i].split(",");
                    list.add(split[1]);
                }
            }
            // The match is an exact string comparison against uppercase "#RRGGBB", so array
            // entries written in lowercase never match.
            return list.contains(hexColor.toUpperCase(Locale.ROOT));
        } else {
            return false;
        }
    }
}
