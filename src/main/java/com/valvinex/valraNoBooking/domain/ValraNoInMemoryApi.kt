package com.valvinex.valraNoBooking.domain

import app.valrano.DateTimeIntervals
import app.valrano.ValraNoInputDraft
import arrow.core.Either

/**
 * The booking draft kept in memory (Kotlin source of TestBookingStore.java): the comment (first),
 * address (second), description (third) and the chosen date-time intervals (fourth). A slot not yet
 * written reads as [LoadingState].
 */
interface ValraNoInMemoryApi {
    val firstState: Either<LoadingState, ValraNoInputDraft>
    fun updateFirstState(value: ValraNoInputDraft)
    val secondState: Either<LoadingState, ValraNoInputDraft>
    fun updateSecondState(value: ValraNoInputDraft)
    val thirdState: Either<LoadingState, ValraNoInputDraft>
    fun updateThirdState(value: ValraNoInputDraft)
    val fourthState: Either<LoadingState, List<DateTimeIntervals>>
    fun updateFourthState(value: List<DateTimeIntervals>)
}

/** A draft slot that nothing has written yet. */
data object LoadingState
