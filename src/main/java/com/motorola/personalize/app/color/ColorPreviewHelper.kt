/*
 * Maps a palette of Android system accent and neutral tones onto the views of a color preview
 * layout, so the preview shows that palette in light or dark mode. refreshPreview reads every tone
 * it needs from the SparseIntArray and picks one tone per role from the dark flag. It then writes
 * each role as a background tint, image tint or text color on the binding's views. A branch on
 * Utilities.PRC_BUILD decides which of two icon groups is shown, and only the shown group is
 * tinted.
 */
package com.motorola.personalize.app.color

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.SparseIntArray
import android.view.View

import com.motorola.personalize.databinding.PreviewColorV3Binding
import com.motorola.personalize.util.Utilities

object ColorPreviewHelper {
    /**
     * colorArray is keyed by android.R.color system resource ids. SparseIntArray.get returns 0 for
     * a missing key, so any tone absent from the array is applied as fully transparent 0x00000000.
     * The method only changes view properties, so it must run on the main thread.
     */
    fun refreshPreview(dark: Boolean, colorArray: SparseIntArray, target: PreviewColorV3Binding) {
        val accent1_100: Int = colorArray.get(android.R.color.system_accent1_100)
        val accent1_200: Int = colorArray.get(android.R.color.system_accent1_200)
        val accent1_300: Int = colorArray.get(android.R.color.system_accent1_300)
        val accent1_400: Int = colorArray.get(android.R.color.system_accent1_400)
        val accent1_500: Int = colorArray.get(android.R.color.system_accent1_500)
        val accent1_600: Int = colorArray.get(android.R.color.system_accent1_600)
        val accent1_700: Int = colorArray.get(android.R.color.system_accent1_700)
        val accent1_800: Int = colorArray.get(android.R.color.system_accent1_800)
        val accent1_900: Int = colorArray.get(android.R.color.system_accent1_900)

        val accent2_50: Int = colorArray.get(android.R.color.system_accent2_50)
        val accent2_100: Int = colorArray.get(android.R.color.system_accent2_100)
        val accent2_300: Int = colorArray.get(android.R.color.system_accent2_300)
        val accent2_400: Int = colorArray.get(android.R.color.system_accent2_400)
        val accent2_500: Int = colorArray.get(android.R.color.system_accent2_500)
        val accent2_600: Int = colorArray.get(android.R.color.system_accent2_600)
        val accent2_700: Int = colorArray.get(android.R.color.system_accent2_700)
        val accent2_800: Int = colorArray.get(android.R.color.system_accent2_800)

        val neutral1_50: Int = colorArray.get(android.R.color.system_neutral1_50)
        val neutral1_100: Int = colorArray.get(android.R.color.system_neutral1_100)
        val neutral1_900: Int = colorArray.get(android.R.color.system_neutral1_900)

        val neutral2_100: Int = colorArray.get(android.R.color.system_neutral2_100)
        val neutral2_200: Int = colorArray.get(android.R.color.system_neutral2_200)
        val neutral2_700: Int = colorArray.get(android.R.color.system_neutral2_700)

        // Each role pairs a dark tone with a light one: with dark = true, c0 is accent2_500, and
        // with dark = false it is neutral2_200. c1 and c5 hold the same pair, as do cj and cl, and
        // each still goes to its own view.
        val c0: Int = if (dark) accent2_500 else neutral2_200
        val c1: Int = if (dark) neutral1_900 else Color.WHITE
        val c2: Int = if (dark) accent1_200 else accent1_100
        val c3: Int = if (dark) accent2_600 else neutral1_100
        val c5: Int = if (dark) neutral1_900 else Color.WHITE
        val c7: Int = if (dark) accent1_200 else accent1_500
        val ca: Int = if (dark) accent2_700 else accent2_300
        // In dark mode this role and cu use a fixed hex literal instead of a palette tone, so they
        // look the same whatever palette is passed.
        val cg: Int = if (dark) Color.parseColor("#DED9D4") else neutral2_700
        val cj: Int = if (dark) accent2_800 else neutral2_700
        val cl: Int = if (dark) accent2_800 else neutral2_700
        val cm: Int = if (dark) neutral1_900 else accent2_100
        val co: Int = if (dark) accent1_700 else accent1_100
        val cq: Int = if (dark) accent1_100 else accent1_900
        val cs: Int = if (dark) accent1_800 else Color.WHITE
        val cu: Int = if (dark) Color.parseColor("#F1EEEB") else neutral1_900

        // ColorStateList.valueOf gives one color for every state, and this single list is shared
        // by the seven child2x, child3x and child4x views.
        val ca_ColorStateList: ColorStateList = ColorStateList.valueOf(ca)
        target.child21.backgroundTintList = ca_ColorStateList
        target.child22.backgroundTintList = ca_ColorStateList
        target.child31.backgroundTintList = ca_ColorStateList
        target.child32.backgroundTintList = ca_ColorStateList
        target.child41.backgroundTintList = ca_ColorStateList
        target.child42.backgroundTintList = ca_ColorStateList
        target.child43.backgroundTintList = ca_ColorStateList

        target.child0.backgroundTintList = ColorStateList.valueOf(c0)
        target.child1.backgroundTintList = ColorStateList.valueOf(c1)
        target.child2.backgroundTintList = ColorStateList.valueOf(c2)
        target.child3.backgroundTintList = ColorStateList.valueOf(c3)
        target.child4.backgroundTintList = ColorStateList.valueOf(c5)
        target.fabBg.backgroundTintList = ColorStateList.valueOf(co)
        target.fabIcon.imageTintList = ColorStateList.valueOf(cq)
        target.child50.backgroundTintList = ColorStateList.valueOf(cm)
        target.toggleBtn.backgroundTintList = ColorStateList.valueOf(cs)
        target.toggleBg.backgroundTintList = ColorStateList.valueOf(c7)
        target.settings.setTextColor(cu)
        target.settings.requestFocus()
        target.child10.imageTintList = ColorStateList.valueOf(cg)
        target.child20.imageTintList = ColorStateList.valueOf(cj)
        target.child30.imageTintList = ColorStateList.valueOf(cl)

        // Both branches set visibility on all four child5x views, so a binding reused after an
        // earlier call ends up consistent whichever branch ran before.
        if (Utilities.PRC_BUILD) {
            target.child51.visibility = View.GONE
            target.child52.visibility = View.VISIBLE
            target.child53.visibility = View.VISIBLE
            target.child54.visibility = View.VISIBLE

            val child52Color: Int = if (dark) accent1_400 else accent1_300
            val child53Color: Int = if (dark) accent1_200 else accent1_500
            val child54Color: Int = if (dark) accent2_50 else accent2_400

            target.child52.imageTintList = ColorStateList.valueOf(child52Color)
            target.child53.imageTintList = ColorStateList.valueOf(child53Color)
            target.child54.imageTintList = ColorStateList.valueOf(child54Color)
        } else {
            target.child51.visibility = View.VISIBLE
            // child51 uses the same tone pair as child53 and c7: accent1_200 when dark,
            // accent1_500 when light.
            val child51Color: Int = if (dark) accent1_200 else accent1_500
            target.child51.imageTintList = ColorStateList.valueOf(child51Color)
            target.child52.visibility = View.GONE
            target.child53.visibility = View.GONE
            target.child54.visibility = View.GONE
        }
    }
}
