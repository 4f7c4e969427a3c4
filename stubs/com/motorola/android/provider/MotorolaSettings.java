/*
 * Stand-in for the vendor class com.motorola.android.provider.MotorolaSettings, a settings provider
 * of Motorola's system image that no registry serves. Only the members the app calls are here; each
 * reads and writes the platform's own table of the same name (android.provider.Settings), so a value
 * written is read back.
 */
package com.motorola.android.provider;

import android.content.ContentResolver;
import android.provider.Settings;

public final class MotorolaSettings {
    private MotorolaSettings() {
    }

    public static final class System {
        public static int getInt(ContentResolver cr, String name, int def) {
            return Settings.System.getInt(cr, name, def);
        }

        public static boolean putInt(ContentResolver cr, String name, int value) {
            return Settings.System.putInt(cr, name, value);
        }
    }

    public static final class Secure {
        public static int getInt(ContentResolver cr, String name, int def) {
            return Settings.Secure.getInt(cr, name, def);
        }

        public static boolean putInt(ContentResolver cr, String name, int value) {
            return Settings.Secure.putInt(cr, name, value);
        }

        public static String getString(ContentResolver cr, String name) {
            return Settings.Secure.getString(cr, name);
        }

        public static boolean putString(ContentResolver cr, String name, String value) {
            return Settings.Secure.putString(cr, name, value);
        }
    }

    public static final class Global {
        public static int getInt(ContentResolver cr, String name, int def) {
            return Settings.Global.getInt(cr, name, def);
        }

        public static boolean putInt(ContentResolver cr, String name, int value) {
            return Settings.Global.putInt(cr, name, value);
        }

        public static String getString(ContentResolver cr, String name) {
            return Settings.Global.getString(cr, name);
        }
    }
}
