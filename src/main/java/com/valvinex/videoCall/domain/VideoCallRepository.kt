package com.valvinex.videoCall.domain

import app.video.call.OneTimeKey
import app.video.call.OneTimeToken
import app.video.call.UserIdentifier
import arrow.core.Either

/** Kotlin form of VideoCallRepository.java (which stays out of the build): the video call backend. */
interface VideoCallRepository {
    suspend fun getUserUri(uri: String): Either<VideoCallEmpty, UserIdentifier>

    suspend fun getOneTimeToken(uri: String, key: OneTimeKey): Either<VideoCallEmpty, OneTimeToken>
}
