package com.valvinex.videoCall.domain

import arrow.core.Either
import com.valvinex.AuthTokens

/** Kotlin form of CameraSource.java (which stays out of the build): logs in with a one-time token. */
interface CameraSource {
    suspend operator fun invoke(): Either<CameraStatus, AuthTokens>

    sealed interface CameraStatus {
        data object UnspecifiedCamera : CameraStatus {
            override fun toString() = "Unspecified"
        }
    }
}
