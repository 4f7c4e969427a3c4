/*
 * Binds theme cards for a list and turns taps into apply, re-apply, edit or delete events for the
 * listener. Each card draws its checked state with an accent colour, a bold name, a radio icon and
 * a border. sync decides which themes are checked: it marks each theme whose id matches, remembers
 * the index for scrolling and submits the list. A tap on an unchecked card re-syncs a copied list
 * with that theme checked before the apply event fires.
 */
package com.motorola.personalize.app.theme

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import com.android.wallpaper.databinding.ThemesThemeCardDetailBinding
import com.android.wallpaper.view.ViewUtils
import com.motorola.base.base.BaseBindingRVAdapter
import com.motorola.base.base.BindingViewHolder
import com.motorola.base.base.useBinding
import com.motorola.personalize.R
import com.motorola.styles.model.ColorOption
import com.motorola.styles.model.Theme

class ThemesAdapter(private val l: OnThemeCardClickListener) :
  BaseBindingRVAdapter<ThemesThemeCardDetailBinding, Theme>() {
  /**
   * Index of the last theme matched in sync, or -1 when no id matched; scrollToSelectedPosition
   * does nothing at -1.
   */
  private var selectedIndex: Int = -1

  override fun getLayoutRes() = R.layout.themes_theme_card_detail

  override fun performBindViewHolder(
    holder: BindingViewHolder<out ThemesThemeCardDetailBinding>,
    position: Int,
  ) {
    super.performBindViewHolder(holder, position)

    val theme = list[position] as Theme

    holder.useBinding {
      ViewUtils.bindDetailPreview(includedPreviewLayout.detailPreview, theme)
      // The accent tone depends on dark mode (200 in dark, 500 otherwise). It colours the name,
      // radio, border and apply button of the checked card.
      val primaryColor =
        theme.colorOption.getColor(
          if (ColorOption.isDarkModeEnabled()) android.R.color.system_accent1_200
          else android.R.color.system_accent1_500
        )

      includedTopBar.name.apply {
        setTypeface(
          theme.fontOption.headlineFont,
          if (theme.isChecked) Typeface.BOLD else Typeface.NORMAL
        )
        text = theme.name
        val checkDrawable =
          if (theme.isChecked) R.drawable.ic_radio_selected else R.drawable.ic_radio_normal
        setCompoundDrawablesRelativeWithIntrinsicBounds(checkDrawable, 0, 0, 0)
        isSelected = theme.isChecked
        setTextColor(
          if (theme.isChecked) primaryColor else context.getColor(R.color.sensi_on_surface)
        )
        compoundDrawableTintList =
          ColorStateList.valueOf(
            if (theme.isChecked) primaryColor else context.getColor(R.color.sensi_on_surface)
          )
      }
      card.strokeColor = if (theme.isChecked) primaryColor else Color.TRANSPARENT
      includedTopBar.edit.visibility = if (theme.isCustomized) View.VISIBLE else View.GONE
      includedTopBar.delete.visibility =
        if (theme.isCustomized || theme.isUninstallable) View.VISIBLE else View.GONE
      // Checked cards inset the background by the 4dp dimension on all sides, and unchecked ones
      // reset it to 0, so a recycled holder never keeps an old margin.
      val margin =
        if (theme.isChecked) root.context.resources.getDimensionPixelSize(R.dimen.m_4dp) else 0
      (bgView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
        margin, margin, margin, margin
      )
      includedTopBar.apply.apply {
        buttonTintList = ColorStateList.valueOf(primaryColor)
        isChecked = theme.isChecked
      }

      root.setOnClickListener {
        // Tapping the card that is already checked reports a re-apply rather than applying again.
        if (theme.isChecked) {
          l.onThemeCardClick(theme, Event.EVENT_RE_APPLY)
        } else {
          applyTheme(theme)
        }
      }

      includedTopBar.edit.setOnClickListener { editTheme(theme) }

      includedTopBar.delete.setOnClickListener { deleteTheme(theme) }
    }
  }

  override fun areItemsTheSame(oldItem: Theme, newItem: Theme) = oldItem.id == newItem.id

  /**
   * isChecked is compared alongside compareTo, so a checked-state change made by sync makes the
   * card rebind.
   */
  override fun areContentsTheSame(oldItem: Theme, newItem: Theme) =
    oldItem.isChecked == newItem.isChecked && oldItem.compareTo(newItem) == 0

  /**
   * Builds a new Theme from each item, so sync sets isChecked on these instances rather than on
   * the ones being displayed.
   */
  override fun getCopied(): List<Theme> = list.map { Theme(it as Theme) }

  private fun deleteTheme(theme: Theme) {
    l.onThemeCardClick(theme, Event.EVENT_DELETE)
  }

  private fun editTheme(theme: Theme) {
    l.onThemeCardClick(theme, Event.EVENT_EDIT)
  }

  private fun applyTheme(theme: Theme) {
    check(theme) { l.onThemeCardClick(theme, Event.EVENT_APPLY) }
  }

  /**
   * Example: with A checked and B unchecked, tapping B copies the list, checks B, unchecks A,
   * submits it and then fires the apply event for B.
   */
  private fun check(theme: Theme, cb: Runnable) {
    sync(getCopied(), theme.id, cb)
  }

  fun sync(themes: List<Theme>, appliedThemeName: String, cb: Runnable? = null) {
    selectedIndex = -1
    themes.withIndex().forEach { (index, it) ->
      if (it.id == appliedThemeName) {
        selectedIndex = index
        it.isChecked = true
      } else it.isChecked = false
    }
    // cb is handed to submitList and run from its completion callback; a null cb is skipped.
    submitList(themes) { cb?.run() }
  }

  fun scrollToSelectedPosition() {
    val rv = requireRecyclerView()
    if (selectedIndex != -1) rv.scrollToPosition(selectedIndex)
  }

  @IntDef(
    Event.EVENT_APPLY,
    Event.EVENT_DELETE,
    Event.EVENT_EDIT,
    Event.EVENT_RE_APPLY,
  )
  @Retention(AnnotationRetention.RUNTIME)
  annotation class Event {
    companion object {
      const val EVENT_APPLY: Int = 0
      const val EVENT_DELETE: Int = 1
      const val EVENT_EDIT: Int = 2
      const val EVENT_RE_APPLY: Int = 3
    }
  }

  fun interface OnThemeCardClickListener {
    fun onThemeCardClick(theme: Theme, @Event event: Int)
  }
}
