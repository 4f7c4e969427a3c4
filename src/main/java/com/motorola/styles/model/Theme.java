/*
 * Holds one theme's choices as string values, plus display flags and the option objects resolved
 * from those values. The kind decides identity: a customised theme takes its id from its name, so
 * renaming it changes getId, while default and pack themes keep the id given to setId. The copy
 * constructor copies every field and shares the option objects. compareTo compares a
 * newline-joined key of the id, the name and most values, so two themes with the same content
 * compare as 0.
 */
package com.motorola.styles.model;

import java.io.Serializable;

/**
 * A theme: the default one ("_default"), an installed theme pack (its id is its package) or a
 * customised theme kept by the app (its id is its name). The string fields are the option values;
 * the option objects are filled by ThemesRepo.updateOptions.
 */
public class Theme implements Serializable, Comparable<Theme> {
    public static final String DEFAULT_ID = "_default";

    /**
     * Package-private, so only classes in this package can set the kind through setKind.
     */
    static final int KIND_DEFAULT = 0;
    static final int KIND_THEME_PACK = 1;
    static final int KIND_CUSTOMIZED = 2;

    private String id;
    private String name;
    /**
     * Empty rather than null for themes that are not packs.
     */
    private String packageName = "";
    /**
     * Every theme starts as customised; code in this package switches the kind afterwards.
     */
    private int kind = KIND_CUSTOMIZED;

    private String font;
    private String color;
    private String shape;
    private String grid;
    private String wallpaper;
    /**
     * The wallpaper values the constructor doesn't take start as empty strings; the constructor's
     * values may be null.
     */
    private String lockWallpaper = "";
    private String liveWallpaper = "";
    private String wallpaperCli = "";
    private String liveWallpaperCli = "";
    private String ringtone;
    private String iconPack;

    /**
     * These flags are left out of compareTo, so a checked copy and an unchecked copy still compare
     * as 0.
     */
    private boolean isNew;
    private boolean isChecked;
    private boolean isUninstallable;

    /**
     * The copy constructor shares these objects, so setChecked on one theme's option also changes
     * the copy's.
     */
    private FontOption fontOption;
    private ColorOption colorOption;
    private ShapeOption shapeOption;
    private IconPackOption iconPackOption;
    private WallpaperOption wallpaperOption;

    /** A customised theme. */
    public Theme(String name, String font, String color, String shape, String grid,
            String wallpaper, String ringtone, String iconPack) {
        // For a customised theme getId ignores this field. It only counts once setKind gives the
        // theme another kind.
        this.id = name;
        this.name = name;
        this.font = font;
        this.color = color;
        this.shape = shape;
        this.grid = grid;
        this.wallpaper = wallpaper;
        this.ringtone = ringtone;
        this.iconPack = iconPack;
    }

    public Theme(Theme other) {
        // The delegated constructor fills the eight values it takes; the remaining fields are
        // copied one by one below.
        this(other.name, other.font, other.color, other.shape, other.grid, other.wallpaper,
                other.ringtone, other.iconPack);
        // Needed because the delegated constructor set id to the name, and a pack or default theme
        // has an id of its own.
        id = other.id;
        packageName = other.packageName;
        kind = other.kind;
        lockWallpaper = other.lockWallpaper;
        liveWallpaper = other.liveWallpaper;
        wallpaperCli = other.wallpaperCli;
        liveWallpaperCli = other.liveWallpaperCli;
        isNew = other.isNew;
        isChecked = other.isChecked;
        isUninstallable = other.isUninstallable;
        fontOption = other.fontOption;
        colorOption = other.colorOption;
        shapeOption = other.shapeOption;
        iconPackOption = other.iconPackOption;
        wallpaperOption = other.wallpaperOption;
    }

    public String getId() {
        // Example: a customised theme named Blue, after setName("Ocean"), reports Ocean even
        // though the field still says Blue. A theme pack keeps its package id through a rename.
        return kind == KIND_CUSTOMIZED ? name : id;
    }

    void setId(String id) {
        this.id = id;
    }

