/*
 * Makes a new FontOption, or OnlineFontOption when isOnlineFont is set, with this one's fields and
 * flags.
 */
package com.motorola.personalize.app.font

import com.motorola.styles.model.FontOption
import com.motorola.styles.model.OnlineFontOption

fun FontOption.cy(): FontOption {
    return (if (isOnlineFont)
        OnlineFontOption(
            (this as OnlineFontOption).value,
            name,
            headlineFont,
            fontFile,
        )
    else
        FontOption(
            value,
            name,
            headlineFont,
            bodyFont,
        )
    ).also {
        // These flags are not constructor arguments, so they are copied afterward; getCopied
        // depends on this for isChecked.
        it.isOnlineFont = this@cy.isOnlineFont
        it.isChecked = this@cy.isChecked
        it.isUninstallable = this@cy.isUninstallable
    }
}
