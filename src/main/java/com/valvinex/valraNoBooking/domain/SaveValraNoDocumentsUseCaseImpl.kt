/*
 * Writes the changed interval list to the fourth in-memory slot, and only after that calls reset
 * on the controller.
 */
package com.valvinex.valraNoBooking.domain

import app.valrano.DateTimeIntervals

class SaveValraNoDocumentsUseCaseImpl(
    private val navigator: TestBookingController,
    private val inMemoryApi: ValraNoInMemoryApi,
) : TestListSink {
    override fun onListChanged(input: List<DateTimeIntervals>) {
        inMemoryApi.updateFourthState(input)

        navigator.reset()
    }
}
