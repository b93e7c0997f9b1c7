/*
 * Describes a reminder card by resource ids; identifier doubles as the row's stableId, and
 * subtitle must take one format argument.
 */
package com.valvinex.legacyMainScreen.screens.main.items

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import app.res.AttrIds

data class ReminderItemData(
    val identifier: Int,
    @AttrRes val backgroundColorAttr: Int = AttrIds.defaultCardBackground,
    val textAndIconTint: Int? = null,
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @StringRes val button: Int,
)
