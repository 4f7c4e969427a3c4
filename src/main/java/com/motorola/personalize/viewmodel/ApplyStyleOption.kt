/*
 * Applies one chosen style option and records it through PersonalizeMetrics; each branch catches
 * and logs its own exceptions rather than throwing. UI mode options set the night mode, dispatch
 * ApplyOptionComplete and return at once. All other options go on to the shared tail, which
 * rewrites the secure theme overlay setting from its old value. Only when that write succeeds does
 * the tail store the option value in model.appliedStyle and dispatch ApplyOptionComplete.
 */
package com.motorola.personalize.viewmodel

import android.provider.Settings
import android.util.Log

import com.motorola.personalize.analysis.PersonalizeMetrics
import com.motorola.personalize.model.ColorOption
import com.motorola.personalize.model.UiModeOption
import com.motorola.styles.model.FontOption
import com.motorola.styles.model.GridOption
import com.motorola.styles.model.Option
import com.motorola.styles.model.ShapeOption

private const val TAG = "GlobalViewModel"
/**
 * Secure setting holding the theme overlay packages; the tail reads it and writes it back.
 */
private const val SETTINGS_KEY_THEME = "theme_customization_overlay_packages"

internal fun applyStyleOption(
    option: Option,
    model: GlobalViewModel,
) {
    when (option) {
        is ColorOption -> {
            // A failure here is only logged, so the settings write below still runs.
            runCatching {
                // Type 0 records 1, type 2 records 2, and any other type, for example 1, records
                // 3.
                when (option.type) {
                    0 -> {
                        PersonalizeMetrics.setCurrentColor(
                            model.application,
                            1,
                        )
                    }

                    2 -> {
                        PersonalizeMetrics.setCurrentColor(
                            model.application,
                            2,
                        )
                    }

                    else -> {
                        PersonalizeMetrics.setCurrentColor(
                            model.application,
                            3
                        )
                    }
                }
            }.onFailure {
                Log.e(TAG, "apply color of ${option.value} exception", it)
            }
        }

        is FontOption -> {
            // The font is applied before the metric is set, so if applyFont throws, no font metric
            // is recorded.
            runCatching {
                model.stylesManager.fontOptionsProvider.applyFont(option)
                // The metric value is "Default" for the default font, "C" for any online font, and
                // the option name otherwise.
                if (option.value == "Default") {
                    PersonalizeMetrics.setCurrentFont(
                        model.application, "Default"
                    )
                } else if (option.isOnlineFont) {
                    PersonalizeMetrics.setCurrentFont(
                        model.application, "C"
                    )
                } else {
                    PersonalizeMetrics.setCurrentFont(
                        model.application, option.name
                    )
                }
            }.onFailure {
                Log.e(TAG, "apply font of ${option.value} exception", it)
            }
        }

        is GridOption -> {
            runCatching {
                // The provider takes the grid value, while the metric takes the row and column
                // counts.
                model.stylesManager.gridOptionsProvider.applyGrid(option.value)
                PersonalizeMetrics.setCurrentGrid(
                    model.application,
                    option.row,
                    option.col,
                )
            }.onFailure {
                Log.e(TAG, "apply grid of ${option.value} exception", it)
            }
        }

        is ShapeOption -> {
            runCatching {
                val shape = option.value
                PersonalizeMetrics.setCurrentShape(
                    model.application,
                    shape
                )
            }.onFailure {
                Log.e(TAG, "apply shape of ${option.value} exception", it)
            }
        }

        is UiModeOption -> {
            // UI mode is applied directly and does not touch the theme overlay setting
            model.uiModeManager.setNightMode(option.uiMode)
            PersonalizeMetrics.setCurrentUiMode(
                model.application,
                option.uiMode
            )
            // This branch dispatches its own completion event because the return below skips the
            // shared tail.
            model.dispatchEvent(GlobalViewModel.Event.ApplyOptionComplete())
            return
        }

        else -> {
            // An unmatched option still goes on to the settings write below.
            Log.e(TAG, "No matched option class, option is $option")
        }
    }

    // The current value is passed to stylesManager so that it builds the new value from it.
    val oldValue =
        Settings.Secure.getString(model.application.contentResolver, SETTINGS_KEY_THEME)
    val successful = Settings.Secure.putString(
        model.application.contentResolver,
        SETTINGS_KEY_THEME,
        model.stylesManager.getUpdatedThemeSettingValue(oldValue, option)
    )
    // On a failed write, appliedStyle is left unchanged and no completion event is sent.
    if (!successful) {
        Log.e(TAG, "Not all applied")
    } else {
        // Only these four types are recorded; any other option leaves appliedStyle unchanged.
        when (option) {
            is GridOption -> model.appliedStyle.grid = option.value
            is ColorOption -> model.appliedStyle.color = option.value
            is FontOption -> model.appliedStyle.font = option.value
            is ShapeOption -> model.appliedStyle.shape = option.value
        }
        model.dispatchEvent(GlobalViewModel.Event.ApplyOptionComplete())
    }
}
