/*
 * One menu row: icon, title resource, optional intent and a command, empty by default.
 */
package com.motorola.personalize.myaction

import android.content.Intent

class MyActionMenu(
    var iconRes: Int,
    var titleRes: Int,
    var intent: Intent?,
    var command: String = ""
)
