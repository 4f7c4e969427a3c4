/*
 * Looks up app icons in an icon pack's resources. The pack's appfilter.xml is parsed once into a
 * map from component strings to drawable names. getAppIcon resolves a component through that map
 * and loads the named drawable from the pack. The system pack answers null for every app.
 */
package com.android.launcher3.icons;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * An icon pack: an app whose res/xml/appfilter.xml maps app components
 * ({@code <item component="ComponentInfo{pkg/cls}" drawable="name"/>}) to its drawables.
 * The "system" pack has no icons of its own.
 */
public class IconPack {
    private static final String TAG = "IconPack";
    public static final String SYSTEM = "system";
    /** The one system pack instance. */
    public static final IconPack DEFAULT_ICON_PACK = new IconPack(SYSTEM, SYSTEM);

    private final String mPackageName;
    private final String mAppName;
    private Map<String, String> mAppFilter;

    public IconPack(String packageName, String appName) {
        mPackageName = packageName;
        mAppName = appName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getAppName() {
        return mAppName;
    }

    public boolean isSystem() {
        return SYSTEM.equals(mPackageName);
    }

    private synchronized Map<String, String> loadAppFilter(Resources res) {
        // Parsed only on the first call; synchronized so that concurrent first calls parse the
        // file once.
        if (mAppFilter != null) return mAppFilter;
        // The map is cached before parsing, so a missing appfilter or a parse error leaves an
        // empty or partial map that later calls reuse without retrying.
        mAppFilter = new HashMap<>();
        int id = res.getIdentifier("appfilter", "xml", mPackageName);
        if (id == 0) return mAppFilter;
        try (android.content.res.XmlResourceParser parser = res.getXml(id)) {
            for (int t = parser.getEventType(); t != XmlPullParser.END_DOCUMENT; t = parser.next()) {
                if (t == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    String component = parser.getAttributeValue(null, "component");
                    String drawable = parser.getAttributeValue(null, "drawable");
                    // Items without both attributes are skipped, and a repeated component keeps
                    // its last drawable.
                    if (component != null && drawable != null) mAppFilter.put(component, drawable);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Cannot read appfilter of " + mPackageName, e);
        }
        return mAppFilter;
    }

    /**
     * The pack's icon for an app's component (its launch activity when null), or null when the
     * pack has none.
     */
    public Drawable getAppIcon(Context context, String pkgName, ComponentName component) {
        if (isSystem()) return null;
        try {
            Resources res = context.getPackageManager().getResourcesForApplication(mPackageName);
            Map<String, String> filter = loadAppFilter(res);
            // With no component given, the app's launch activity is used, or none when it has no
            // launch intent.
            if (component == null) {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                component = launch == null ? null : launch.getComponent();
            }
            // Keys take the form ComponentInfo{pkg/cls}, matching flattenToString inside the
            // braces.
            String name = component == null ? null
                    : filter.get("ComponentInfo{" + component.flattenToString() + "}");
            // Falls back to the first entry for any component of the same package; with several,
            // which one wins depends on HashMap order.
            if (name == null) {
                for (Map.Entry<String, String> e : filter.entrySet()) {
                    if (e.getKey().startsWith("ComponentInfo{" + pkgName + "/")) {
                        name = e.getValue();
                        break;
                    }
                }
            }
            // A name that is not a drawable in the pack resolves to 0 and yields null.
            int id = name == null ? 0 : res.getIdentifier(name, "drawable", mPackageName);
            return id == 0 ? null : res.getDrawable(id, null);
        } catch (Exception e) {
            Log.w(TAG, "No icon for " + pkgName + " in " + mPackageName, e);
            return null;
        }
    }

    @Override
    public String toString() {
        return "IconPack(" + mPackageName + ", " + mAppName + ")";
    }
}
