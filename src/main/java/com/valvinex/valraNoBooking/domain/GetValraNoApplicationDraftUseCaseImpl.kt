/*
 * Builds an application draft from the in-memory slots and the document editor's settings id.
 */
package com.valvinex.valraNoBooking.domain

import com.valvinex.document.domain.DocumentEditor
import app.valrano.ValraNoApplicationDraft
import app.valrano.ValraNoInputDraft

class GetValraNoApplicationDraftUseCaseImpl(
    private val inMemoryApi: ValraNoInMemoryApi,
    private val documentInMemoryApi: DocumentEditor,
) : TestFactory {
    /**
     * Slot mapping is third to description, second to address, fourth to intervals and first to
     * comment. Unset slots become ValraNoInputDraft.EMPTY or an empty list, and docId is null when
     * there are no settings.
     */
    override fun invoke() = ValraNoApplicationDraft(
        description = inMemoryApi
            .thirdState
            .getOrNull()
            ?: ValraNoInputDraft.EMPTY,
        address = inMemoryApi
            .secondState
            .getOrNull()
            ?: ValraNoInputDraft.EMPTY,
        dateTimeIntervals = inMemoryApi
            .fourthState
            .getOrNull()
            .orEmpty(),
        comment = inMemoryApi
            .firstState
            .getOrNull()
            ?: ValraNoInputDraft.EMPTY,
        docId = documentInMemoryApi.settings?.id,
    )
}
