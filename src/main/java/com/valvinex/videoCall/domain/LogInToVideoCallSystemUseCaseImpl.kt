/*
 * Logs the client into the video-call system only when it is not already connected: it refreshes
 * the token, tries the access-token login, then the one-time-token login, and stores the result in
 * the persisted state's listener. Every failure becomes an UnspecifiedStatus left.
 */
package com.valvinex.videoCall.domain

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.recover
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.videoCall.analytics.reportVoxDebug

class LogInToVideoCallSystemUseCaseImpl(
    private val client: VideoCallManager,
    private val persistenceApi: VideoCallState,
    private val analytics: AnalyticsFlowTracker,
    private val loginWithOneTimeToken: CameraSource,
    private val loginWithAccessToken: ConnectionSource,
) : CallStatusSource {

    /**
     * When already connected this returns Right(Unit) and leaves listener untouched.
     */
    override suspend fun invoke(): Either<CallStatusSource.CallStatus, Unit> = either {
        reportVoxDebug(analytics = analytics, message = "LogInToVideoCallSystemUseCaseImpl: invoke()")
        if (client.isConnected()){
            reportVoxDebug(analytics = analytics, message = "LogInToVideoCallSystemUseCaseImpl: client.isLoggedIn = true")
        } else {
            // bind() ends the either block here, so a failed refresh skips both logins.
            client.refreshToken().mapLeft { CallStatusSource.CallStatus.UnspecifiedStatus }.bind()
            reportVoxDebug(analytics = analytics, message = "LogInToVideoCallSystemUseCaseImpl: client.ensureConnected() = true")
            // Falls back to the one-time token when the access token login fails
            recover({ loginWithAccessToken().bind() }) {
                // The access-token error is dropped; only this second failure reaches the caller.
                loginWithOneTimeToken().mapLeft { CallStatusSource.CallStatus.UnspecifiedStatus }.bind()
            }.let { tokensSnapshot ->
                persistenceApi.listener = tokensSnapshot
            }
        }
    }
}
