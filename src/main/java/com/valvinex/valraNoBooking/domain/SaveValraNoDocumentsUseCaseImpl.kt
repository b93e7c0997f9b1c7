package com.valvinex.valraNoBooking.domain

import app.upload.Document

class SaveValraNoDocumentsUseCaseImpl(
    private val navigator: ValraNoBookingNavigator,
    private val inMemoryApi: ValraNoInMemoryApi,
) : SaveDocumentsUseCase {
    /**
     * Stores the documents in the fourth slot, then resets the booking flow.
     */
    override operator fun invoke(input: List<Document>) {
        inMemoryApi.updateFourthState(input)

        navigator.reset()
    }
}
