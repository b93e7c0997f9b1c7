/*
 * Wraps SlotsRemoteApi for slot lookup and booking. getSlots turns the API's Either into
 * ApiResult, and book returns the API's Either as is, emitting on bookedEvents only when the
 * booking succeeds.
 */
package com.valvinex.slots.data

import app.booking.slots.BookingSlotRequest
import app.booking.slots.BookingSlotResponseData
import com.valvinex.ApiResult
import app.datetime2.VisitDateTime
import arrow.core.Either
import kotlinx.coroutines.flow.MutableSharedFlow
import slots.NoConnection
import slots.ResourceProvider
import slots.ServerError
import slots.SlotsRemoteApi

open class SlotsRepositoryImpl(
    private val api: SlotsRemoteApi
) : ResourceProvider {

    // Emits once after every successful booking.
    override val bookedEvents = MutableSharedFlow<Unit>()

    override suspend fun getSlots(
        patientUuid: String,
        clinicUuid: String,
        visitDateTime: VisitDateTime,
        duration: Int,
        doctorUuid: String?
    ): ApiResult<*> {
        // Arguments go in the API's order, not this method's, and a null doctorUuid is passed
        // through.
        return when (val response = api.scheduleSlots(visitDateTime, duration, clinicUuid, doctorUuid, patientUuid)) {
            is Either.Right -> {
                ApiResult.Success(response.value)
            }
            is Either.Left -> {
                when (val error = response.value) {
                    is ServerError -> ApiResult.Error(error.message ?: "", code = error.code)
                    // This when has no else, so adding another error subtype stops it from
                    // compiling.
                    NoConnection -> ApiResult.Error()
                }
            }
        }
    }

    override suspend fun book(
        patientUuid: String,
        request: BookingSlotRequest
    ): Either<SlotsRemoteApi.Error, BookingSlotResponseData> {
        val result = api.bookSlot(patientUuid, request)
        if (result.isRight()) {
            // With no replay or buffer, emit suspends until current collectors take the value and
            // drops it if none are collecting.
            bookedEvents.emit(Unit)
        }
        return result
    }
}
