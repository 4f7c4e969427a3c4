package com.motorola.personalize.app.color

/**
 * Key under which one of the VALUE_* feature names below is stored.
 */
const val KEY_FEATURE = "feature"

const val VALUE_GALLERY = "gallery"
const val VALUE_PALETTE = "palette"

/**
 * Keys for a picked color plus separate dark and light variants.
 */
const val KEY_PICKED_COLOR = "picked_color"
const val KEY_PICKED_COLOR_DARK = "picked_color_dark"
const val KEY_PICKED_COLOR_LIGHT = "picked_color_light"
