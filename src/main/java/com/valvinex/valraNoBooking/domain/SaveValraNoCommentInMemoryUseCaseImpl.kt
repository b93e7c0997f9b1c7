package com.valvinex.valraNoBooking.domain

import app.valrano.ValraNoInputDraft

class SaveValraNoCommentInMemoryUseCaseImpl(
    private val inMemoryApi: ValraNoInMemoryApi,
) : SaveValraNoCommentUseCase {
    /**
     * Writes the first slot, which is read back as the draft's comment.
     */
    override operator fun invoke(input: ValraNoInputDraft) {
        inMemoryApi.updateFirstState(input)
    }
}
