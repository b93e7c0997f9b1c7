package com.valvinex.uiComponents.domain

/**
 * Shows an error message to the user; a missing or blank message gets the generic text.
 */
interface ShowErrorMessageUseCase {
    suspend fun show(message: String?)
}
