/*
 * Holds the string, icon and accessibility identifiers for one communication option, along with
 * the CommunicationMethod it represents.
 */
package app.visit.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.valvinex.slots.CommunicationMethod

data class CommunicationMethodUi(
    @StringRes val titleId: Int,
    @StringRes val subtitleId: Int,
    @DrawableRes val iconId: Int,
    val accessabilityId: Enum<*>,
    val value: CommunicationMethod
)
