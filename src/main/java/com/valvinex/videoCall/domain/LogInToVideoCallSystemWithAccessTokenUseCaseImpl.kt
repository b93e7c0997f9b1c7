package com.valvinex.videoCall.domain

import arrow.core.Either
import arrow.core.raise.either
import app.video.call.UserIdentifier
import com.valvinex.SessionData
import com.valvinex.analytics.Analytics
import com.valvinex.videoCall.analytics.reportVoxDebug

class LogInToVideoCallSystemWithAccessTokenUseCaseImpl(
    private val client: VideoCallManager,
    private val persistenceApi: VideoCallState,
    private val analytics: Analytics
) : ConnectionSource {
    /**
     * Every failure, whatever its cause, reaches the caller only as UnspecifiedConnection; the
     * debug reports are the only trace of which step failed.
     */
    override suspend fun invoke(): Either<ConnectionSource.ConnectionStatus, SessionData> =
        either<VideoCallLogin.LoginError.Failed, SessionData> {
            analytics.reportVoxDebug("LogInToVideoCallSystemWithAccessTokenUseCaseImpl: invoke()")
            // Missing tokens or a missing user identifier end the login before any client call is
            // made.
            val tokens: SessionData =
                persistenceApi.listener ?: run {
                    analytics.reportVoxDebug("LogInToVideoCallSystemWithAccessTokenUseCaseImpl: persistenceApi.getTokens() = null)")
                    raise(VideoCallLogin.LoginError.Failed)
                }

            val uri: UserIdentifier =
                persistenceApi.callState ?: run {
                    analytics.reportVoxDebug("LogInToVideoCallSystemWithAccessTokenUseCaseImpl: persistenceApi.getUserUri() = null)")
                    raise(VideoCallLogin.LoginError.Failed)
                }

            when (
                val result =
                    client.updateState(
                        userIdentifier = uri,
                        token = tokens.accessToken
                    )
            ) {
                is Either.Left -> either<VideoCallManager.VideoCallEvent.CallError2, SessionData> {
                    when (val error: VideoCallManager.VideoCallEvent.CallError2 = result.value) {
                        // The access token has expired: refresh the tokens and log in again
                        VideoCallManager.VideoCallEvent.CallError2.TokenExpiredError -> {
                            // Only one refresh and one retry are made; if either fails, including
                            // another expired token, the login ends.
                            val refreshed: SessionData =
                                client.sendMessage(userIdentifier = uri, messageText = tokens.refreshToken).bind()
                            client.updateState(
                                userIdentifier = uri,
                                token = refreshed.accessToken
                            ).bind()
                        }

                        // Ignore is not retried; it is raised as is, then mapped to Failed like
                        // any other error.
                        VideoCallManager.VideoCallEvent.Ignore -> raise(error)
                    }
                }

                is Either.Right -> result
            }.mapLeft { VideoCallLogin.LoginError.Failed }.bind()
        }.mapLeft { ConnectionSource.ConnectionStatus.UnspecifiedConnection }
}