    void setKind(int kind) {
        this.kind = kind;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPackageName() { return packageName; }
    void setPackageName(String packageName) { this.packageName = packageName; }

    public boolean isDefault() { return kind == KIND_DEFAULT; }
    public boolean isThemePack() { return kind == KIND_THEME_PACK; }
    public boolean isCustomized() { return kind == KIND_CUSTOMIZED; }

    public String getFont() { return font; }
    public void setFont(String font) { this.font = font; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getShape() { return shape; }
    public void setShape(String shape) { this.shape = shape; }
    public String getGrid() { return grid; }
    public void setGrid(String grid) { this.grid = grid; }
    public String getWallpaper() { return wallpaper; }
    public void setWallpaper(String wallpaper) { this.wallpaper = wallpaper; }
    public String getLockWallpaper() { return lockWallpaper; }
    public void setLockWallpaper(String lockWallpaper) { this.lockWallpaper = lockWallpaper; }
    public String getLiveWallpaper() { return liveWallpaper; }
    public void setLiveWallpaper(String liveWallpaper) { this.liveWallpaper = liveWallpaper; }
    public String getWallpaperCli() { return wallpaperCli; }
    public void setWallpaperCli(String wallpaperCli) { this.wallpaperCli = wallpaperCli; }
    public String getLiveWallpaperCli() { return liveWallpaperCli; }
    public void setLiveWallpaperCli(String liveWallpaperCli) { this.liveWallpaperCli = liveWallpaperCli; }
    public String getRingtone() { return ringtone; }
    public void setRingtone(String ringtone) { this.ringtone = ringtone; }
    public String getIconPack() { return iconPack; }
    public void setIconPack(String iconPack) { this.iconPack = iconPack; }

    public boolean isNew() { return isNew; }
    public void setNew(boolean isNew) { this.isNew = isNew; }
    public boolean isChecked() { return isChecked; }
    public void setChecked(boolean checked) { isChecked = checked; }
    public boolean isUninstallable() { return isUninstallable; }
    public void setUninstallable(boolean uninstallable) { isUninstallable = uninstallable; }

    public FontOption getFontOption() { return fontOption; }
    public void setFontOption(FontOption fontOption) { this.fontOption = fontOption; }
    public ColorOption getColorOption() { return colorOption; }
    public void setColorOption(ColorOption colorOption) { this.colorOption = colorOption; }
    public ShapeOption getShapeOption() { return shapeOption; }
    public void setShapeOption(ShapeOption shapeOption) { this.shapeOption = shapeOption; }
    public IconPackOption getIconPackOption() { return iconPackOption; }
    public void setIconPackOption(IconPackOption iconPackOption) { this.iconPackOption = iconPackOption; }
    public WallpaperOption getWallpaperOption() { return wallpaperOption; }
    public void setWallpaperOption(WallpaperOption wallpaperOption) { this.wallpaperOption = wallpaperOption; }

    /** Orders by id, then by the option values; 0 when both show the same theme. */
    @Override
    public int compareTo(Theme other) {
        // The first fields decide the order. Because the newline sorts below printable characters,
        // an id of A sorts before AB. Null values join the key as the text null and don't throw.
        return contentKey().compareTo(other.contentKey());
    }

    private String contentKey() {
        // packageName, kind, the two Cli values and the flags are left out, so themes that differ
        // only in those compare as 0 and count as one entry in a sorted set.
        return getId() + '\n' + name + '\n' + font + '\n' + color + '\n' + shape + '\n' + grid
                + '\n' + wallpaper + '\n' + lockWallpaper + '\n' + liveWallpaper + '\n'
                + ringtone + '\n' + iconPack;
    }

    @Override
    public String toString() {
        // Shows the same id as getId, and fewer fields than the compare key.
        return "Theme(id=" + getId() + ", name=" + name + ", font=" + font + ", color=" + color
                + ", shape=" + shape + ", grid=" + grid + ", wallpaper=" + wallpaper
                + ", iconPack=" + iconPack + ", checked=" + isChecked + ")";
    }
}
