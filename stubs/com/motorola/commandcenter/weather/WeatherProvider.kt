package com.motorola.commandcenter.weather

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import org.json.JSONObject

/**
 * Stands in for the weather app's provider (authority com.motorola.commandcenter.weather), which
 * this host lacks: call("get_weather_data") answers the current conditions as a Bundle (keys such
 * as currentTempInt, celsius, city, min_temp, max_temp, uv, source), or null while it has none. The
 * conditions are what update() last stored (typed values, kept as JSON in its own
 * SharedPreferences); a change is announced on the authority's uri. Not in the manifest: the tests
 * and the start register it with Robolectric.
 */
class WeatherProvider : ContentProvider() {

    private val prefs by lazy { context!!.getSharedPreferences("weather_provider", Context.MODE_PRIVATE) }

    override fun onCreate() = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != "get_weather_data") return null
        val json = JSONObject(prefs.getString(KEY, null) ?: return null)
        return Bundle().apply {
            json.keys().forEach { key ->
                when (val v = json.get(key)) {
                    is Boolean -> putBoolean(key, v)
                    is Int -> putInt(key, v)
                    is Long -> putInt(key, v.toInt())
                    is Number -> putDouble(key, v.toDouble())
                    else -> putString(key, v.toString())
                }
            }
        }
    }

    /** Merges values into the stored conditions; a null value removes its key. */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        values ?: return 0
        val json = JSONObject(prefs.getString(KEY, null) ?: "{}")
        values.keySet().forEach { key ->
            val v = values.get(key)
            if (v == null) json.remove(key) else json.put(key, v)
        }
        prefs.edit().putString(KEY, json.toString()).apply()
        context!!.contentResolver.notifyChange(uri, null)
        return 1
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null

    companion object {
        const val AUTHORITY = "com.motorola.commandcenter.weather"
        private const val KEY = "conditions"
    }
}
