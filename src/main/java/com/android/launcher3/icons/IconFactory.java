package com.android.launcher3.icons;

import android.content.Context;

/**
 * Pooled icon factory sized for the launcher's icons. obtain() hands out a pooled factory and
 * close() puts it back, with the mono setting reset.
 */
public class IconFactory extends BaseIconFactory {

    private static final Object sPoolSync = new Object();
    private static IconFactory sPool;

    private static final int MAX_POOL_SIZE = 4;
    private static int sPoolSize;

    private IconFactory mNext;
    private boolean mInPool;

    private IconFactory(Context context) {
        super(context, launcherIconSize(context));
    }

    public static IconFactory obtain(Context context) {
        synchronized (sPoolSync) {
            if (sPool != null) {
                IconFactory factory = sPool;
                sPool = factory.mNext;
                factory.mNext = null;
                factory.mInPool = false;
                sPoolSize--;
                return factory;
            }
        }
        return new IconFactory(context);
    }

    @Override
    public void close() {
        super.close();
        synchronized (sPoolSync) {
            if (mInPool || sPoolSize >= MAX_POOL_SIZE) return;
            mInPool = true;
            mNext = sPool;
            sPool = this;
            sPoolSize++;
        }
    }
}
