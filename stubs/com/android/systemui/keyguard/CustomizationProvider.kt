package com.android.systemui.keyguard

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

/**
 * Stands in for SystemUI's customization provider (authority com.android.systemui.customization),
 * which this host lacks: under lockscreen_quickaffordance/ it lists the lock screen's shortcut
 * slots (id, capacity), the quick affordances it offers (id, name, icon, is_enabled) and the
 * selections (slot_id, affordance_id, affordance_name); a selection is inserted (one per slot, the
 * new one replacing the old) and deleted by a where clause. It keeps them in its own SQLite store,
 * seeded with SystemUI's defaults (home at the start slot, wallet at the end). Not in the
 * manifest: the tests and the start register it with Robolectric.
 */
class CustomizationProvider : ContentProvider() {

    override fun onCreate() = true

    /** The store is opened for each call and closed after it. */
    private fun <T> withDb(block: (SQLiteDatabase) -> T): T = Store(context!!).use { block(it.writableDatabase) }

    private fun table(uri: Uri): String {
        val segments = uri.pathSegments
        require(segments.size == 2 && segments[0] == NAMESPACE && segments[1] in TABLES) { "Unknown uri $uri" }
        return segments[1]
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor = withDb { db ->
        db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder ?: "rowid").use { c ->
            MatrixCursor(c.columnNames).apply {
                while (c.moveToNext()) addRow((0 until c.columnCount).map {
                    if (c.getType(it) == Cursor.FIELD_TYPE_INTEGER) c.getLong(it) else c.getString(it)
                })
            }
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = withDb { db -> insert(db, uri, values) }

    private fun insert(db: SQLiteDatabase, uri: Uri, values: ContentValues?): Uri? {
        if (table(uri) != "selections") return null
        val slot = values?.getAsString("slot_id") ?: return null
        val affordance = values.getAsString("affordance_id") ?: return null
        val name = db.query("affordances", arrayOf("name"), "id = ?", arrayOf(affordance), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null } ?: return null
        val capacity = db.query("slots", arrayOf("capacity"), "id = ?", arrayOf(slot), null, null, null)
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }
        if (capacity == 0) return null
        db.beginTransaction()
        try {
            db.delete("selections", "slot_id = ? AND affordance_id = ?", arrayOf(slot, affordance))
            // The oldest selections of a full slot make room for the new one.
            db.execSQL(
                "DELETE FROM selections WHERE rowid IN (SELECT rowid FROM selections WHERE slot_id = ? " +
                    "ORDER BY rowid DESC LIMIT -1 OFFSET ?)", arrayOf<Any>(slot, capacity - 1)
            )
            db.insert("selections", null, ContentValues().apply {
                put("slot_id", slot); put("affordance_id", affordance); put("affordance_name", name)
            })
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        context!!.contentResolver.notifyChange(uri, null)
        return uri.buildUpon().appendPath(slot).appendPath(affordance).build()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        if (table(uri) != "selections") return 0
        val rows = withDb { it.delete("selections", selection, selectionArgs) }
        if (rows > 0) context!!.contentResolver.notifyChange(uri, null)
        return rows
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null

    private class Store(context: Context) : SQLiteOpenHelper(context, "systemui_customization.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE slots (id TEXT PRIMARY KEY, capacity INTEGER)")
            db.execSQL("CREATE TABLE affordances (id TEXT PRIMARY KEY, name TEXT, icon INTEGER, is_enabled INTEGER)")
            db.execSQL("CREATE TABLE selections (slot_id TEXT, affordance_id TEXT, affordance_name TEXT)")
            listOf("bottom_start", "bottom_end").forEach {
                db.insert("slots", null, ContentValues().apply { put("id", it); put("capacity", 1) })
            }
            AFFORDANCES.forEach { (id, name, enabled) ->
                db.insert("affordances", null, ContentValues().apply {
                    put("id", id); put("name", name); put("icon", ICONS[id] ?: 0); put("is_enabled", if (enabled) 1 else 0)
                })
            }
            mapOf("bottom_start" to "home", "bottom_end" to "wallet").forEach { (slot, id) ->
                db.insert("selections", null, ContentValues().apply {
                    put("slot_id", slot); put("affordance_id", id)
                    put("affordance_name", AFFORDANCES.first { it.first == id }.second)
                })
            }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    companion object {
        const val AUTHORITY = "com.android.systemui.customization"
        private const val NAMESPACE = "lockscreen_quickaffordance"
        private val TABLES = setOf("slots", "affordances", "selections")

        /** id, name, enabled: what SystemUI offers, including its two app-launching entries. */
        private val AFFORDANCES = listOf(
            Triple("home", "Home", false),
            Triple("wallet", "Wallet", false),
            Triple("qr_code_scanner", "QR code scanner", true),
            Triple("camera", "Camera", true),
            Triple("video_camera", "Video camera", true),
            Triple("flashlight", "Flashlight", true),
            Triple("do_not_disturb", "Do not disturb", true),
            Triple("mute", "Mute", true),
            Triple("moto_launch_app_start", "App", true),
            Triple("moto_launch_app_end", "App", true),
        )

        /**
         * The icon column holds a drawable id in SystemUI's resources; this host's SystemUI package
         * has the framework's alone, so its icons stand in.
         */
        private val ICONS = mapOf(
            "qr_code_scanner" to android.R.drawable.ic_menu_crop,
            "camera" to android.R.drawable.ic_menu_camera,
            "video_camera" to android.R.drawable.presence_video_online,
            "flashlight" to android.R.drawable.ic_menu_view,
            "do_not_disturb" to android.R.drawable.presence_busy,
            "mute" to android.R.drawable.ic_lock_silent_mode,
        )
    }
}
