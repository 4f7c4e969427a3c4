/*
 * Builds and fills preview views for themes and icon packs. getThemePreviewIcon creates a new view
 * tree, while bindDetailPreview fills an existing layout, finding each view by id and skipping any
 * that are absent. Both resolve the icon mask through shapePath and draw icons through
 * setIconPackIcon. setIconPackIcon walks GRID_PKG_NAMES_LIST one slot at a time and tries that
 * slot's packages in order. setIconPackPreview instead searches every package for the first shaped
 * icon and uses the mask currently applied rather than one taken from a theme.
 */
package com.android.wallpaper.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.launcher3.icons.IconPack;
import com.android.wallpaper.R;
import com.motorola.styles.model.ColorOption;
import com.motorola.styles.model.DynamicAdaptiveIconDrawable;
import com.motorola.styles.model.IconPackOption;
import com.motorola.styles.model.Theme;
import com.motorola.styles.model.providers.ShapeOptionsProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws theme and icon pack previews: the theme's wallpaper, font, colour, icon shape and icon
 * pack on the preview layout.
 */
public class ViewUtils {
    /** The preview apps, each slot with the packages tried in turn. */
    public static final String[][] GRID_PKG_NAMES_LIST = {
            {"com.google.android.dialer", "com.android.dialer"},
            {"com.google.android.apps.messaging", "com.android.messaging", "com.android.mms"},
            {"com.motorola.camera3", "com.motorola.camera2", "com.android.camera2"},
            {"com.android.chrome", "com.android.browser"},
    };

