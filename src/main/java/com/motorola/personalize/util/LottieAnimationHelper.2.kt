package com.motorola.personalize.util

import com.airbnb.lottie.LottieAnimationView

/**
 * Helper function to setup dynamic colors and assign and run an animation set to a [LottieAnimationView].
 */
fun LottieAnimationView.setupAnimationAndColors(animationRes: String) {
    // A new helper wraps this view on each call, and the animation is assigned before the dynamic
    // colors are set up.
    LottieAnimationHelper(this).run {
        setAnimationRes(animationRes)
        setupDynamicColors()
    }
}

/**
 * Helper function to setup dynamic colors and assign and run an animation set to a [LottieAnimationView].
 */
fun LottieAnimationView.setupAnimationAndColors(@androidx.annotation.RawRes animationRawRes: Int) {
    LottieAnimationHelper(this).run {
        setAnimationRawRes(animationRawRes)
        setupDynamicColors()
    }
}
