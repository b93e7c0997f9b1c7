/*
 * Logs in to the video call system with a stored access token and user identifier, refreshing the
 * tokens once if the server reports the access token as expired. The tokens come from
 * persistenceApi.listener and the identifier from persistenceApi.getCallState(). Both are passed
 * to client.updateState, whose tokens are returned on success. Every failure is reported as
 * UnspecifiedConnection.
 */
package com.valvinex.videoCall.domain

import arrow.core.Either
import arrow.core.raise.either
import app.video.call.UserIdentifier
import com.valvinex.AuthTokens
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.videoCall.analytics.reportVoxDebug

class LogInToVideoCallSystemWithAccessTokenUseCaseImpl(
    private val client: VideoCallManager,
    private val persistenceApi: VideoCallState,
    private val analytics: AnalyticsFlowTracker
) : ConnectionSource {
    override suspend fun invoke(): Either<ConnectionSource.ConnectionStatus, AuthTokens> =
        either<ConnectionSource.ConnectionStatus, AuthTokens> {
            analytics.reportVoxDebug("LogInToVideoCallSystemWithAccessTokenUseCaseImpl: invoke()")
            // A null here stops the whole either block before any client call is made.
            val tokens: AuthTokens =
                persistenceApi.listener ?: run {
                    analytics.reportVoxDebug("LogInToVideoCallSystemWithAccessTokenUseCaseImpl: persistenceApi.getTokens() = null)")
                    raise(ConnectionSource.ConnectionStatus.UnspecifiedConnection)
                }

            // The same early exit applies when no identifier is stored, so updateState always
            // receives both values.
            val uri: UserIdentifier =
                persistenceApi.getCallState() ?: run {
                    analytics.reportVoxDebug("LogInToVideoCallSystemWithAccessTokenUseCaseImpl: persistenceApi.getUserUri() = null)")
                    raise(ConnectionSource.ConnectionStatus.UnspecifiedConnection)
                }

            when (
                val result =
                    client.updateState(
                        userIdentifier = uri,
                        token = tokens.accessToken
                    )
            ) {
                is Either.Left -> either<VideoCallManager.VideoCallEvent.CallError2, AuthTokens> {
                    // The refresh-and-retry happens only once: if the retried updateState fails
                    // again, even with TokenExpiredError, bind turns that into a Left, which the
                    // outer mapLeft then reports as UnspecifiedConnection.
                    when (val error: VideoCallManager.VideoCallEvent.CallError2 = result.value) {
                        // The access token has expired: refresh the tokens and log in again
                        VideoCallManager.VideoCallEvent.CallError2.TokenExpiredError -> {
                            // The refresh token is sent through sendMessage, which yields the new
                            // tokens. If it fails, bind exits here and updateState is not retried.
                            val refreshed: AuthTokens =
                                client.sendMessage(userIdentifier = uri, messageText = tokens.refreshToken).bind()
                            client.updateState(
                                userIdentifier = uri,
                                token = refreshed.accessToken
                            ).bind()
                        }

                        // Unspecified is not retried; it is raised as is, then mapped to UnspecifiedConnection like
                        // any other error.
                        VideoCallManager.VideoCallEvent.UnspecifiedEvent -> raise(error)
                    }
                }

                is Either.Right -> result
            }.mapLeft { ConnectionSource.ConnectionStatus.UnspecifiedConnection }.bind()
        }.mapLeft { ConnectionSource.ConnectionStatus.UnspecifiedConnection }
}
