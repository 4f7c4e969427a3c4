/*
 * Keeps one database for the whole process, built on the first getInstance call from the context
 * that init stored.
 */
package com.motorola.personalize.data;

import android.content.Context;

/** Holds the one AppDatabase; {@link #init(Context)} must run (Application.onCreate) before use. */
public final class AppDatabaseHelper {
    private static Context sContext;
    private static AppDatabase sInstance;

    private AppDatabaseHelper() {
    }

    public static synchronized void init(Context context) {
        // Keeps only the application context, so no activity or service passed in stays referenced
        // by the static field.
        sContext = context.getApplicationContext();
    }

    public static synchronized AppDatabase getInstance() {
        if (sInstance == null) {
            if (sContext == null) {
                throw new IllegalStateException("AppDatabaseHelper.init(Context) not called");
            }
            sInstance = new AppDatabase(sContext);
        }
        return sInstance;
    }
}
