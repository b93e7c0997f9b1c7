/*
 * Stores a loaded interval list in the fourth in-memory slot, replacing any earlier list.
 */
package com.valvinex.valraNoBooking.domain

import app.valrano.DateTimeIntervals

class SaveDocumentsInMemoryUseCaseImpl(
    private val inMemoryApi: ValraNoInMemoryApi,
) : TestListCallback {
    override fun onItemsLoaded(input: List<DateTimeIntervals>) {
        inMemoryApi.updateFourthState(input)
    }
}
