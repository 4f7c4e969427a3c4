/*
 * Reports whether the lock screen color is light, using WallpaperLoader's shared instance.
 */
package com.motorola.personalize.loader

fun isWallpaperColorLightAppearance(): Boolean =
    WallpaperLoader.getInstance().isLockScreenColorLight()
