/*
 * Builds icon shape options from path data: the system's config_icon_mask string for the default,
 * or an overlay package's own config_icon_mask string. Each option carries the parsed Path and a
 * preview drawable of the mask with a small circle centred on it. A missing system mask and any
 * path that fails to parse become a circle. getAppliedOption and getAppliedPath read the shape key
 * of the overlay setting, and getShapeOption resolves a single value without loading the whole
 * list.
 */
package com.motorola.styles.model.providers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.PathShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.PathParser;
import android.view.Gravity;

import com.motorola.styles.model.Option;
import com.motorola.styles.model.ShapeOption;

/**
 * Icon shapes: the system's icon mask ("Default") and the installed shape overlay packages, each
 * giving its mask as the string config_icon_mask (path data in a 100 x 100 box).
 */
public class ShapeOptionsProvider extends StyleOptionsProvider<ShapeOption> {
    private static final String TAG = "ShapeOptionsProvider";
    public static final String OVERLAY_CATEGORY_SHAPE = "android.theme.customization.adaptive_icon_shape";
    public static final String DEFAULT_SHAPE = "Default";
    private static final String CONFIG_ICON_MASK = "config_icon_mask";
    /**
     * Path data for a circle of radius 50 centred in the 100 x 100 box, drawn as two half arcs
     * from top to bottom and back.
     */
    private static final String CIRCLE = "M50,0A50,50,0,1,1,50,100A50,50,0,1,1,50,0Z";

    /**
     * Computed once when the class loads, from the system mask at that time.
     */
    public static final Path DEFAULT_ICON_MASK_PATH = parse(systemMask());

    public ShapeOptionsProvider(Context context) {
        super(context);
    }

    private static String systemMask() {
        try {
            Resources res = Resources.getSystem();
            int id = res.getIdentifier(CONFIG_ICON_MASK, "string", "android");
            // An empty system mask is treated like a missing one.
            if (id != 0 && !TextUtils.isEmpty(res.getString(id))) return res.getString(id);
        } catch (Exception ignored) {
        }
        return CIRCLE;
    }

    private static Path parse(String pathData) {
        try {
            return PathParser.createPathFromPathData(pathData);
        } catch (Exception e) {
            // A parse failure gives the circle instead, so callers always get a path.
            return PathParser.createPathFromPathData(CIRCLE);
        }
    }

    /** The mask a shape package gives, or null. */
    private static String getMask(Context context, String pkg) {
        Resources res;
        try {
            // A package whose resources cannot be opened, e.g. one not installed, counts as having
            // no mask.
            res = context.getPackageManager().getResourcesForApplication(pkg);
        } catch (Exception e) {
            return null;
        }
        int id = res.getIdentifier(CONFIG_ICON_MASK, "string", pkg);
        return id == 0 ? null : res.getString(id);
    }

    private static ShapeOption newOption(String value, String name, String mask) {
        Path path = parse(mask);
        // PathShape scales the path from its 100 x 100 box to the drawable's bounds; the intrinsic
        // size of 100 matches that box.
        ShapeDrawable shape = new ShapeDrawable(new PathShape(path, 100f, 100f));
        shape.setIntrinsicWidth(100);
        shape.setIntrinsicHeight(100);
        // A 40 x 40 oval, added as layer 1 and centred, so it sits in the middle of the 100 x 100
        // mask.
        ShapeDrawable mark = new ShapeDrawable(new OvalShape());
        mark.setIntrinsicWidth(40);
        mark.setIntrinsicHeight(40);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{shape, mark});
        layers.setLayerGravity(1, Gravity.CENTER);
        return new ShapeOption(value, name, path, layers);
    }

    @Override
    protected void loadOptions(Bundle data) {
        // The default option goes first, which getAppliedOption relies on for its fallback.
        mOptions.add(newOption(DEFAULT_SHAPE, DEFAULT_SHAPE, systemMask()));
        for (PackageInfo pi : getOverlayPackages(mContext, OVERLAY_CATEGORY_SHAPE)) {
            String mask = getMask(mContext, pi.packageName);
            // Packages without a mask string are left out of the list.
            if (mask != null) {
                mOptions.add(newOption(pi.packageName, getLabel(mContext, pi), mask));
            } else {
                Log.w(TAG, "Shape package without " + CONFIG_ICON_MASK + ": " + pi.packageName);
            }
        }
    }

    @Override
    public Option getAppliedOption() {
        // A missing key means the default shape.
        String applied = readOverlaySetting(mContext).optString(OVERLAY_CATEGORY_SHAPE, DEFAULT_SHAPE);
        for (ShapeOption option : mOptions) {
            if (option.getValue().equals(applied)) return option;
        }
        // A value matching no option falls back to the first, the default when loaded by
        // loadOptions; null only before anything is loaded.
        return mOptions.isEmpty() ? null : mOptions.get(0);
    }

    /** The option of a shape value, loaded on its own ("Default" or an unknown value: the system's). */
    public static ShapeOption getShapeOption(Context context, String value) {
        // Empty, "Default" or a package without a mask all give the system default; otherwise the
        // package name serves as both value and name.
        String mask = TextUtils.isEmpty(value) || DEFAULT_SHAPE.equals(value) ? null
                : getMask(context, value);
        return mask == null ? newOption(DEFAULT_SHAPE, DEFAULT_SHAPE, systemMask())
                : newOption(value, value, mask);
    }

    /** The applied icon mask. */
    public static Path getAppliedPath(Context context) {
        String applied = readOverlaySetting(context).optString(OVERLAY_CATEGORY_SHAPE, DEFAULT_SHAPE);
        // Returns a copy, so callers can transform it without changing the option's path.
        return new Path(getShapeOption(context, applied).getPath());
    }
}
