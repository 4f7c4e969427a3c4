/*
 * Reacts to changes in the lock screen widget list. It refreshes the list in the activity's
 * control panel, then rebuilds the widget preview inside widgetView.
 */
package com.motorola.personalize.app.lockscreen

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.motorola.personalize.app.lockscreen.widget.IWidgetListChangeListener
import com.motorola.personalize.app.lockscreen.widget.WidgetPreviewFactory

class SettingWidgetListener(
    val activity: LockScreenActivity,
    val widgetView: RelativeLayout
) : IWidgetListChangeListener {
    override fun onChange(pos: Int) {
        // A negative position means the whole list changed and every item is rebound. If cp is
        // null the list is skipped, but the preview is still rebuilt.
        if (pos < 0) {
            activity.cp?.notifyDataSetChanged()
        } else {
            activity.cp?.notifyItemChanged(pos)
        }
        WidgetPreviewFactory.refreshWidgetPreview(activity as Context, widgetView as ViewGroup)
    }
}
