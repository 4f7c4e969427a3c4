/*
 * Gives each grid position as many spans as its widget size, fetching the total widget list anew
 * on every call.
 */
package com.motorola.personalize.app.lockscreen.widget

import androidx.recyclerview.widget.GridLayoutManager

class WidgetSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return WidgetUtils.getWidgetSize(
            WidgetUtils
                .getTotalWidgetList()[position]
        )
    }
}
