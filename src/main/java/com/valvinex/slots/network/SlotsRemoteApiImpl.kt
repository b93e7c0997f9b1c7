/*
 * Calls a remote slots service through a Ktor HttpClient. It can fetch schedulable slots from a
 * URL supplied by SlotsUrlProvider, or book a slot at a URL the caller passes in. On success, the
 * JSON body is unwrapped from DataResponse and mapped to domain types. Any failure other than
 * coroutine cancellation is logged through NetworkErrorLogger and converted to a SlotsRemoteApi
 * error: BookingError, or BookingLimitError when booking gets status 420. That error is returned
 * through emptySuccess.
 */
package com.valvinex.slots.network

import app.booking.slots.BookingSlotRequest
import app.booking.slots.BookingSlotResponseData
import app.booking.slots.Slot
import bookingslot.network.ScheduleSlotsRequestNetwork
import bookingslot.network.SlotNetwork
import bookingslot.network.toBookingSlotResponse
import bookingslot.network.toNetworkBookingSlot
import bookingslot.network.toSlot
import com.valvinex.BaseErrorResponse
import com.valvinex.DataResponse
import com.valvinex.base.extensions.nonNullOrDefault
import com.valvinex.network.extensions.extractMessage
import com.valvinex.slots.network.models.BookingSlotResponseDataNetwork
import app.datetime2.VisitDateTime
import arrow.core.Either
import functional.emptySuccess
import functional.successOf
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import app.network.logging.NetworkErrorLogger
import slots.BookingError
import slots.BookingLimitError
import slots.SlotsRemoteApi
import slots.SlotsUrlError
import slots.SlotsUrlProvider
import kotlin.coroutines.cancellation.CancellationException

/**
 * Keeps no state of its own besides the three collaborators, so the two calls do not depend on
 * each other or on call order.
 */
public class SlotsRemoteApiImpl(
    private val httpClient: HttpClient,
    private val slotsUrlProvider: SlotsUrlProvider,
    private val networkErrorLogger: NetworkErrorLogger,
) : SlotsRemoteApi {

    override suspend fun scheduleSlots(
        startAt: VisitDateTime,
        intervalDays: Int,
        serviceUuid: String?,
        clinicUuid: String?,
        patientUuid: String?,
    ): Either<SlotsRemoteApi.Error, List<Slot>> {
        // A failed URL lookup ends the call before any network request and is reported as
        // SlotsUrlError, discarding the provider's own Left value.
        val slotsUrl = when (val urlResult = slotsUrlProvider.getSlotsUrl()) {
            is Either.Right -> urlResult.value
            is Either.Left -> return Either.Left(SlotsUrlError)
        }
        val result = try {
            httpClient.request {
                url(slotsUrl.value)
                // Null arguments are encoded differently: a null patientUuid becomes an empty
                // string, a null serviceUuid becomes an empty services list, and a null clinicUuid
                // leaves clinics null.
                setBody(
                    ScheduleSlotsRequestNetwork(
                        startAt = startAt,
                        period = intervalDays,
                        patientUuid = patientUuid.orEmpty(),
                        services = (serviceUuid?.let { listOf(it) }).nonNullOrDefault(emptyList()),
                        clinics = clinicUuid?.let { listOf(it) },
                    ),
                )
                contentType(ContentType.Application.Json)
            }.body<DataResponse<List<SlotNetwork>>>()
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine is still cancelled instead of the failure
            // being turned into a booking error.
            if (t is CancellationException) throw t
            // Failures that are not HTTP response errors, such as I/O or deserialization errors,
            // are logged without a message and become a BookingError with no message or code.
            val exception = t as? ResponseException
                ?: run {
                    val error = BookingError(message = null)
                    networkErrorLogger.log(t, null)
                    return emptySuccess(error)
                }
            // Reading the error body can itself fail. runCatching keeps that from replacing the
            // original error, so the message is simply null, but a cancellation raised here is
            // still rethrown.
            val errorResponseResult = runCatching { exception.response.body<BaseErrorResponse>() }
            errorResponseResult.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            val errorResponse = errorResponseResult.getOrNull()
            val code = exception.response.status.value
            val errorMessage = errorResponse?.extractMessage()
            val error = BookingError(
                message = errorMessage,
                code = code,
            )
            networkErrorLogger.log(t, errorMessage)
            return emptySuccess(error)
        }
        // Each SlotNetwork in data is converted with toSlot, keeping the server's order.
        return successOf(result.data.map { slotNetwork -> slotNetwork.toSlot() })
    }

    override suspend fun bookSlot(
        bookingUrl: String,
        bookingSlotRequest: BookingSlotRequest,
    ): Either<SlotsRemoteApi.Error, BookingSlotResponseData> {
        val result = try {
            httpClient.request {
                url(bookingUrl)
                setBody(bookingSlotRequest.toNetworkBookingSlot())
                contentType(ContentType.Application.Json)
            }.body<DataResponse<BookingSlotResponseDataNetwork>>()
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            return emptySuccess(handleBookError(t))
        }
        return successOf(result.data.toBookingSlotResponse())
    }

    /**
     * Shares the error handling used in scheduleSlots, but also maps status 420 to
     * BookingLimitError.
     */
    private suspend fun handleBookError(t: Throwable): SlotsRemoteApi.Error {
        var errorMessage: String? = null
        val exception = t as? ResponseException
        if (exception == null) {
            val error = BookingError(message = null)
            networkErrorLogger.log(t, errorMessage)
            return error
        }
        val errorResponseResult = runCatching { exception.response.body<BaseErrorResponse>() }
        errorResponseResult.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        val errorResponse = errorResponseResult.getOrNull()
        val errors = errorResponse?.errors.orEmpty()
        val code = exception.response.status.value
        errorMessage = errorResponse?.extractMessage()

        // Status 420 signals that the booking limit has been reached
        val error = if (code == 420) {
            // For example, error messages "A", "", "B" give "A, B", because empty messages are
            // dropped and joinToString separates with ", ". An unreadable body leaves errors
            // empty, so the result is "".
            val limitMessage = errors.map { it.message }.filter { it.isNotEmpty() }.joinToString()
            BookingLimitError(limitMessage, code)
        } else {
            BookingError(
                message = errorMessage,
                code = code,
            )
        }
        // The logged text is the extractMessage result even for status 420, not the joined limit
        // message.
        networkErrorLogger.log(t, errorMessage)
        return error
    }

    companion object
}
