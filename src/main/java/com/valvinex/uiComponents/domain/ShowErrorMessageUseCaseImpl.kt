/*
 * Shows an error by having the message provider turn a possibly null message into display text,
 * then passing that text to the error navigator.
 */
package com.valvinex.uiComponents.domain

import navigation.ErrorNavigator
import com.valvinex.uiComponents.adapters.UiErrorMessageProvider

class ShowErrorMessageUseCaseImpl(
    private val errorNavigator: ErrorNavigator,
    private val errorMessageProvider: UiErrorMessageProvider,
) : ShowErrorMessageUseCase {
    override suspend fun show(message: String?) {
        val uiMessage = errorMessageProvider.getUiErrorMessage(message)
        errorNavigator.showError(uiMessage)
    }
}
