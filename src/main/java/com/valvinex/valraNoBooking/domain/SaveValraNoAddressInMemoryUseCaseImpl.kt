package com.valvinex.valraNoBooking.domain

import app.valrano.ValraNoInputDraft

class SaveValraNoAddressInMemoryUseCaseImpl(
    private val inMemoryApi: ValraNoInMemoryApi,
) : SaveValraNoAddressUseCase {
    /**
     * Writes the second slot, which is read back as the draft's address.
     */
    override operator fun invoke(input: ValraNoInputDraft) {
        inMemoryApi.updateSecondState(input)
    }
}
