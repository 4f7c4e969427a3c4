package com.motorola.base.ext

import android.os.Build

/**
 * Each check is inclusive, so atLeastT is also true on U and V.
 */
object Version{
    // Version 35 and above
    fun atLeastV() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM

    // Version 34 and above
    fun atLeastU() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    // Version 33 and above
    fun atLeastT() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    // Version 31 and above
    fun atLeastS() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
