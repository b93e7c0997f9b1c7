package com.valvinex.valraNoBooking.domain

import app.upload.Document

class SaveDocumentsInMemoryUseCaseImpl(
    private val inMemoryApi: ValraNoInMemoryApi,
) : SaveDocumentsInMemoryUseCase {
    /**
     * Writes the fourth slot; an empty list later reads as not set.
     */
    override operator fun invoke(input: List<Document>) {
        inMemoryApi.updateFourthState(input)
    }
}
