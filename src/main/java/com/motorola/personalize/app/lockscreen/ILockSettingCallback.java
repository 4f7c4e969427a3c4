/*
 * Contract through which the lock screen settings UI reports user choices (clock face, color,
 * font, notification style, shortcut, widget position) and panel opening or switching, and gets
 * the shared ShortcutsUtils holding shortcut data.
 */
package com.motorola.personalize.app.lockscreen;

import com.motorola.personalize.app.lockscreen.fontAndColor.Selectable;
import com.motorola.personalize.app.lockscreen.shortcut.ShortcutsUtils;
import com.motorola.personalize.app.lockscreen.shortcut.model.Affordance;

public interface ILockSettingCallback {

    void onSelectClockface(int clockId);

    void onSelectClockColor(int colorId);

    void onSelectClockFont(Selectable selectable);

    void onSelectNotificationStyle(int notifyStyleId);

    void onSelectShortcut(Affordance mSelectedAffordance);

    ShortcutsUtils getRepository();

    void onPanelOpen(int panelId);

    void closeOrShowOtherPanel(int collapserViewId, int openExpandViewId);

    void onSelectWidget(int position);
}
