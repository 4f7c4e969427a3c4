package com.motorola.personalize.app.theme

/**
 * Both values are string keys; changing them changes what readers must look up.
 */
const val EXTRA_NEW_THEME = "extra_new_theme"
const val TO_BE_DELETED_THEME = "to_be_deleted_theme"
