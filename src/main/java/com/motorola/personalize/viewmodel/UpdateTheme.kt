/*
 * Validates an edited theme's name, showing a toast on the main thread and returning if the name
 * is blank or already taken. Otherwise it stores the theme's options, then the theme itself. If
 * the edited theme is the applied one and was renamed, it saves the new id as applied and runs the
 * callback on the main thread.
 */
package com.motorola.personalize.viewmodel

import android.content.Context
import android.widget.Toast

import com.motorola.base.ext.mainLaunch
import com.motorola.personalize.R
import com.motorola.styles.model.Theme

internal suspend fun updateTheme(
    newTheme: Theme,
    context: Context,
    oldTheme: Theme,
    model: GlobalViewModel,
    cb: (() -> Unit)?,
) {
    // Because the name is trimmed first, a whitespace-only name such as "  " is rejected too.
    if (newTheme.name.trim().isEmpty()) {
        mainLaunch {
            Toast.makeText(
                context,
                context.getString(R.string.error_theme_name_blank),
                Toast.LENGTH_SHORT
            ).show()
        }
        return
    }

    // The duplicate check runs only on a rename, so a theme that keeps its name never clashes with
    // itself.
    if (oldTheme.name != newTheme.name) {
        if (model.themesRepo.themes.any { it.name == newTheme.name }) {
            mainLaunch {
                Toast.makeText(
                    context,
                    context.getString(R.string.error_theme_name_exists, newTheme.name),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
    }

    model.themesRepo.updateOptions(newTheme)
    model.themesRepo.updateTheme(model.getThemes(), newTheme, oldTheme)

    // The callback runs only in this case and is skipped for every other successful update.
    if (model.getAppliedThemeId() == oldTheme.id && oldTheme.name != newTheme.name) {
        model.themesRepo.saveAppliedTheme(newTheme.id)

        mainLaunch {
            cb?.invoke()
        }
    }
}
