/*
 * Defines what KmmPromptDialog reads: fixed UiData for building the sheet, plus three callbacks
 * for the primary button, the secondary button and cancellation of the dialog.
 */
package com.valvinex.components.dialogs

import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel

abstract class PromptViewModel : ViewModel() {

    abstract val uiData: UiData

    abstract fun onPrimaryButtonClick()

    abstract fun onDismissed()

    abstract fun onSecondaryButtonClick()

    data class UiData(
        val secondaryButtonText: CharSequence?,
        val primaryButtonText: CharSequence?,
        val title: CharSequence?,
        val subTitle: CharSequence?,
        @DrawableRes val icon: Int?,
        val isCancelable: Boolean
    )
}
