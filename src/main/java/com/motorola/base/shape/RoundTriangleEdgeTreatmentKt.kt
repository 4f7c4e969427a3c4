/*
 * Builds a centered RoundTriangleEdgeTreatment from dimension resources, with inside false.
 */
package com.motorola.base.shape

import android.content.res.Resources
import com.motorola.base.R

fun getNiceRoundTriangleEdgeTreatment(resources: Resources): RoundTriangleEdgeTreatment {
    // Arguments are positional: base, height, circle height, inside, alignment 0 (CENTER), then
    // vertical base offset.
    return RoundTriangleEdgeTreatment(
        resources.getDimension(R.dimen.m_14dp),
        resources.getDimension(R.dimen.m_12dp),
        resources.getDimension(R.dimen.m_6dp),
        false,
        0,
        resources.getDimension(R.dimen.m_2dp)
    )
}
