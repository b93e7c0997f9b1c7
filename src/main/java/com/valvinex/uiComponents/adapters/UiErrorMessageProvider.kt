package com.valvinex.uiComponents.adapters

interface UiErrorMessageProvider {
    /**
     * The text to show for an error message; the message is null when it is omitted.
     */
    suspend fun getUiErrorMessage(message: String? = null): String
}
