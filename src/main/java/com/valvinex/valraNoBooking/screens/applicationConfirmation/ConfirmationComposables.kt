package com.valvinex.valraNoBooking.screens.applicationConfirmation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import navigation.StringKeys

/**
 * buttonLabel has a RowScope receiver so it can be passed directly as a Material3 Button content
 * slot.
 */
internal object ConfirmationComposables {

    // Label shown inside the send button of the confirmation screen
    val buttonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringKeys.sendButton)
        )
    }

}
