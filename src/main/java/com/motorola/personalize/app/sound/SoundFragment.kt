package com.motorola.personalize.app.sound

/**
 * Changing this string breaks values already stored or passed under it.
 */
const val KEY_RINGTONE_TYPE = "ringtone_type"
