package com.valvinex.videoCall.domain

import arrow.core.Either

/** Kotlin form of CallStatusSource.java (which stays out of the build): logs in to the video call service. */
interface CallStatusSource {
    suspend operator fun invoke(): Either<CallStatus, Unit>

    sealed interface CallStatus {
        data object UnspecifiedStatus : CallStatus {
            override fun toString() = "Unspecified"
        }
    }
}
