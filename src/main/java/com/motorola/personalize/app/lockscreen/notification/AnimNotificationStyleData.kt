/*
 * A style option that is shown by an animation asset instead of a static icon, so its iconRes is
 * always 0.
 */
package com.motorola.personalize.app.lockscreen.notification

import com.motorola.personalize.app.lockscreen.notification.NotificationStyleData.Type

data class AnimNotificationStyleData(
    @Type override val type: Int,
    override val titleRes: Int,
    val anim: String
) : NotificationStyleData(type = type, iconRes = 0, titleRes = titleRes)
