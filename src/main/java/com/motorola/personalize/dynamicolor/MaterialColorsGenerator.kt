/*
 * Turns one ARGB seed colour into 52 colours keyed by system colour resource id. extractedColors
 * builds a tonal-spot scheme from the seed's HCT form. put then walks each of the four id arrays
 * alongside TONES, giving the id at index i the palette colour at tone TONES[i]. Each call returns
 * a new SparseIntArray, so nothing is shared between calls.
 */
package com.motorola.personalize.dynamicolor

import android.content.Context
import android.util.SparseIntArray
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.SchemeTonalSpot
import com.google.android.material.color.utilities.TonalPalette

/**
 * The system palette a seed colour gives (tonal spot, as the system's theme engine makes it),
 * keyed by the android.R.color.system_* ids of accent1, accent2, neutral1 and neutral2.
 */
class MaterialColorsGenerator(context: Context) {

    fun extractedColors(seed: Int): SparseIntArray {
        // Passes light mode and a contrast of 0.0. Only the scheme's four tonal palettes are read
        // below, not its role colours.
        val scheme = SchemeTonalSpot(Hct.fromInt(seed), false, 0.0)
        val result = SparseIntArray()
        put(result, scheme.primaryPalette, ACCENT1)
        put(result, scheme.secondaryPalette, ACCENT2)
        put(result, scheme.neutralPalette, NEUTRAL1)
        put(result, scheme.neutralVariantPalette, NEUTRAL2)
        return result
    }

    /**
     * ids and TONES are read by the same index, so each ids array must have exactly as many
     * entries as TONES (13). A longer array throws ArrayIndexOutOfBoundsException, and a shorter
     * one leaves the last tones unused.
     */
    private fun put(result: SparseIntArray, palette: TonalPalette, ids: IntArray) {
        // For example, accent1_0 gets tone 100, which is white; accent1_500 gets tone 50; and
        // accent1_1000 gets tone 0, which is black.
        ids.forEachIndexed { i, id -> result.put(id, palette.tone(TONES[i])) }
    }

    /**
     * Each id array runs from shade 0, the lightest, to shade 1000, the darkest, in the same order
     * as TONES.
     */
    private companion object {
        /** The tone of shade 0, 10, 50, 100, 200 ... 900, 1000. */
        val TONES = intArrayOf(100, 99, 95, 90, 80, 70, 60, 50, 40, 30, 20, 10, 0)

        /**
         * These accent1 ids are coloured from the scheme's primary palette.
         */
        val ACCENT1 = intArrayOf(
            android.R.color.system_accent1_0, android.R.color.system_accent1_10,
            android.R.color.system_accent1_50, android.R.color.system_accent1_100,
            android.R.color.system_accent1_200, android.R.color.system_accent1_300,
            android.R.color.system_accent1_400, android.R.color.system_accent1_500,
            android.R.color.system_accent1_600, android.R.color.system_accent1_700,
            android.R.color.system_accent1_800, android.R.color.system_accent1_900,
            android.R.color.system_accent1_1000,
        )
        /**
         * These accent2 ids take their colours from the secondary palette.
         */
        val ACCENT2 = intArrayOf(
            android.R.color.system_accent2_0, android.R.color.system_accent2_10,
            android.R.color.system_accent2_50, android.R.color.system_accent2_100,
            android.R.color.system_accent2_200, android.R.color.system_accent2_300,
            android.R.color.system_accent2_400, android.R.color.system_accent2_500,
            android.R.color.system_accent2_600, android.R.color.system_accent2_700,
            android.R.color.system_accent2_800, android.R.color.system_accent2_900,
            android.R.color.system_accent2_1000,
        )
        /**
         * These neutral1 ids take their colours from the neutral palette.
         */
        val NEUTRAL1 = intArrayOf(
            android.R.color.system_neutral1_0, android.R.color.system_neutral1_10,
            android.R.color.system_neutral1_50, android.R.color.system_neutral1_100,
            android.R.color.system_neutral1_200, android.R.color.system_neutral1_300,
            android.R.color.system_neutral1_400, android.R.color.system_neutral1_500,
            android.R.color.system_neutral1_600, android.R.color.system_neutral1_700,
            android.R.color.system_neutral1_800, android.R.color.system_neutral1_900,
            android.R.color.system_neutral1_1000,
        )
        /**
         * These neutral2 ids take their colours from the neutral variant palette.
         */
        val NEUTRAL2 = intArrayOf(
            android.R.color.system_neutral2_0, android.R.color.system_neutral2_10,
            android.R.color.system_neutral2_50, android.R.color.system_neutral2_100,
            android.R.color.system_neutral2_200, android.R.color.system_neutral2_300,
            android.R.color.system_neutral2_400, android.R.color.system_neutral2_500,
            android.R.color.system_neutral2_600, android.R.color.system_neutral2_700,
            android.R.color.system_neutral2_800, android.R.color.system_neutral2_900,
            android.R.color.system_neutral2_1000,
        )
    }
}
