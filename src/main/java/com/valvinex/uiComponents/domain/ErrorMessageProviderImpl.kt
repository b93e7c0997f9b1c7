/*
 * Turns an error message into display text: the given message unless it is null or nullIfBlank
 * nulls it, otherwise the resource handler's something_went_wrong string.
 */
package com.valvinex.uiComponents.domain

import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.uiComponents.adapters.UiErrorMessageProvider
import com.valvinex.uiComponents.domain.models.MR

class ErrorMessageProviderImpl(
    private val resourcesProvider: EnumActionHandler,
) : UiErrorMessageProvider {
    override suspend fun getUiErrorMessage(message: String?): String {
        return message?.nullIfBlank()?.toString() ?: resourcesProvider.handle(MR.strings.something_went_wrong)
    }
}
