/*
 * Answers the settings search's three indexing queries with no XML screens, one raw row and no
 * non-indexable keys, each as a MatrixCursor built with the contract's column set.
 */
package com.motorola.personalize.provider;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.SearchIndexablesContract;
import android.provider.SearchIndexablesProvider;

import com.motorola.personalize.R;
import com.motorola.personalize.util.Notepad;

/**
 * Lets the system's settings search find the lock screen customiser: one raw entry whose result
 * starts Notepad.ACTION_LOCKSCREEN. Enabled together with LockScreenSettingsActivity
 * (LockscreenUtils.enableLockscreenSettings), disabled by default.
 */
public class CustomLockScreenSearchProvider extends SearchIndexablesProvider {
    private static final String KEY = "personalize_lock_screen";

    @Override
    public boolean onCreate() {
        // Nothing needs setting up; each query builds its cursor on demand.
        return true;
    }

    @Override
    public Cursor queryXmlResources(String[] projection) {
        // An empty cursor that still carries the contract's columns means no XML preference screen
        // is indexed.
        return new MatrixCursor(SearchIndexablesContract.INDEXABLES_XML_RES_COLUMNS);
    }

    @Override
    public Cursor queryRawData(String[] projection) {
        MatrixCursor cursor = new MatrixCursor(SearchIndexablesContract.INDEXABLES_RAW_COLUMNS);
        // The title and keywords are read from resources on every query, so the row follows the
        // current locale. The target package is this app's own.
        cursor.newRow()
                .add(SearchIndexablesContract.RawData.COLUMN_KEY, KEY)
                .add(SearchIndexablesContract.RawData.COLUMN_TITLE,
                        getContext().getString(R.string.lock_search_title))
                .add(SearchIndexablesContract.RawData.COLUMN_KEYWORDS,
                        getContext().getString(R.string.lock_search_keywords))
                .add(SearchIndexablesContract.RawData.COLUMN_INTENT_ACTION, Notepad.ACTION_LOCKSCREEN)
                .add(SearchIndexablesContract.RawData.COLUMN_INTENT_TARGET_PACKAGE,
                        getContext().getPackageName());
        return cursor;
    }

    @Override
    public Cursor queryNonIndexableKeys(String[] projection) {
        // Empty, so no key is hidden from search results.
        return new MatrixCursor(SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS);
    }
}
