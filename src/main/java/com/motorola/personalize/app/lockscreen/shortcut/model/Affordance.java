/*
 * Models one lock-screen shortcut choice and names the columns of an "affordances" table that
 * print reads through a Cursor. A plain instance stores its own id, name, icon id and enabled
 * flag. The "none" placeholder is built from app resources. Subclasses override label, icon,
 * enabled state and id, and set viewType so callers can tell the kinds apart.
 */
package com.motorola.personalize.app.lockscreen.shortcut.model;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.motorola.personalize.R;
import com.motorola.personalize.app.lockscreen.shortcut.ShortcutsUtils;

@SuppressWarnings("unused")
public class Affordance {
    /**
     * print looks up all eight columns with getColumnIndexOrThrow, so a cursor missing any one of
     * them throws IllegalArgumentException.
     */
    public static final String TABLE_NAME = "affordances";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String ICON = "icon";
    public static final String IS_ENABLED = "is_enabled";
    public static final String ENABLEMENT_EXPLANATION = "enablement_explanation";
    public static final String ENABLEMENT_ACTION_TEXT = "enablement_action_text";
    public static final String ENABLEMENT_ACTION_INTENT = "enablement_action_intent";
    public static final String CONFIGURE_INTENT = "configure_intent";

    /**
     * Id given to the placeholder from createNoneAffordance; isNone tests for exactly this string.
     */
    public static final String NONE = "none";
    public static final String DEVICE_CONTROL_ID = "home";
    public static final String WALLET_ID = "wallet";
    /**
     * Public and mutable: AppAffordance sets 0 and Divider sets 4 in their constructors, so 1 is
     * left only on plain Affordance objects.
     */
    public int viewType = 1;
    private String id;
    private String name;
    /**
     * For the none placeholder this is a drawable resource id; for other plain affordances it is
     * passed to ShortcutsUtils.loadIconById instead.
     */
    private int icon;
    private boolean enable;

    public static final String TAG = "Lockscreen_setting_Affordance";

    /**
     * Leaves every field at its default, so id is null, isNone returns false and getId returns
     * null unless a subclass overrides it.
     */
    public Affordance() {}

    public Affordance(String id, String name, boolean isEnable, int iconId) {
        this.id = id;
        this.name = name;
        this.enable = isEnable;
        this.icon = iconId;
    }

    /**
     * The placeholder is always reported enabled, with a localized label and a drawable from this
     * app's resources.
     */
    public static Affordance createNoneAffordance(Context context) {
        return new Affordance(NONE,
                context.getString(R.string.ls_affordance_none),
                true,
                R.drawable.ls_affordance_none);
    }

    public boolean isNone() {
        // Calling equals on the constant keeps this null-safe: a null id gives false rather than
        // an exception.
        return NONE.equals(id);
    }

    public String getId() {
        return id;
    }

    /**
     * The side flag is ignored here; AppAffordance overrides this to return a side-specific key.
     */
    public String getId(boolean isStart) {
        return id;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Context is unused in the base class and only matters to the override in AppAffordance.
     */
    public CharSequence getLabel(Context context) {
        return name;
    }

    /**
     * The none placeholder resolves its icon from local resources and ignores density; any other
     * plain affordance delegates to ShortcutsUtils with the stored id and density.
     */
    public Drawable getIcon(Context context, int density) {
        if (isNone()) {
            return context.getDrawable(icon);
        }
        return ShortcutsUtils.loadIconById(icon, density);
    }

    /**
     * Returns the subclass, so callers can use app-only methods without casting.
     */
    public static AppAffordance from(LauncherActivityInfo launcherActivityInfo) {
        return new AppAffordance(launcherActivityInfo);
    }

    @Override
    public String toString() {
        return  "Affordance id:" + id +
                " name:" + name +
                " isEnable:" + enable;
    }

    /**
     * Reads the cursor's current row and does not move it, so the caller must position the cursor
     * on a valid row first.
     */
    public static void print(Cursor cursor) {
        Log.d(TAG, "print: Affordance id:" + cursor.getString(cursor.getColumnIndexOrThrow(Affordance.ID)) +
                " name:" + cursor.getString(cursor.getColumnIndexOrThrow(Affordance.NAME)) +
                " icon:" + cursor.getInt(cursor.getColumnIndexOrThrow(Affordance.ICON)) +
                " isEnable:" + cursor.getInt(cursor.getColumnIndexOrThrow(Affordance.IS_ENABLED)) +
                " explanation:" + cursor.getString(cursor.getColumnIndexOrThrow(Affordance.ENABLEMENT_EXPLANATION)) +
                " actionText:" + cursor.getString(cursor.getColumnIndexOrThrow(Affordance.ENABLEMENT_ACTION_TEXT)) +
                " actionIntent:" + cursor.getString(cursor.getColumnIndexOrThrow(Affordance.ENABLEMENT_ACTION_INTENT)) +
                " configIntent:" + cursor.getString(cursor.getColumnIndexOrThrow(Affordance.CONFIGURE_INTENT)));
    }
}
