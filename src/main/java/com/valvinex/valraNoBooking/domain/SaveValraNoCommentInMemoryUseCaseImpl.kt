/*
 * Saves a comment draft into the first in-memory slot, which the application draft reads as its
 * comment.
 */
package com.valvinex.valraNoBooking.domain

import app.valrano.ValraNoInputDraft

class SaveValraNoCommentInMemoryUseCaseImpl(
    private val inMemoryApi: ValraNoInMemoryApi,
) : TestBookingCallback {
    override fun onCallback(input: ValraNoInputDraft) {
        inMemoryApi.updateFirstState(input)
    }
}
