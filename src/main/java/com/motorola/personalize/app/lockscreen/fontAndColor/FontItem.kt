/*
 * Models one selectable font choice and resolves font names to Typeface objects. The item's id is
 * the nanoTime captured at construction, and its checked state is the isFontSelected flag. The
 * companion resolves names in three ways: asset paths containing font/, the framework's time font
 * for android, and an installed package's font resources, trying the time font family before the
 * body family. getFontTypeFace returns null for system font names, which go through
 * getMotoTimeFontTypeFace instead.
 */
package com.motorola.personalize.app.lockscreen.fontAndColor

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.util.Log
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.plugin.LockscreenUtils

/**
 * runtimeId defaults to nanoTime at construction, so separately built items get distinct ids,
 * while copy() keeps the original id.
 */
data class FontItem(
    override var name: String,
    var isFontSelected: Boolean = false,
    val runtimeId: Long = System.nanoTime()
) : Selectable {

    override fun isChecked() = isFontSelected

    override fun setChecked(checked: Boolean) {
        isFontSelected = checked
    }

    override fun toggle() {
        this.isFontSelected = isFontSelected.not()
    }

    override val id: Long
        get() = runtimeId

    /**
     * Returns 0 only when the other item has the same id and the same checked state, and -1
     * otherwise; it never returns a positive value.
     */
    override fun compareTo(other: Selectable): Int {
        val diff = (this.runtimeId == other.id && this.isFontSelected == other.isChecked)
        return if (diff) 0 else -1
    }

    /**
     * copy() carries over runtimeId and isFontSelected, so the new item has the same id and
     * selection.
     */
    override fun copyNew(): FontItem = copy()

    companion object {

        @JvmStatic
        fun isSystemFont(fontName: String): Boolean {
            return LockscreenUtils.isSystemFont(fontName)
        }

        @JvmStatic
        fun getMotoTimeFontTypeFace(): Typeface {
            // Falls back to Typeface.DEFAULT, so callers always get a non-null typeface.
            return LockscreenUtils.getMotoTimeFontTypeFace() ?: Typeface.DEFAULT
        }

        @JvmStatic
        fun getFontTypeFace(context: Context, fontName: String): Typeface? {
            var fontTypeface: Typeface? = null
            // Names containing font/ are treated as asset paths. createFromAsset throws if the
            // asset is missing, and that is not caught here.
            if (fontName.contains("font/")) {
                fontTypeface = Typeface.createFromAsset(context.assets, fontName)
            } else if (!isSystemFont(fontName)) {
                if ("android" != fontName) {
                    // A package that is not installed gives a null typeface.
                    val resources = try {
                        context.packageManager.getResourcesForApplication(fontName)
                    } catch (e: PackageManager.NameNotFoundException) {
                        Log.e(Logger.tag, "Font package not found, fontName=$fontName")
                        return null
                    }
                    val result = runCatching {
                        // getIdentifier returns 0 when the string is absent, and getString(0) then
                        // throws. runCatching turns that into a failure, which triggers the
                        // body-family fallback.
                        val fontFamilyID =
                            resources.getIdentifier("config_timeFontFamily", "string", fontName)
                        val fontFamily = resources.getString(fontFamilyID)
                        // Style 0 is Typeface.NORMAL; Typeface.create is used only when
                        // LockscreenUtils returns null.
                        fontTypeface = LockscreenUtils.createTypefaceByName(fontFamily, 0)
                            ?: Typeface.create(fontFamily, 0)
                    }
                    if (result.isFailure) {
                        runCatching {
                            val fontFamilyID =
                                resources.getIdentifier("config_bodyFontFamily", "string", fontName)
                            val fontFamily = resources.getString(fontFamilyID)
                            fontTypeface = LockscreenUtils.createTypefaceByName(fontFamily, 0)
                                ?: Typeface.create(fontFamily, 0)
                        }.onFailure {
                            Log.e(
                                Logger.tag,
                                "Create time-font and time font failed, fontName=$fontName"
                            )
                        }
                    }
                } else {
                    // For android, the time family is read from framework resources, while the
                    // fallback reads the body family through the package manager.
                    val result = runCatching {
                        val fontFamilyID = Resources.getSystem()
                            .getIdentifier("config_timeFontFamily", "string", "android")
                        val fontFamily = Resources.getSystem().getString(fontFamilyID)
                        fontTypeface = LockscreenUtils.createTypefaceByName(fontFamily, 0)
                            ?: Typeface.create(fontFamily, 0)
                    }
                    if (result.isFailure) {
                        runCatching {
                            val resources =
                                context.packageManager.getResourcesForApplication(fontName)
                            val fontFamilyID =
                                resources.getIdentifier("config_bodyFontFamily", "string", fontName)
                            val fontFamily = resources.getString(fontFamilyID)
                            fontTypeface = LockscreenUtils.createTypefaceByName(fontFamily, 0)
                                ?: Typeface.create(fontFamily, 0)
                        }.onFailure {
                            Log.e(
                                Logger.tag,
                                "Create time-font and time font failed, fontName=$fontName"
                            )
                        }
                    }
                }
            }
            // Returns null when every lookup failed or the name was a system font.
            return fontTypeface
        }
    }
}
