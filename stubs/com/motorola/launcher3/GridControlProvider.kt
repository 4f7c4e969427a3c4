package com.motorola.launcher3

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * Stands in for the launcher's grid_control content provider (authority
 * com.motorola.launcher3.grid_control), which this host lacks: the grids it offers (list_options),
 * the applied grid (default_grid), themed icons (get_icon_themed / set_icon_themed), the applied
 * icon pack (icon_pack) and icon reloads (reload_icon). It keeps its state in its own
 * SharedPreferences. Not in the manifest: the tests and the start register it with Robolectric.
 */
class GridControlProvider : ContentProvider() {

    private val prefs by lazy {
        context!!.getSharedPreferences("launcher_grid_control", Context.MODE_PRIVATE)
    }

    override fun onCreate() = true

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? = when (uri.lastPathSegment) {
        "list_options" -> MatrixCursor(arrayOf("name", "rows", "cols", "preview_count", "is_default")).apply {
            val applied = prefs.getString("grid", DEFAULT_GRID)
            GRIDS.forEach { (name, rows, cols) ->
                addRow(arrayOf(name, rows, cols, 1, if (name == applied) 1 else 0))
            }
        }
        "get_icon_themed" -> MatrixCursor(arrayOf("boolean_value")).apply {
            addRow(arrayOf(if (prefs.getBoolean("icon_themed", false)) 1 else 0))
        }
        "icon_pack" -> MatrixCursor(arrayOf("package")).apply {
            addRow(arrayOf(prefs.getString("icon_pack", "")))
        }
        else -> null
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?
    ): Int = when (uri.lastPathSegment) {
        "default_grid" -> {
            val name = values?.getAsString("name")
            if (GRIDS.any { it.first == name }) {
                prefs.edit().putString("grid", name).apply(); 1
            } else 0
        }
        "set_icon_themed" -> {
            prefs.edit().putBoolean("icon_themed", values?.getAsBoolean("boolean_value") == true).apply(); 1
        }
        "icon_pack" -> {
            prefs.edit().putString("icon_pack", values?.getAsString("package")).apply(); 1
        }
        "reload_icon" -> {
            prefs.edit().putInt("icon_reloads", prefs.getInt("icon_reloads", 0) + 1).apply(); 1
        }
        else -> 0
    }.also { if (it > 0) context!!.contentResolver.notifyChange(uri, null) }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "com.motorola.launcher3.grid_control"
        const val DEFAULT_GRID = "5_by_4"
        /** name ("<rows>_by_<columns>", as the app's grid previews are keyed), rows, columns */
        val GRIDS = listOf(Triple("4_by_4", 4, 4), Triple("5_by_4", 5, 4), Triple("5_by_5", 5, 5))
    }
}
