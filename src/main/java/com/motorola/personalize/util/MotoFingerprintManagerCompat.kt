/*
 * Reports whether the fingerprint sensor is under the display. MotoFingerprintManager answers this
 * first. If anything in that attempt throws, the answer comes from an Android array resource
 * instead.
 */
package com.motorola.personalize.util

import android.content.Context
import android.content.Intent
import android.util.Log
import com.motorola.personalize.extensions.isIntentCallable
import motorola.core_services.biometrics.MotoFingerprintManager

object MotoFingerprintManagerCompat {

    private const val TAG = "MotoFingerprintManagerCompat"
    private const val FOD_SENSOR_CONFIG_NAME = "config_udfps_sensor_props"

    fun isFODEnabled(context: Context): Boolean {
        var isEnabled = false
        var callable = false
        try {
            // This runs before the manager query. If it throws, callable stays false. Its value
            // only goes into the logs and never changes the result.
            callable = isFODIntentCallable(context)
            isEnabled = MotoFingerprintManager.getInstance(context).isUdfps
        } catch (e: Throwable) {
            Log.e(
                TAG, "Failed to get query value from MotoFingerprintManager, " +
                        "callable ? $callable, cause : ${e.message}", e
            )
            // Fall back to the UDFPS sensor config resource
            val optionalIntArray =
                AndroidResourceAccess.getArrayResource(FOD_SENSOR_CONFIG_NAME)
            val list = if (optionalIntArray.isPresent) optionalIntArray.get() else null
            // When the fallback array is absent or empty, the result is false. Any non-empty array
            // counts as enabled.
            isEnabled = list != null && list.isNotEmpty()
        }
        Log.d(TAG, "isFODEnabled: $isEnabled, callable ? $callable")
        return isEnabled
    }

    private fun isFODIntentCallable(context: Context): Boolean {
        // The probe intent targets the Settings package only. It is callable only if that package
        // resolves this action.
        val intent = Intent("motorola.settings.FINGERPRINT_ANIMATION_STYLE")
        intent.setPackage("com.android.settings")
        return context.isIntentCallable(intent)
    }
}
