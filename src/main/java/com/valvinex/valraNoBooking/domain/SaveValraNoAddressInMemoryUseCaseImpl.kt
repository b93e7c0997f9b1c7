/*
 * Saves an address draft into the second in-memory slot, which the application draft reads as its
 * address.
 */
package com.valvinex.valraNoBooking.domain

import app.valrano.ValraNoInputDraft

class SaveValraNoAddressInMemoryUseCaseImpl(
    private val inMemoryApi: ValraNoInMemoryApi,
) : TestBookingHandler {
    override fun handle(input: ValraNoInputDraft) {
        inMemoryApi.updateSecondState(input)
    }
}
