package com.motorola.launcher3

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle

/**
 * Stands in for the launcher's settings provider (authority com.motorola.launcher3.settings), which
 * this host lacks. The quick panel over the home screen calls it with open_widgets, start_settings,
 * launcher_scroll_left and launcher_scroll_right, each with the display_id extra. With no home screen
 * here to act on, it records each call in order; a query on it returns the record (method,
 * display_id). Not in the manifest: the tests and the start register it with Robolectric.
 */
class LauncherSettingsProvider : ContentProvider() {

    private val calls = mutableListOf<Pair<String, Int?>>()

    override fun onCreate() = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val displayId = extras?.get(KEY_DISPLAY_ID) as Int?
        synchronized(calls) { calls.add(method to displayId) }
        return Bundle()
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor = MatrixCursor(arrayOf("method", KEY_DISPLAY_ID)).apply {
        synchronized(calls) { calls.forEach { addRow(arrayOf(it.first, it.second)) } }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(
        uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?
    ) = 0

    companion object {
        const val AUTHORITY = "com.motorola.launcher3.settings"
        private const val KEY_DISPLAY_ID = "display_id"
    }
}
