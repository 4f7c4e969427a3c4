/*
 * Reads and turns on the edge-light feature flag, an integer setting kept in either the global or
 * the secure MotorolaSettings table. The table is chosen once, from a boolean resource: true
 * selects secure, while false or no value selects global. A private wrapper logs and returns the
 * default when the MotorolaSettings classes are absent. A separate helper shows a confirmation
 * dialog whose buttons both report to one listener.
 */
package com.motorola.personalize.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.motorola.android.provider.MotorolaSettings;
import com.motorola.personalize.R;

public class EdgeLightUtils {
    /**
     * Boolean resource read by the static initializer to choose the settings table.
     */
    private static final String CONFIG_EDGE_LIGHTS_V2 = "config_moto_edge_light_supported";
    private static final String EDGE_LIGHT_FEATURE_ENABLED = "edge_light_feature_enabled";
    public static final boolean EDGE_LIGHTS_V2;
    private static final int OFF = 0;
    private static final int ON = 1;
    public static final String TAG = "EdgeLightUtils";

    // Wraps MotorolaSettings so devices without those classes fall back to defaults.
    private static class MotorolaSettingsSDK {
        private MotorolaSettingsSDK() {
        }

        /**
         * When the MotorolaSettings class cannot be loaded, the write is dropped and only a stack
         * trace is printed.
         */
        public static void putSecureInt(Context context, String key, int value) {
            try {
                MotorolaSettings.Secure.putInt(context.getContentResolver(), key, value);
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        }

        /**
         * If the class is missing this returns defValue, so callers see the same value as for an
         * unset key.
         */
        public static int getSecureInt(Context context, String key, int defValue) {
            try {
                return MotorolaSettings.Secure.getInt(context.getContentResolver(), key, defValue);
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
                return defValue;
            }
        }

        public static void putGlobalInt(Context context, String key, int value) {
            try {
                MotorolaSettings.Global.putInt(context.getContentResolver(), key, value);
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        }

        public static int getGlobalInt(Context context, String key, int defValue) {
            try {
                return MotorolaSettings.Global.getInt(context.getContentResolver(), key, defValue);
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
                return defValue;
            }
        }
    }

    /**
     * Returns true only when the chosen table holds exactly 1. An unset key defaults to 1, so a
     * device without the setting reports enabled, while 0 or 2 reports disabled.
     */
    @Deprecated
    public static boolean isEdgeLightsEnabled(Context context) {
        boolean z = false;
        Log.d(TAG, "isEdgeLightsEnabled: EDGE_LIGHTS_V2 = " + EDGE_LIGHTS_V2);
        boolean enabled;
        if (!EDGE_LIGHTS_V2) {
            Log.d(TAG, "isEdgeLightsEnabled: globalInt = "
                    + MotorolaSettingsSDK.getGlobalInt(context, EDGE_LIGHT_FEATURE_ENABLED, 1));
            if (MotorolaSettingsSDK.getGlobalInt(context, EDGE_LIGHT_FEATURE_ENABLED, 1) == 1) {
                enabled = true;
            } else {
                enabled = false;
            }
            return enabled;
        }
        Log.d(TAG, "isEdgeLightsEnabled: secureInt = "
                + MotorolaSettingsSDK.getSecureInt(context, EDGE_LIGHT_FEATURE_ENABLED, 1));
        if (MotorolaSettingsSDK.getSecureInt(context, EDGE_LIGHT_FEATURE_ENABLED, 1) == 1) {
            z = true;
        }
        return z;
    }

    /**
     * Writes 1 to the same table that isEdgeLightsEnabled reads, so the two stay consistent.
     */
    public static void enableEdgeLights(Context context) {
        if (!EDGE_LIGHTS_V2) {
            MotorolaSettingsSDK.putGlobalInt(context, EDGE_LIGHT_FEATURE_ENABLED, 1);
        } else {
            MotorolaSettingsSDK.putSecureInt(context, EDGE_LIGHT_FEATURE_ENABLED, 1);
        }
    }

    static {
        // Runs once at class initialization; EDGE_LIGHTS_V2 is final, so the table choice holds
        // for the life of the process.
        boolean z;
        if (AndroidResourceAccess.getBoolResource(CONFIG_EDGE_LIGHTS_V2).orElse(Boolean.valueOf(false))
                .booleanValue()) {
            z = true;
        } else {
            z = false;
        }
        EDGE_LIGHTS_V2 = z;
    }

    /**
     * Both buttons share listener, which tells them apart by its which argument: positive for the
     * confirm text, negative for cancel.
     */
    public static void showEdgeLightDialog(Context context, final DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context, R.style.DialogTheme).setTitle(R.string.edge_light_dialog_title)
                .setMessage(R.string.edge_light_dialog_message)
                .setPositiveButton(R.string.edge_light_dialog_btn_text, listener)
                .setNegativeButton(android.R.string.cancel, listener).create().show();
    }
}
