/*
 * Loads a build-dependent preset color list from resources into ColorOption entries when
 * constructed, then builds per-selection display lists from that base. getDisplayColors copies the
 * base, inserts or finds the given option by its type, trims the copy and leaves the chosen
 * position in selectIndex, so read selectIndex only after that call. The three accent helpers
 * share one lazily created MaterialColorsGenerator and return two color ints packed into a Point's
 * x and y. getPresetColorArray reads the same resource array again on its own and may append
 * overlay colors.
 */
package com.motorola.personalize.util

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import com.motorola.personalize.R
import com.motorola.personalize.dynamicolor.MaterialColorsGenerator
import com.motorola.personalize.model.ColorOption

class ColorArrayUtils(context: Context) {

    /**
     * Filled once in init in resource order; getDisplayColors works on a copy and never changes
     * it.
     */
    val baseColorList = arrayListOf<ColorOption>()
    /**
     * Written only by getDisplayColors; when no entry matches by light color it keeps its value
     * from the previous call, starting at 0.
     */
    var selectIndex = 0
        private set

    init {
        val resourceId = if (Utilities.PRC_BUILD) R.array.preloaded_colors_prc else R.array.preloaded_colors
        context.resources.getStringArray(resourceId).forEach {
            // Each entry is comma-separated; fields 0, 2 and 3 are used and field 1 is skipped, so
            // an entry with fewer than four fields throws, as does any value Color.parseColor
            // cannot parse.
            val lightSurface = it.split(",").toTypedArray()
            createBaseColor(lightSurface[0], lightSurface[2], lightSurface[3])
        }
    }

    private fun createBaseColor(light: String, showLight: String, showDark: String) {
        // The first argument is the parsed color as a decimal string, so "#FF0000" becomes
        // "-65536".
        baseColorList.add(
            ColorOption(
                Color.parseColor(light).toString(),
                Color.parseColor(light),
                Color.parseColor(showLight),
                Color.parseColor(showDark)
            )
        )
    }

    fun getDisplayColors(option: ColorOption): ArrayList<ColorOption> {
        val tmpColorList = arrayListOf<ColorOption>()
        tmpColorList.addAll(baseColorList)
        // On PRC builds only type 0 is looked up among the presets; any other type is put first
        // and selected.
        if (Utilities.PRC_BUILD) {
            if (option.type == 0) {
                for (i in tmpColorList.indices) {
                    if (tmpColorList[i].lightColor == option.lightColor) {
                        selectIndex = i
                        break
                    }
                }
            } else {
                tmpColorList.add(0, option)
                selectIndex = 0
            }
        } else {
            // Outside PRC builds type 4 goes first, types 2 and 3 go last, and every other type is
            // looked up by light color.
            if (option.type == 4) {
                tmpColorList.add(0, option)
                selectIndex = 0
            } else if (option.type == 3
                    || option.type == 2) {
                tmpColorList.add(option)
                selectIndex = tmpColorList.size - 1
            } else {
                for (i in tmpColorList.indices) {
                    if (tmpColorList[i].lightColor == option.lightColor) {
                        selectIndex = i
                        break
                    }
                }
            }
        }
        // One entry is dropped, so a list of seven ends at six entries: index 6, or index 5 when the
        // selected entry is at 6, so the selection stays in the list.
        if (tmpColorList.size > 6) {
            val removed = if (selectIndex == 6) 5 else 6
            tmpColorList.removeAt(removed)
            // removed never equals selectIndex, so a selection after it moves left by one; eight
            // entries with the selection at 7 drop index 6 and end with selectIndex 6.
            if (selectIndex >= removed) selectIndex--
        }
        return tmpColorList
    }

    fun getA1200(context: Context, color: Int): Point {
        // The generator is built on first use by any of the three accent helpers, with that call's
        // context, and reused afterwards.
        if (colorsGenerator == null) {
            colorsGenerator = MaterialColorsGenerator(context)
        }
        val extractedColors = colorsGenerator!!.extractedColors(color)
        // x holds system_accent1_200 and y holds system_accent1_600 from the colors extracted for
        // the given color.
        val systemAccent1200 = extractedColors[android.R.color.system_accent1_200]
        val systemAccent1600 = extractedColors[android.R.color.system_accent1_600]
        return Point(systemAccent1200, systemAccent1600)
    }

    fun getA1100(context: Context, color: Int): Point {
        if (colorsGenerator == null) {
            colorsGenerator = MaterialColorsGenerator(context)
        }
        val extractedColors = colorsGenerator!!.extractedColors(color)
        val accent1 = extractedColors[android.R.color.system_accent1_100]
        // Both coordinates carry the same system_accent1_100 value.
        return Point(accent1, accent1)
    }

    fun getPrimaryColor(context: Context, color: Int): Point {
        if (colorsGenerator == null) {
            colorsGenerator = MaterialColorsGenerator(context)
        }
        val extractedColors = colorsGenerator!!.extractedColors(color)
        val accent1 = extractedColors[android.R.color.system_accent1_500]
        // x holds system_accent1_500 and y holds system_accent1_300.
        val accent2 = extractedColors[android.R.color.system_accent1_300]
        return Point(accent1, accent2)
    }

    fun getPresetColorArray(context: Context): List<Int?> {
        val resourceId = if (Utilities.PRC_BUILD) R.array.preloaded_colors_prc else R.array.preloaded_colors
        val presetArray = context.resources.getStringArray(resourceId)
        val colorList: MutableList<Int?> = ArrayList()
        for (preset in presetArray) {
            // dropLastWhile removes trailing empty fields, so "#112233,a," yields two fields; only
            // the first is parsed.
            val colors = preset.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            colorList.add(Color.parseColor(colors[0]))
        }
        if (Utilities.isPantoneDevice()) {
            val pantoneColors = Utilities.getOverlayPantoneColors(context)
            if (pantoneColors != null) {
                for (pColor in pantoneColors) {
                    val sColor = pColor.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Overlay entries with a single field are skipped; otherwise field 1 is the
                    // appended color.
                    if (sColor.size > 1) {
                        colorList.add(Color.parseColor(sColor[1]))
                    }
                }
            }
        }
        return colorList
    }

    /**
     * Shared by the three accent helpers; null until the first of them runs.
     */
    private var colorsGenerator: MaterialColorsGenerator? = null
}
