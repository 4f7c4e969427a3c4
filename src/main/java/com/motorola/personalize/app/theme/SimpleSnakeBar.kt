/*
 * A card bar that keeps its bottom margin equal to the navigation bar inset, appears at once on
 * show, and fades out on hide. With autoHide it posts its own hide about one second later. hide
 * casts the parent to ViewGroup, so the bar must sit inside one.
 */
package com.motorola.personalize.app.theme

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.postOnAnimationDelayed
import androidx.transition.TransitionManager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.transition.MaterialFade
import com.motorola.personalize.R

class SimpleSnakeBar @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
) :
  MaterialCardView(context, attributeSet) {

  init {
    inflate(context, R.layout.simple_snake_bar, this)

    // Keep the bar above the navigation bar.
    setOnApplyWindowInsetsListener { _, windowInsetsCompat ->
      val params = layoutParams as MarginLayoutParams
      // Only the navigation bar inset is read. The margin is assigned back through layoutParams so
      // the new bottom margin is laid out.
      val insects = windowInsetsCompat.getInsets(WindowInsets.Type.navigationBars())
      params.bottomMargin = insects.bottom
      layoutParams = params
      windowInsetsCompat
    }
  }

  fun show(autoHide: Boolean = false) {
    visibility = VISIBLE

    if (autoHide) {
      postOnAnimationDelayed(1000L) {
        hide()
      }
    }
  }

  fun hide() {
    val parent = this.parent as ViewGroup
    TransitionManager.beginDelayedTransition(parent, MaterialFade())
    visibility = GONE
  }
}
