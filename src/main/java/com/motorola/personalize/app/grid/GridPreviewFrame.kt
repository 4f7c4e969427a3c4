/*
 * Holds the settings for one grid preview strip, its per-slot frame drawables and a lazily built
 * adapter that reads them.
 */
package com.motorola.personalize.app.grid

import android.graphics.drawable.Drawable

data class GridPreviewFrame(
    val verticalOffset: Int,
    val row: Int,
    val column: Int,
    val previewAppPackageNames: MutableList<String>,
    val layoutRes: Int
) {
    val frameDrawables: MutableList<Drawable?> = mutableListOf()
    val adapter: GridPreviewFrameAdapter by lazy { GridPreviewFrameAdapter(this) }
}
