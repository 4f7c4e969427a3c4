/*
 * Adapts LauncherActivityInfo into ItemInfo through ItemInfo.from.
 */
package com.motorola.personalize.icon

import android.content.pm.LauncherActivityInfo

fun LauncherActivityInfo.toItemInfo(): ItemInfo = ItemInfo.from(this)