    /** A theme's preview: its wallpaper with a row of its icons over it. */
    public static View getThemePreviewIcon(Context context, Theme theme) {
        // The wallpaper is added first, so the icon row added later draws over it.
        FrameLayout frame = new FrameLayout(context);
        ImageView wallpaper = new ImageView(context);
        wallpaper.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With no wallpaper option or no thumbnail, the image view stays empty.
        if (theme.getWallpaperOption() != null) {
            Bitmap thumb = theme.getWallpaperOption().getWallpaperThumb(context);
            if (thumb != null) wallpaper.setImageBitmap(thumb);
        }
        frame.addView(wallpaper, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout row = new LinearLayout(context);
        // Icons are 32 dp. At density 2.75, 32 × 2.75 = 88, so each icon is 88 px with 22 px
        // margins per side, and the row of four is 4 × (88 + 44) = 528 px wide.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        Path path = shapePath(theme);
        // A theme with no icon pack option passes null on to setIconPackIcon.
        IconPack pack = theme.getIconPackOption() == null ? null
                : theme.getIconPackOption().getIconPack();
        // One icon per slot, in table order; the table has four slots.
        for (String[] slot : GRID_PKG_NAMES_LIST) {
            ImageView icon = new ImageView(context);
            setIconPackIcon(icon, pack, path, theme.getColorOption(), slot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 4, 0, size / 4, 0);
            row.addView(icon, lp);
        }
        frame.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    /**
     * Every lookup is null-checked, so a layout missing some of these ids still binds the rest.
     */
    public static void bindDetailPreview(View preview, Theme theme) {
        Context context = preview.getContext();
        // One accent colour is shared by the font, the shapes and the toggles: shade 200 in dark
        // mode, 500 otherwise. With no colour option it is 0, a fully transparent ARGB value.
        int color = theme.getColorOption() == null ? 0
                : theme.getColorOption().getColor(ColorOption.isDarkModeEnabled()
                        ? android.R.color.system_accent1_200 : android.R.color.system_accent1_500);

        ImageView wallpaper = preview.findViewById(R.id.wallpaper_icon);
        // The live indicator is updated only when the theme has a wallpaper option; otherwise it
        // keeps the visibility it already had.
        if (wallpaper != null && theme.getWallpaperOption() != null) {
            Bitmap thumb = theme.getWallpaperOption().getWallpaperThumb(context);
            if (thumb != null) wallpaper.setImageBitmap(thumb);
            View live = preview.findViewById(R.id.live_wallpaper_indicator);
            if (live != null) {
                live.setVisibility(theme.getWallpaperOption().hasLiveWallpaper(context)
                        ? View.VISIBLE : View.GONE);
            }
        }
        TextView font = preview.findViewById(R.id.font_icon);
        if (font != null && theme.getFontOption() != null) {
            font.setTypeface(theme.getFontOption().getHeadlineFont());
            font.setTextColor(color);
        }
        // Both shape wrappers get a new drawable each, since tintedShape builds one per call.
        Path path = shapePath(theme);
        for (int id : new int[]{R.id.shape_icon_wrapper1, R.id.shape_icon_wrapper2}) {
            View shape = preview.findViewById(id);
            if (shape != null) shape.setBackground(tintedShape(path, color));
        }
        // instanceof also skips a missing view, because findViewById returns null for it.
        for (int id : new int[]{R.id.toggle_bg, R.id.toggle_thumb}) {
            View toggle = preview.findViewById(id);
            if (toggle instanceof ImageView) {
                ((ImageView) toggle).setImageTintList(ColorStateList.valueOf(color));
            }
        }
        List<ImageView> icons = new ArrayList<>();
        // Views with id bg from the personalize module are gathered in tree order, parent before
        // children, and the i-th found gets slot i.
        collect(preview, com.motorola.personalize.R.id.bg, icons);
        IconPack pack = theme.getIconPackOption() == null ? null
                : theme.getIconPackOption().getIconPack();
        // Stops at the shorter list. Six matched views get only four icons, and two matched views
        // use only the first two slots.
        for (int i = 0; i < icons.size() && i < GRID_PKG_NAMES_LIST.length; i++) {
            setIconPackIcon(icons.get(i), pack, path, theme.getColorOption(),
                    GRID_PKG_NAMES_LIST[i]);
        }
    }

    /** The theme's icon mask; the default one when the theme has no shape (e.g. deserialized). */
    private static Path shapePath(Theme theme) {
        // Also falls back when the option exists but returns a null path.
        Path path = theme.getShapeOption() == null ? null : theme.getShapeOption().getPath();
        return path != null ? path : ShapeOptionsProvider.DEFAULT_ICON_MASK_PATH;
    }

    /**
     * Depth-first pre-order: a view is tested before its children and every match is appended, so
     * the order follows the layout tree.
     */
    private static void collect(View view, int id, List<ImageView> out) {
        if (view.getId() == id && view instanceof ImageView) out.add((ImageView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, out);
        }
    }

    /**
     * PathShape scales a 100 × 100 space to the drawable's bounds, so the path is read in those
     * units. The 100 px intrinsic size applies when the view wraps its content.
     */
    private static Drawable tintedShape(Path path, int color) {
        ShapeDrawable shape = new ShapeDrawable(new PathShape(path, 100f, 100f));
        shape.setIntrinsicWidth(100);
        shape.setIntrinsicHeight(100);
        shape.getPaint().setColor(color);
        return shape;
    }

    /** The first of the packages that has an icon, from the pack, shaped; else the plain shape. */
    public static void setIconPackIcon(ImageView view, IconPack iconPack, Path shapePath,
            ColorOption colorOption, String[] packageNames) {
        Context context = view.getContext();
        // Packages are tried in order and the first non-null icon wins. For the messaging slot,
        // the second and third names are tried only when the first gives nothing.
        for (String pkg : packageNames) {
            Drawable icon = DynamicAdaptiveIconDrawable.getShapedAppIcon(context, iconPack, pkg,
                    shapePath);
            if (icon != null) {
                view.setImageDrawable(icon);
                return;
            }
        }
        // Fallback colour is accent shade 100, or 0 (transparent) when there is no colour option.
        int color = colorOption == null ? 0
                : colorOption.getColor(android.R.color.system_accent1_100);
        // A null shapePath falls back to the default mask, the same rule shapePath applies.
        view.setImageDrawable(tintedShape(shapePath != null ? shapePath
                : ShapeOptionsProvider.DEFAULT_ICON_MASK_PATH, color));
    }

    /**
     * Returns null when the package is not installed.
     */
    private static Drawable appIcon(Context context, String pkg) {
        try {
            return context.getPackageManager().getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** An icon pack's card: one preview app's icon from the pack, or the pack's own icon. */
    public static void setIconPackPreview(Context context, IconPackOption option, ImageView preview) {
        // The mask currently applied on the device is used, not a theme's own shape.
        IconPack pack = option.getIconPack();
        Path path = ShapeOptionsProvider.getAppliedPath(context);
        // Searches every package of every slot, dialer slot first, and the first shaped icon found
        // becomes the whole preview.
        for (String[] slot : GRID_PKG_NAMES_LIST) {
            for (String pkg : slot) {
                Drawable icon = DynamicAdaptiveIconDrawable.getShapedAppIcon(context, pack, pkg, path);
                if (icon != null) {
                    preview.setImageDrawable(icon);
                    return;
                }
            }
        }
        // If no preview app yields an icon, a pack whose isSystem() is true gets null, which
        // clears the image. Any other pack shows its own app icon, or null when that package is
        // missing.
        Drawable own = pack.isSystem() ? null : appIcon(context, pack.getPackageName());
        preview.setImageDrawable(own);
    }
}
