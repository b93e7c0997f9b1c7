/*
 * Holds a login to the video call service. connect trades a user identifier and a one-time token
 * for AuthTokens, reconnect returns a one-time key, and refreshToken, sendMessage and updateState
 * answer with tokens or nothing. Every suspending call puts its failure on the Left of an Either.
 * The remaining members only set or read plain connection state.
 */
package com.valvinex.videoCall.domain

import app.video.call.OneTimeKey
import app.video.call.OneTimeToken
import app.video.call.UserIdentifier
import arrow.core.Either
import com.valvinex.AccessToken
import com.valvinex.AuthTokens
import com.valvinex.RefreshToken

/**
 * Kotlin form of VideoCallManager.java (which stays out of the build): its suspending members
 * can only be implemented from Kotlin as suspend functions.
 */
interface VideoCallManager {
    suspend fun connect(userIdentifier: UserIdentifier, oneTimeToken: OneTimeToken): Either<VideoCallEvent, AuthTokens>

    fun disconnect()

    fun isConnected(): Boolean

    suspend fun reconnect(userIdentifier: UserIdentifier): Either<VideoCallEvent, OneTimeKey>

    suspend fun refreshToken(): Either<VideoCallEvent, Unit>

    suspend fun sendMessage(userIdentifier: UserIdentifier, messageText: RefreshToken): Either<VideoCallEvent.CallError2, AuthTokens>

    fun setHeaders(notification: Map<String, String>)

    fun setSessionId(pushRegistrationToken: String)

    fun setToken(pushRegistrationToken: String)

    suspend fun updateState(userIdentifier: UserIdentifier, token: AccessToken): Either<VideoCallEvent.CallError2, AuthTokens>

    sealed interface VideoCallEvent {
        sealed interface CallError2 {
            data object TokenExpiredError : CallError2 {
                override fun toString() = "TokenExpired"
            }
        }

        // UnspecifiedEvent is both a VideoCallEvent and a CallError2, so it can be the Left of
        // every Either here. TokenExpiredError fits only the Lefts of sendMessage and updateState.
        data object UnspecifiedEvent : VideoCallEvent, CallError2 {
            override fun toString() = "Unspecified"
        }
    }
}
