package com.android.launcher3.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.UserHandle;

/**
 * A shaped app icon: the bitmap, its dominant colour, badge flags and the user it belongs to. It
 * may also carry a themed (monochrome) rendering, used when newIcon is asked for FLAG_THEMED.
 */
public class BitmapInfo {

    /** newIcon flag: use the themed rendering when there is one. */
    public static final int FLAG_THEMED = 1;

    /** flags: the icon carries the work-profile badge. */
    public static final int FLAG_WORK = 1;
    /** flags: the icon belongs to an instant app. */
    public static final int FLAG_INSTANT = 1 << 1;

    public final Bitmap icon;
    public final int color;
    public int flags;

    private Bitmap mThemedIcon;
    private UserHandle mUser;

    public BitmapInfo(Bitmap icon, int color) {
        this.icon = icon;
        this.color = color;
    }

    void setThemedIcon(Bitmap themedIcon) {
        mThemedIcon = themedIcon;
    }

    public boolean isThemed() {
        return mThemedIcon != null;
    }

    public void setUserHandle(UserHandle user) {
        mUser = user;
    }

    public UserHandle getUserHandle() {
        return mUser;
    }

    public FastBitmapDrawable newIcon(Context context) {
        return newIcon(context, 0);
    }

    /**
     * With FLAG_THEMED and a themed rendering present, the drawable shows the themed icon;
     * otherwise the full-colour one.
     */
    public FastBitmapDrawable newIcon(Context context, int creationFlags) {
        if ((creationFlags & FLAG_THEMED) != 0 && mThemedIcon != null) {
            return new FastBitmapDrawable(mThemedIcon);
        }
        return new FastBitmapDrawable(icon);
    }
}
