package com.motorola.personalize.data

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the home screen's feature list: its icon, title and the intent it starts.
 */
data class Feature(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    val intent: Intent,
)
