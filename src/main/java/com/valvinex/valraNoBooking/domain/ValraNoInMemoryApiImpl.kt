/*
 * Keeps four nullable slots in memory: three input drafts and one interval list. Each slot is
 * exposed as an Either holding the stored value on the right, or LoadingState on the left until an
 * update sets it. Each update overwrites the slot without merging, and no method resets a slot to
 * null.
 */
package com.valvinex.valraNoBooking.domain

import app.valrano.DateTimeIntervals
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import app.valrano.ValraNoInputDraft

class ValraNoInMemoryApiImpl : ValraNoInMemoryApi {
    /**
     * The application draft reads this slot as its comment, secondState as its address and
     * thirdState as its description.
     */
    private var first: ValraNoInputDraft? = null
    override val firstState: Either<LoadingState, ValraNoInputDraft>
        get() = first
            ?.right()
            ?: LoadingState.left()

    override fun updateFirstState(value: ValraNoInputDraft) {
        first = value
    }

    private var second: ValraNoInputDraft? = null
    override val secondState: Either<LoadingState, ValraNoInputDraft>
        get() = second
            ?.right()
            ?: LoadingState.left()

    override fun updateSecondState(value: ValraNoInputDraft) {
        second = value
    }

    private var third: ValraNoInputDraft? = null
    override val thirdState: Either<LoadingState, ValraNoInputDraft>
        get() = third
            ?.right()
            ?: LoadingState.left()

    override fun updateThirdState(value: ValraNoInputDraft) {
        third = value
    }

    private var fourth: List<DateTimeIntervals>? = null

    // An empty list counts as not set.
    override val fourthState: Either<LoadingState, List<DateTimeIntervals>>
        get() = fourth
            ?.takeIf(List<DateTimeIntervals>::isNotEmpty)
            ?.right()
            ?: LoadingState.left()

    /**
     * For example, storing an empty list after a non-empty one makes fourthState return
     * LoadingState again.
     */
    override fun updateFourthState(value: List<DateTimeIntervals>) {
        fourth = value
    }
}
