package com.valvinex.valraNoBooking.domain

import app.valrano.ValraNoInputDraft

class SaveValraNoDraftInMemoryUseCaseImpl(
    private val inMemoryApi: ValraNoInMemoryApi,
) : SaveValraNoDraftInMemoryUseCase {
    /**
     * Writes the third slot, which is read back as the draft's description.
     */
    override operator fun invoke(input: ValraNoInputDraft) {
        inMemoryApi.updateThirdState(input)
    }
}
