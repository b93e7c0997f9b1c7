/*
 * Suspending request send for a program service, with optional slot; returns a String.
 */
package com.valvinex.norveTro.domain

import app.booking.slots.Slot
import programservice.ProgramService

interface NorveTroRequestSender {
    suspend fun sendRequest(programService: ProgramService, plainValue: String, plainTitle: String, slot: Slot?, addressText: String, commentText: String): String
}
