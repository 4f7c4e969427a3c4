package com.motorola.personalize.app.lockscreen.widget

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import com.motorola.personalize.R

/**
 * BLUETOOTH_CONNECT, which the headset-battery widget needs.
 */
fun isBleConnectPermissionGranted(context: Context): Boolean =
    context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED

/** The answer arrives in the activity's onRequestPermissionsResult with requestCode. */
fun requestBluetoothConnectPermission(activity: Activity, requestCode: Int) {
    activity.requestPermissions(arrayOf(Manifest.permission.BLUETOOTH_CONNECT), requestCode)
}

/**
 * Shown after a refusal: explains why the headset widget needs the permission. When the system
 * will still ask, the positive button asks again (requestCode); otherwise it opens the app's
 * settings page where the permission can be granted.
 */
fun createBleConnectPermissionDialog(activity: Activity, requestCode: Int): AlertDialog =
    AlertDialog.Builder(activity)
        .setTitle(R.string.lock_ble_permission_title)
        .setMessage(R.string.lock_ble_permission_msg)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                requestBluetoothConnectPermission(activity, requestCode)
            } else {
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
        }
        .show()
