/*
 * Holds lock screen shortcut state read from the SystemUI customization content provider: the two
 * bottom slot ids, the provider's affordances, launchable apps offered as app affordances, and the
 * current selection per slot. prepare must run first: it creates the none affordance, loads
 * SystemUI resources and registers the LauncherApps callback. queryAll then loads apps, slots,
 * affordances and selections in that order. Writes go through updateSelection, which inserts or
 * deletes a provider row for the slot chosen with setCurrentSlot and updates the cached Selection
 * to match. releaseAll drops the LauncherApps reference, so initLauncherApps must run again before
 * apps are reloaded.
 */
package com.motorola.personalize.app.lockscreen.shortcut;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Process;
import android.os.UserHandle;
import android.util.Log;

import com.motorola.personalize.R;
import com.motorola.personalize.app.lockscreen.shortcut.model.Affordance;
import com.motorola.personalize.app.lockscreen.shortcut.model.AppAffordance;
import com.motorola.personalize.app.lockscreen.shortcut.model.Divider;
import com.motorola.personalize.app.lockscreen.shortcut.model.Selection;
import com.motorola.personalize.plugin.LockscreenUtils;
import com.motorola.personalize.util.SPUtils;
import com.motorola.personalize.util.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class ShortcutsUtils {

    public static final String TAG = "Lockscreen_setting_shortcuts";
    // system ui constants
    public static final String authorities = "com.android.systemui.customization";
    /**
     * Every query below appends lockscreen_quickaffordance and then slots, affordances or
     * selections to this base.
     */
    public static final Uri BASE_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
            .authority(authorities).build();
    public static final String NAMESPACE = "lockscreen_quickaffordance";
    public static final Uri LOCK_SCREEN_QUICK_AFFORDANCE_BASE_URI =
            BASE_URI.buildUpon().appendPath(NAMESPACE).build();
    //package name
    public final String SYSTEM_UI_PACKAGE = "com.android.systemui";
    private static final String PKG_MOO_GAME = "com.motorola.gamehub";

    /**
     * Static so that loadIconById works without an instance; set by getRemoteResources, and stays
     * null if the SystemUI package is not found.
     */
    private static Resources systemUiRes;

    /**
     * Created in prepare; appended to the provider list and returned by getAffordance when nothing
     * matches.
     */
    private Affordance AFFORDANCE_NONE;
    /**
     * Defaults used until querySlots replaces them with the provider's slot ids containing start
     * or end.
     */
    private String bottomStartId = "bottom_start";
    private String bottomEndId = "bottom_end";
    private List<Affordance> affordanceList = new ArrayList<>();
    private List<AppAffordance> appAffordanceList = new ArrayList<>();
    private List<Selection> selectionList = new ArrayList<>();
    private LauncherApps sLauncherApps;
    /**
     * Both are set together only by setCurrentSlot, and they pick the slot that inserts, deletes
     * and getCurrentAffordance act on.
     */
    private String currentSlotId = bottomStartId;
    private boolean currentSettingStartShortcut = false;
    private AppCallback mAppCallback;

    public ShortcutsUtils() {
    }

    public LauncherApps getsLauncherApps() {
        return sLauncherApps;
    }

    public void prepare(Context context) {
        AFFORDANCE_NONE = Affordance.createNoneAffordance(context);
        getRemoteResources(context);
        initLauncherApps(context);
    }

    public void queryAll(Context context) {
        Log.e(TAG, "queryAll: ");
        long now = System.currentTimeMillis();
        loadAppAffordance();
        querySlots(context);
        // Runs after querySlots so that currentSlotId takes the provider's start slot id instead
        // of the default.
        setCurrentSlot(true);
        queryAffordances(context);
        querySelections(context);
        Log.e(TAG, "queryAll: cost " + (System.currentTimeMillis() - now));
    }

    /**
     * Stops the package callback from editing appAffordanceList; a repeat call skips the
     * unregister because the reference is already null.
     */
    public void releaseAll() {
        Log.d(TAG, "releaseAll: ");
        if (sLauncherApps != null) {
            sLauncherApps.unregisterCallback(mAppCallback);
        }
        sLauncherApps = null;
        mAppCallback = null;
    }

    public void initLauncherApps(Context context) {
        sLauncherApps = context.getApplicationContext().getSystemService(LauncherApps.class);
        mAppCallback = new AppCallback();
        sLauncherApps.registerCallback(mAppCallback);
    }

    /**
     * A null package asks for the launcher activities of every package for the current user;
     * excluded packages and archived apps are then removed.
     */
    public void loadAppAffordance() {
        appAffordanceList.clear();
        List<AppAffordance> list = sLauncherApps.getActivityList(null,
                        Process.myUserHandle()).stream()
                .map(Affordance::from).collect(Collectors.toList());
        Log.d(TAG, "loadAppAffordance: " + list);
        list.removeIf(ShortcutsUtils::isExcluded);
        appAffordanceList.addAll(list);
    }

    /** The excluded package and archived apps are never offered as shortcuts. */
    private static boolean isExcluded(AppAffordance appAffordance) {
        return appAffordance.getComponentName().getPackageName().equals(PKG_MOO_GAME)
                || appAffordance.isArchived();
    }

    /**
     * Provider affordances, including the none entry, come first, then a Divider, then apps; the
     * Divider is added even when either part is empty.
     */
    public List<Affordance> getAffordanceList() {
        List<Affordance> list = new ArrayList<>();
        list.addAll(affordanceList);
        list.add(new Divider());
        list.addAll(appAffordanceList);
        return list;
    }

    /**
     * Same layout as getAffordanceList, but only enabled items are kept; the Divider is still
     * always added.
     */
    public List<Affordance> getEnabledAffordanceList() {
        List<Affordance> list = new ArrayList<>();
        List<Affordance> list1 = affordanceList.stream().filter(item -> {
            return item.isEnable();
        }).collect(Collectors.toList());
        list.addAll(list1);
        list.add(new Divider());

        List<Affordance> list2 = appAffordanceList.stream().filter(item -> {
            return item.isEnable();
        }).collect(Collectors.toList());
        list.addAll(list2);
        return list;
    }

    public void setCurrentSlot(boolean isStart) {
        currentSettingStartShortcut = isStart;
        currentSlotId = isStart ? bottomStartId : bottomEndId;
    }

    public boolean getCurrentSlotType() {
        return currentSettingStartShortcut;
    }

    /**
     * When the provider returned several rows for one slot, the last one read wins. A slot with no
     * row gets a placeholder with affordance id none, which is added to selectionList so later
     * writes through the returned object stay cached. For example, getSelection(false) on an empty
     * list adds (bottom_end, none, "") once and returns that same object afterwards.
     */
    public Selection getSelection(boolean isStart) {
        String slotId = isStart ? bottomStartId : bottomEndId;
        List<Selection> result = selectionList.stream().filter(item -> {
            return item.slot_id.equals(slotId);
        }).collect(Collectors.toList());
        Log.i(TAG, "getSelection: 1 :" + isStart + ", result is " + result);
        if (result.size() > 0) {
            Selection selection = result.get(result.size() - 1);
            Log.i(TAG, "getSelection: 2: " + isStart + ", selection is " + selection);
            return selection;
        } else {
            // no selection for this slot yet: register an empty one
            Selection selection;
            if (isStart) {
                selection = new Selection(bottomStartId, "none", "");
            } else {
                selection = new Selection(bottomEndId, "none", "");
            }
            selectionList.add(selection);
            return selection;
        }
    }

    /**
     * Lookup order is: exact provider id, then the stored app component for the slot, then
     * AFFORDANCE_NONE. Only "moto_launch_app_start" selects the start
     * slot's app; any other id uses the end slot's.
     */
    public Affordance getAffordance(Context context, String aId) {
        Log.d(TAG, "getAffordance: aId = " + aId);
        //default, finding the matched one.
        for (Affordance item : affordanceList) {
            if (item.getId().equals(aId)) {
                return item;
            }
        }
        //special processing
        boolean isStartApp = aId.equals("moto_launch_app_start");
        // App ids are compared as the component's flattened short string, which is the form
        // insertSelection stores per slot.
        String appAffordanceId = LockscreenUtils.getInstance().getCurrentAppAffordance(context, isStartApp);
        for (AppAffordance appItem : appAffordanceList) {
            Log.d(TAG, "getAffordance: app: " + appItem.getComponentName().flattenToShortString());
            if (appItem.getComponentName().flattenToShortString().equals(appAffordanceId)) {
                return appItem;
            }
        }
        //default solution
        Log.d(TAG, "getAffordance: find nothing, return NONE to replace");
        return AFFORDANCE_NONE;
    }

    /**
     * If the chosen slot has no row, getSelection creates the none placeholder, and its id then
     * goes through getAffordance's lookup.
     */
    public Affordance getCurrentAffordance(Context context) {
        return getAffordance(context, getSelection(currentSettingStartShortcut).affordance_id);
    }

    /**
     * App affordances take their id from the current slot choice; provider affordances have a
     * single id.
     */
    private String getAffordanceId(Affordance affordance) {
        if (affordance instanceof AppAffordance) {
            return affordance.getId(currentSettingStartShortcut);
        } else {
            return affordance.getId();
        }
    }

    /**
     * Choosing the none affordance clears the slot instead of storing a none row; the return value
     * says whether the provider reported a change.
     */
    public boolean updateSelection(Context context, Affordance affordance) {
        if (affordance.isNone()) {
            return deleteSelection(context);
        }
        return insertSelection(context, affordance);
    }

    private boolean insertSelection(Context context, Affordance affordance) {
        final Uri baseUri = LOCK_SCREEN_QUICK_AFFORDANCE_BASE_URI.buildUpon()
                .appendPath("selections").build();
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        String affordanceId = getAffordanceId(affordance);
        // The cached Selection is updated before the insert, so it shows the new choice even if
        // the insert returns null.
        getSelection(currentSettingStartShortcut).affordance_id = affordanceId;
        contentValues.put("affordance_id", affordanceId);
        contentValues.put("slot_id", currentSlotId);

        if (affordance instanceof AppAffordance) {
            AppAffordance appAffordance = (AppAffordance) affordance;
            // The component stored here is what getAffordance later matches app affordance ids
            // against.
            LockscreenUtils.getInstance().putCurrentAppAffordance(context,
                    currentSettingStartShortcut, appAffordance.getComponentName().flattenToShortString());
        }
        Uri uri = contentResolver.insert(baseUri, contentValues);
        // A null Uri from insert means the provider did not store the row.
        return uri != null;
    }

    private boolean deleteSelection(Context context) {
        final Uri baseUri = LOCK_SCREEN_QUICK_AFFORDANCE_BASE_URI.buildUpon()
                .appendPath("selections").build();
        ContentResolver contentResolver = context.getContentResolver();
        String where = "slot_id LIKE ? ";
        String[] selectionArgs = {currentSlotId};
        getSelection(currentSettingStartShortcut).affordance_id = "none";
        // Returns true only when at least one row was removed, so clearing a slot that is already
        // empty returns false.
        int rows = contentResolver.delete(baseUri, where, selectionArgs);
        Log.d(TAG, "deleteSelection: rows = " + rows);
        return rows > 0;
    }

    public void querySelections(Context context) {
        long now = System.currentTimeMillis();
        selectionList.clear();
        final Uri baseUri = LOCK_SCREEN_QUICK_AFFORDANCE_BASE_URI.buildUpon()
                .appendPath("selections").build();
        ContentResolver contentResolver = context.getContentResolver();
        // A failed read, including a missing column, is logged and keeps the rows read so far.
        try (Cursor cursor = contentResolver.query(baseUri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                String slotId = cursor.getString(
                        cursor.getColumnIndexOrThrow("slot_id"));
                String affordanceId = cursor.getString(
                        cursor.getColumnIndexOrThrow("affordance_id"));
                String affordanceName = cursor.getString(
                        cursor.getColumnIndexOrThrow("affordance_name"));
                selectionList.add(new Selection(slotId, affordanceId, affordanceName));
            }
        } catch (Exception e) {
            Log.e(TAG, "querySelections: failed", e);
        }

        // no app affordance stored and no user selection yet: drop the SystemUI defaults "home" and "wallet"
        if (LockscreenUtils.getInstance().getCurrentAppAffordance(context, true) == null
                && !SPUtils.hasUserSetLockScreenSelection(context)) {
            if (!selectionList.isEmpty()) {
                Log.e(TAG, "querySelections: User ever set 'start' quick affordance, default value from SystemUI is " + selectionList + ", remove start");
                selectionList.removeIf(selection -> {
                    return selection.slot_id.equals(bottomStartId) &&
                            (Objects.equals(selection.affordance_id, "home") ||
                                    Objects.equals(selection.affordance_id, "wallet"));
                });
            }
        }

        // The end slot gets the same check against its own stored app; for example, with a stored
        // start app and none for end, only an end row of home or wallet is dropped.
        if (LockscreenUtils.getInstance().getCurrentAppAffordance(context, false) == null
                && !SPUtils.hasUserSetLockScreenSelection(context)) {
            if (!selectionList.isEmpty()) {
                Log.e(TAG, "querySelections: User ever set 'end' quick affordance, default value from SystemUI is " + selectionList + ", remove end");
                selectionList.removeIf(selection -> {
                    return selection.slot_id.equals(bottomEndId) &&
                            (Objects.equals(selection.affordance_id, "home") ||
                                    Objects.equals(selection.affordance_id, "wallet"));
                });
            }
        }
        Log.e(TAG, "querySelections: selectionList is " + selectionList + (System.currentTimeMillis() - now));
    }

    /**
     * Slot ids are sorted by substring: an id containing start becomes bottomStartId, otherwise
     * one containing end becomes bottomEndId. A later row of the same kind overwrites an earlier
     * one, and other ids are only logged.
     */
    public void querySlots(Context context) {
        final Uri baseUri = LOCK_SCREEN_QUICK_AFFORDANCE_BASE_URI.buildUpon()
                .appendPath("slots").build();

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(baseUri, null, null, null, null);

        try {
            while (cursor.moveToNext()) {
                String slotId = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                if (slotId.contains("start")) {
                    bottomStartId = slotId;
                } else if (slotId.contains("end")) {
                    bottomEndId = slotId;
                } else {
                    int capacity = cursor.getInt(cursor.getColumnIndexOrThrow("capacity"));
                    Log.d(TAG, "querySlots: Invalid Slot:" + " id = " + slotId + " capacity = " + capacity);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "querySlots: failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Rebuilds affordanceList from the provider, appends AFFORDANCE_NONE and sorts by the
     * affordance_array resource; the none entry is added even when the query fails.
     */
    public void queryAffordances(Context context) {
        long now = System.currentTimeMillis();
        affordanceList.clear();
        final Uri baseUri = LOCK_SCREEN_QUICK_AFFORDANCE_BASE_URI.buildUpon()
                .appendPath("affordances").build();

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(baseUri, null, null, null, null);

        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                int iconId = cursor.getInt(cursor.getColumnIndexOrThrow("icon"));
                int isEnabled = cursor.getInt(cursor.getColumnIndexOrThrow("is_enabled"));

                // skip the QR code scanner entry on PRC builds
                if (Utilities.PRC_BUILD) {
                    if (id.equals("qr_code_scanner")) {
                        continue;
                    }
                }

                // Ids containing moto_launch are kept out of this list; app shortcuts come from
                // appAffordanceList and from getAffordance's app lookup.
                if (id.contains("moto_launch")) {
                    continue;
                }
                // is_enabled is read as an int, and only 1 counts as enabled.
                affordanceList.add(new Affordance(id, name, isEnabled == 1, iconId));
            }
        } catch (Exception e) {
            Log.e(TAG, "queryAffordances: failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        affordanceList.add(AFFORDANCE_NONE);
        Log.d(TAG, "queryAffordances: " + affordanceList);

        //sort affordanceList
        List<Affordance> affordances = affordanceList;
        sortOrder(context, affordances, R.array.affordance_array);
        Log.e(TAG, "queryAffordances: " + (System.currentTimeMillis() - now));
    }

    /**
     * A context for the SystemUI package gives access to its resources, so loadIconById can
     * resolve ids such as the icon column read in queryAffordances.
     */
    public void getRemoteResources(Context context) {
        try {
            Context systemUiContext = context.createPackageContext(SYSTEM_UI_PACKAGE, 0);
            systemUiRes = systemUiContext.getResources();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Cannot found systemui context", e);
        }
    }

    /**
     * Returns null when SystemUI resources were not loaded or the id does not resolve at that
     * density.
     */
    public static Drawable loadIconById(int resId, int density) {
        if (systemUiRes != null) {
            try {
                return systemUiRes.getDrawableForDensity(resId, density);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Sort the provided affordance list by id in the order given by the string array resource;
    // ids not in the array go last.
    public <T extends Affordance> void sortOrder(Context context, List<T> items, int sortedSourceId) {
        String[] packageOrder = context.getResources().getStringArray(sortedSourceId);
        List<String> packagesList = Arrays.asList(packageOrder);
        // For example, with the array [a, b] and items c, b, a, the ranks are 2, 1, 0 and the
        // result is a, b, c. Collections.sort is stable, so unlisted ids keep their relative
        // order.
        Collections.sort(items, (a, b) -> {
            final int aOrder = packagesList.indexOf(a.getId());
            final int bOrder = packagesList.indexOf(b.getId());
            final int aRank = aOrder < 0 ? packagesList.size() : aOrder;
            final int bRank = bOrder < 0 ? packagesList.size() : bOrder;
            return aRank - bRank;
        });
    }

    /**
     * Keeps appAffordanceList in step with package installs and removals for the current user
     * only; events for other users are ignored, and change or availability events do nothing.
     */
    private class AppCallback extends LauncherApps.Callback {

        @Override
        public void onPackageRemoved(String packageName, UserHandle user) {
            if (!user.equals(Process.myUserHandle())) {
                return;
            }
            // Iterates backwards so that removing an entry does not skip the one after it.
            for (int i = appAffordanceList.size() - 1; i >= 0; i--) {
                AppAffordance item = appAffordanceList.get(i);
                if (item.getComponentName().getPackageName().equals(packageName)) {
                    appAffordanceList.remove(item);
                }
            }
        }

        @Override
        public void onPackageAdded(String packageName, UserHandle user) {
            if (!user.equals(Process.myUserHandle())) {
                return;
            }
            if (sLauncherApps == null) {
                return;
            }
            // Only the added package's activities are mapped, with the same exclusions as
            // loadAppAffordance, and they are appended at the end.
            List<LauncherActivityInfo> launcherActivityInfoList = sLauncherApps
                    .getActivityList(packageName, user);
            if (launcherActivityInfoList == null
                    || launcherActivityInfoList.isEmpty()) {
                return;
            }
            List<AppAffordance> list1 = launcherActivityInfoList.stream()
                    .map(Affordance::from).collect(Collectors.toList());
            list1.removeIf(ShortcutsUtils::isExcluded);
            appAffordanceList.addAll(list1);
        }

        @Override
        public void onPackageChanged(String packageName, UserHandle user) {
        }

        @Override
        public void onPackagesAvailable(String[] packageNames, UserHandle user,
                                        boolean replacing) {
        }

        @Override
        public void onPackagesUnavailable(String[] packageNames, UserHandle user,
                                          boolean replacing) {
        }
    }

}
