/*
 * Decides whether a user is an app clone profile by calling UserHandle.isAppCloneUser through
 * reflection, and caches each answer by user id. The UserHandle overload turns the handle into an
 * id with a reflective getIdentifier call, then hands the id to the int overload.
 */
package com.android.launcher3.icons.cache;

import android.os.UserHandle;
import android.util.SparseBooleanArray;

import com.android.launcher3.util.ReflectUtils;

public class CloneUtils {

    // Cache of whether each user id is an app clone user.
    private static final SparseBooleanArray sSparseArray = new SparseBooleanArray();

    public static boolean isCloneAppUserProfile(UserHandle user) {
        return isCloneAppUserProfile(getUserId(user));
    }

    public static boolean isCloneAppUserProfile(int userId) {
        // A cache hit skips the reflective call, but only Boolean results are stored, so a lookup
        // that yields anything else is retried on every call.
        if (sSparseArray.indexOfKey(userId) >= 0) {
            return sSparseArray.get(userId);
        }
        Object result =  ReflectUtils.invokeMethod(
                "android.os.UserHandle",
                "isAppCloneUser", new Class[]{int.class}, new Object[]{userId});
        if (result instanceof Boolean) {
            boolean appAppProfile = (boolean) result;
            sSparseArray.put(userId, appAppProfile);
            return appAppProfile;
        }
        // A null or non-Boolean reflective result is reported as not a clone user.
        return false;
    }

    public static int getUserId(UserHandle userHandle) {
        // A null handle falls back to the calling process's own user.
        Object identifier =ReflectUtils.invokeMethod(
                userHandle == null ? android.os.Process.myUserHandle() : userHandle, "getIdentifier",
                null, null);
        // Unboxing requires the reflective call to return an Integer; a null result throws
        // NullPointerException.
        return (int)identifier;
    }
}
