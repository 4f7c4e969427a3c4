/*
 * Creates a fragment by reflection through its no-argument constructor. When extras are given,
 * they become its arguments; null extras leave the arguments unset.
 */
@file:JvmName("BaseFeatureFragmentKt")

package com.motorola.personalize.app

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.motorola.personalize.extensions.Logger

@Throws(IllegalAccessException::class, InstantiationException::class)
fun <F : Fragment> newFeatureFragmentInstance(clazz: Class<F>, extras: Bundle? = null): F {
    var fragment: F = clazz.newInstance()
    if (Logger.DEBUG) {
        Log.d("BaseFeatureFragment", "New feature fragment: $fragment, extra = $extras")
    }
    extras?.let {
        fragment.arguments = it
    }
    return fragment
}
