/*
 * Extension helpers for activities: install a toolbar as the action bar, read the activity's
 * manifest meta-data, and set or clear the light appearance of the status and navigation bars.
 */
package com.motorola.base.ext

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf

fun AppCompatActivity.setupToolbar(
    toolbar: Toolbar,
    isHomeAsUpEnabled: Boolean = true,
    isShowHomeEnabled: Boolean = true,
    isShowTitleEnabled: Boolean = false,
    onClick: ((View) -> Unit)? = null
) {
    // The display flags below act on the action bar this call installs, so it must come first.
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(isHomeAsUpEnabled)
    supportActionBar?.setDisplayShowHomeEnabled(isShowHomeEnabled)
    supportActionBar?.setDisplayShowTitleEnabled(isShowTitleEnabled)

    onClick?.let {
        toolbar.setNavigationOnClickListener(onClick)
    }
}

fun Activity.getMetaData(): Bundle {
    val componentName = this.componentName
    val info = this.packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)

    // An activity with no meta-data entries yields an empty bundle rather than null.
    return info.metaData ?: bundleOf()
}

fun Activity.setStatusBarAppearanceToLight() {
    window.insetsController?.setSystemBarsAppearance(
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
    )
}

fun Activity.setStatusBarAppearanceToDark() {
    // A value of 0 under a mask of both flags clears both light-bar bits and leaves other
    // appearance bits unchanged; a null insetsController makes this do nothing.
    window.insetsController?.setSystemBarsAppearance(
        0,
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
    )
}
