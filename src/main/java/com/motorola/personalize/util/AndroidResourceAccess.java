package com.motorola.personalize.util;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Optional;

/**
 * Reads the framework's own (internal) configuration resources by name; empty when the framework
 * has no such resource.
 */
public final class AndroidResourceAccess {
    private AndroidResourceAccess() {
    }

    public static Optional<Boolean> getBoolResource(String name) {
        int id = getId(name, "bool");
        return id == 0 ? Optional.empty() : Optional.of(Resources.getSystem().getBoolean(id));
    }

    public static Optional<int[]> getArrayResource(String name) {
        int id = getId(name, "array");
        return id == 0 ? Optional.empty() : Optional.of(Resources.getSystem().getIntArray(id));
    }

    private static int getId(String name, String type) {
        return TextUtils.isEmpty(name) ? 0 : Resources.getSystem().getIdentifier(name, type, "android");
    }
}
