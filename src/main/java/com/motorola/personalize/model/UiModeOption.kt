/*
 * Pairs a UI mode value with its animation, name and icon resources.
 */
package com.motorola.personalize.model

import com.motorola.styles.model.Option

/**
 * Equality and hashing use only these four mutable properties.
 */
data class UiModeOption(
    var uiMode: Int = 1,
    var animRes: String,
    var nameRes: Int,
    var iconRes: Int
) : Option("deprecated-param", "deprecated-param")
