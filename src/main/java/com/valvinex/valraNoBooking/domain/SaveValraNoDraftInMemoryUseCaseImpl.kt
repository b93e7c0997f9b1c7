/*
 * Saves an observed draft into the third in-memory slot, which the application draft reads as its
 * description.
 */
package com.valvinex.valraNoBooking.domain

import app.valrano.ValraNoInputDraft

class SaveValraNoDraftInMemoryUseCaseImpl(
    private val inMemoryApi: ValraNoInMemoryApi,
) : TestBookingObserver {
    override fun onObserved(input: ValraNoInputDraft) {
        inMemoryApi.updateThirdState(input)
    }
}
