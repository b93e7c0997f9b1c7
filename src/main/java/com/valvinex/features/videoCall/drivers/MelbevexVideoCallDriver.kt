/*
 * Adapts the voip `Client` to the app's VideoCallManager by turning the client's callback-based
 * login, token refresh, one-time-key and connection APIs into suspending calls that return Either
 * results. The constructor installs one permanent login listener and one connection listener on
 * the client. These fan each SDK event out to whatever is currently in loginListeners and
 * connectionListeners. Each suspending method registers a one-shot listener bound to its
 * continuation, then fires the SDK request; the first matching callback removes that listener and
 * resumes the coroutine, and cancellation also removes it. Push registration, headers and
 * disconnect pass straight through to the client.
 */
package com.valvinex.features.videoCall.drivers

import voip.AuthParams
import voip.Client
import voip.ConnectionListener
import voip.LoginListener
import voip.PushRegistrationListener
import arrow.core.Either
import app.video.call.OneTimeKey
import app.video.call.OneTimeToken
import app.video.call.UserIdentifier
import com.valvinex.AccessToken
import com.valvinex.AuthTokens
import com.valvinex.RefreshToken
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.videoCall.analytics.reportVoxDebug
import com.valvinex.videoCall.domain.VideoCallManager
import com.valvinex.videoCall.domain.VideoCallManager.VideoCallEvent
import com.melbevex.sdk.client.ClientState
import com.melbevex.sdk.client.LoginError
import com.melbevex.sdk.client.Node
import com.melbevex.sdk.client.PushTokenError
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Every failure path except a TOKEN_EXPIRED login failure in updateState collapses to
 * VideoCallEvent.UnspecifiedEvent, so callers can tell only that one failure cause apart from the
 * rest.
 */
class MelbevexVideoCallDriver(
    private val client: Client,
    private val analytics: AnalyticsFlowTracker,
) : VideoCallManager {
    /**
     * One-shot listeners remove themselves from inside the fan-out's forEach; CopyOnWriteArrayList
     * iterates a snapshot, so that removal cannot throw ConcurrentModificationException.
     */
    private val loginListeners = CopyOnWriteArrayList<LoginListener>()
    private val connectionListeners = CopyOnWriteArrayList<ConnectionListener>()

    companion object {
        // Node passed to client.connect in refreshToken; no other node is used in this driver.
        private val defaultNode = Node.NODE_4
    }

    /**
     * Runs once per driver. The one-shot listeners are never added to the client directly, so they
     * receive SDK events only through these two forwarders.
     */
    init {
        client.addLoginListener(object : LoginListener {
            override fun onLoginSuccessful(displayName: String, authParams: AuthParams?) {
                // Every pending login-type listener sees every event, so a one-shot listener
                // resumes on the first event of its kind regardless of which request caused it.
                loginListeners.forEach {
                    it.onLoginSuccessful(
                        displayName, authParams,
                    )
                }
            }

            override fun onLoginFailed(loginError: LoginError) {
                loginListeners.forEach { it.onLoginFailed(loginError) }
            }

            override fun onRefreshTokenSuccess(authParams: AuthParams) {
                loginListeners.forEach { it.onRefreshTokenSuccess(authParams) }
            }

            override fun onRefreshTokenFailed(loginError: LoginError) {
                loginListeners.forEach { it.onRefreshTokenFailed(loginError) }
            }

            override fun onOneTimeKeyGenerated(key: String) {
                loginListeners.forEach { it.onOneTimeKeyGenerated(key) }
            }
        })
        client.addConnectionListener(object : ConnectionListener {
            override fun onConnectionFailed(error: String?) {
                connectionListeners.forEach { it.onConnectionFailed(error) }
            }

            override fun onConnecting() {
                connectionListeners.forEach { it.onConnecting() }
            }

            override fun onConnected() {
                connectionListeners.forEach { it.onConnected() }
            }
        })
    }

    /**
     * One-shot listener for sendMessage: it acts only on refresh-token outcomes and ignores login
     * and one-time-key events.
     */
    private class RefreshTokenListener(
        private val cont: CancellableContinuation<Either<VideoCallEvent.CallError2, AuthTokens>>,
        private val driver: MelbevexVideoCallDriver,
    ) : LoginListener {
        init {
            // Cancellation unregisters the listener so a cancelled call does not leave it in
            // loginListeners reacting to later events.
            cont.invokeOnCancellation {
                removeListener()
            }
        }

        override fun onLoginSuccessful(displayName: String, authParams: AuthParams?) {}

        override fun onLoginFailed(loginError: LoginError) {}

        override fun onRefreshTokenSuccess(authParams: AuthParams?) {
            reportVoxDebug(driver.analytics, "onRefreshTokenSuccess")
            // Unregisters before resuming, so the listener is already gone when the resumed
            // coroutine runs and possibly starts another request.
            removeListener()
            cont.resumeWith(
                Result.success(
                    if (authParams != null) {
                        // Any token parsing failure is reported as an unspecified event
                        when (val tokens = AuthTokens.create(authParams.accessToken, authParams.refreshToken)) {
                            is Either.Right -> Either.Right(tokens.value)
                            is Either.Left -> Either.Left(VideoCallEvent.UnspecifiedEvent)
                        }
                    } else {
                        // A success callback with null authParams still yields a failure, because
                        // there are no tokens to return.
                        Either.Left(VideoCallEvent.UnspecifiedEvent)
                    },
                ),
            )
        }

        override fun onRefreshTokenFailed(loginError: LoginError) {
            reportVoxDebug(driver.analytics, "loginWithAccessToken: onRefreshTokenFailed $loginError")
            removeListener()
            cont.resumeWith(Result.success(Either.Left(VideoCallEvent.UnspecifiedEvent)))
        }

        override fun onOneTimeKeyGenerated(key: String) {
        }

        private fun removeListener() {
            driver.loginListeners.remove(this)
        }
    }

    /**
     * One-shot listener for connect: it resumes on login success or login failure, and ignores
     * refresh and one-time-key events.
     */
    private class OneTimeKeyLoginListener(
        private val cont: CancellableContinuation<Either<VideoCallEvent, AuthTokens>>,
        private val driver: MelbevexVideoCallDriver,
    ) : LoginListener {
        init {
            cont.invokeOnCancellation {
                removeListener()
            }
        }

        override fun onLoginSuccessful(displayName: String, authParams: AuthParams?) {
            reportVoxDebug(driver.analytics, "loginWithOneTimeKey: onLoginSuccessful")
            removeListener()
            cont.resumeWith(
                Result.success(
                    if (authParams != null) {
                        // AuthTokens.create returns an Either; a Left from it turns a login the
                        // SDK reported as successful into UnspecifiedEvent.
                        when (val tokens = AuthTokens.create(authParams.accessToken, authParams.refreshToken)) {
                            is Either.Right -> Either.Right(tokens.value)
                            is Either.Left -> Either.Left(VideoCallEvent.UnspecifiedEvent)
                        }
                    } else {
                        Either.Left(VideoCallEvent.UnspecifiedEvent)
                    },
                ),
            )
        }

        override fun onLoginFailed(loginError: LoginError) {
            reportVoxDebug(driver.analytics, "loginWithOneTimeKey: onLoginFailed $loginError")
            removeListener()
            cont.resumeWith(Result.success(Either.Left(VideoCallEvent.UnspecifiedEvent)))
        }

        override fun onRefreshTokenSuccess(authParams: AuthParams?) {}

        override fun onRefreshTokenFailed(loginError: LoginError) {}

        override fun onOneTimeKeyGenerated(key: String) {
        }

        private fun removeListener() {
            driver.loginListeners.remove(this)
        }
    }

    /**
     * Mirrors OneTimeKeyLoginListener, but it is typed to CallError2 so that onLoginFailed can
     * surface an expired token separately.
     */
    private class AccessTokenLoginListener(
        private val cont: CancellableContinuation<Either<VideoCallEvent.CallError2, AuthTokens>>,
        private val driver: MelbevexVideoCallDriver,
    ) : LoginListener {
        init {
            cont.invokeOnCancellation {
                removeListener()
            }
        }

        override fun onLoginSuccessful(displayName: String, authParams: AuthParams?) {
            reportVoxDebug(driver.analytics, "loginWithAccessToken: onLoginSuccessful")
            removeListener()
            cont.resumeWith(
                Result.success(
                    if (authParams != null) {
                        when (val tokens = AuthTokens.create(authParams.accessToken, authParams.refreshToken)) {
                            is Either.Right -> Either.Right(tokens.value)
                            is Either.Left -> Either.Left(VideoCallEvent.UnspecifiedEvent)
                        }
                    } else {
                        Either.Left(VideoCallEvent.UnspecifiedEvent)
                    },
                ),
            )
        }

        override fun onLoginFailed(loginError: LoginError) {
            reportVoxDebug(driver.analytics, "loginWithAccessToken: onLoginFailed $loginError")
            removeListener()
            cont.resumeWith(
                Result.success(
                    Either.Left(
                        if (loginError == LoginError.TOKEN_EXPIRED) {
                            VideoCallEvent.CallError2.TokenExpiredError
                        } else {
                            VideoCallEvent.UnspecifiedEvent
                        },
                    ),
                ),
            )
        }

        override fun onRefreshTokenSuccess(authParams: AuthParams?) {}

        override fun onRefreshTokenFailed(loginError: LoginError) {}

        override fun onOneTimeKeyGenerated(key: String) {
        }

        private fun removeListener() {
            driver.loginListeners.remove(this)
        }
    }

    /**
     * Waits for the outcome of client.connect in refreshToken. onConnecting is an intermediate
     * state, so it leaves the coroutine suspended.
     */
    private class ConnectionWaiter(
        private val cont: CancellableContinuation<Either<VideoCallEvent, Unit>>,
        private val driver: MelbevexVideoCallDriver,
    ) : ConnectionListener {
        init {
            cont.invokeOnCancellation {
                removeListener()
            }
        }

        /**
         * The error text is dropped, so every connection failure reaches the caller as
         * UnspecifiedEvent.
         */
        override fun onConnectionFailed(error: String) {
            removeListener()
            cont.resumeWith(Result.success(Either.Left(VideoCallEvent.UnspecifiedEvent)))
        }

        override fun onConnecting() {}

        override fun onConnected() {
            removeListener()
            cont.resumeWith(Result.success(Either.Right(Unit)))
        }

        private fun removeListener() {
            driver.connectionListeners.remove(this)
        }
    }

    /**
     * One-shot listener for reconnect: a generated key resolves it, and any login failure is taken
     * as the key request failing.
     */
    private class OneTimeKeyRequestListener(
        private val cont: CancellableContinuation<Either<VideoCallEvent, OneTimeKey>>,
        private val driver: MelbevexVideoCallDriver,
    ) : LoginListener {
        init {
            cont.invokeOnCancellation {
                removeListener()
            }
        }

        override fun onLoginSuccessful(displayName: String?, authParams: AuthParams?) {}

        override fun onLoginFailed(loginError: LoginError?) {
            removeListener()
            cont.resumeWith(Result.success(Either.Left(VideoCallEvent.UnspecifiedEvent)))
        }

        override fun onRefreshTokenSuccess(authParams: AuthParams?) {}

        override fun onRefreshTokenFailed(loginError: LoginError?) {}

        /**
         * The raw key string is wrapped in OneTimeKey without any check.
         */
        override fun onOneTimeKeyGenerated(key: String) {
            removeListener()
            cont.resumeWith(Result.success(Either.Right(OneTimeKey(key))))
        }

        private fun removeListener() {
            driver.loginListeners.remove(this)
        }
    }

    override suspend fun connect(
        userIdentifier: UserIdentifier,
        oneTimeToken: OneTimeToken,
    ): Either<VideoCallEvent, AuthTokens> {
        reportVoxDebug(analytics, "loginWithOneTimeKey")
        // The listener is added before the SDK call, so a callback delivered synchronously from
        // loginWithOneTimeKey still finds it registered.
        return suspendCancellableCoroutine { cont ->
            loginListeners.add(OneTimeKeyLoginListener(cont, this))
            reportVoxDebug(analytics, "loginWithOneTimeKey: client.loginWithOneTimeKey")
            client.loginWithOneTimeKey(userIdentifier.value, oneTimeToken.value)
        }
    }

    override fun disconnect() {
        client.disconnect()
    }

    override fun isConnected(): Boolean {
        // Only LOGGED_IN counts, so a client that is CONNECTED but not logged in reports false
        // here even though refreshToken treats it as ready.
        return client.clientState == ClientState.LOGGED_IN
    }

    /**
     * Exchanges the refresh token for new AuthTokens through client.refreshAccessToken;
     * RefreshTokenListener delivers the result or UnspecifiedEvent.
     */
    override suspend fun sendMessage(
        userIdentifier: UserIdentifier,
        refreshToken: RefreshToken,
    ): Either<VideoCallEvent.CallError2, AuthTokens> {
        reportVoxDebug(analytics, "refreshAccessToken")
        return suspendCancellableCoroutine { cont ->
            loginListeners.add(RefreshTokenListener(cont, this))
            client.refreshAccessToken(userIdentifier.value, refreshToken.value)
        }
    }

    override fun setHeaders(notification: Map<String, String>) {
        client.setHeaders(notification)
    }

    /**
     * Unregisters the given token from push notifications. The call returns before the outcome is
     * known, and the outcome is only reported to analytics.
     */
    override fun setToken(pushRegistrationToken: String) {
        client.unregisterFromPushNotifications(pushRegistrationToken, object : PushRegistrationListener {
            override fun onSuccess() {
                reportVoxDebug(analytics, "unregisterFromPushNotifications success")
            }

            override fun onFailure(pushTokenError: PushTokenError) {
                reportVoxDebug(analytics, "unregisterFromPushNotifications $pushTokenError")
            }
        })
    }

    /**
     * Requests a one-time key for the user; OneTimeKeyRequestListener resumes with the key, or
     * with UnspecifiedEvent on a login failure.
     */
    override suspend fun reconnect(userIdentifier: UserIdentifier): Either<VideoCallEvent, OneTimeKey> {
        return suspendCancellableCoroutine { cont ->
            loginListeners.add(OneTimeKeyRequestListener(cont, this))
            client.requestOneTimeKey(userIdentifier.value)
        }
    }

    override suspend fun refreshToken(): Either<VideoCallEvent, Unit> {
        // An already connected or logged-in client returns immediately without touching the listeners.
        if (client.clientState == ClientState.CONNECTED || client.clientState == ClientState.LOGGED_IN) {
            return Either.Right(Unit)
        }
        // Opens a connection to defaultNode with an empty list and suspends until ConnectionWaiter
        // sees either connected or failed.
        return suspendCancellableCoroutine { cont ->
            val waiter = ConnectionWaiter(cont, this)
            connectionListeners.add(waiter)
            // If connect throws synchronously, no callback will arrive. The waiter is therefore
            // removed and the coroutine is resumed here with a failure instead of staying
            // suspended.
            runCatching { client.connect(defaultNode, false, listOf()) }
                .onFailure { ex ->
                    val state = client.clientState
                    reportVoxDebug(analytics, "ensureConnected state: $state ex ${ex.message ?: "null"}")
                    connectionListeners.remove(waiter)
                    // return@ ends the lambda right after resuming. On the non-throwing path the
                    // lambda returns without resuming, and the waiter resumes the coroutine later.
                    return@suspendCancellableCoroutine cont.resumeWith(
                        Result.success(
                            Either.Left(VideoCallEvent.UnspecifiedEvent),
                        ),
                    )
                }
        }
    }

    /**
     * Registers the token for push notifications. As with setToken, success or failure only
     * reaches analytics, and the caller gets no result.
     */
    override fun setSessionId(pushRegistrationToken: String) {
        client.registerForPushNotifications(pushRegistrationToken, object : PushRegistrationListener {
            override fun onSuccess() {
                reportVoxDebug(analytics, "registerForPushNotifications success")
            }

            override fun onFailure(pushTokenError: PushTokenError) {
                reportVoxDebug(analytics, "registerForPushNotifications $pushTokenError")
            }
        })
    }

    /**
     * Logs in with an access token. AccessTokenLoginListener resumes with tokens on success, or
     * with TokenExpiredError or UnspecifiedEvent on failure.
     */
    override suspend fun updateState(
        userIdentifier: UserIdentifier,
        accessToken: AccessToken,
    ): Either<VideoCallEvent.CallError2, AuthTokens> {
        reportVoxDebug(analytics, "loginWithAccessToken")
        // The listener must be in loginListeners before loginWithAccessToken runs, for the same
        // reason as in connect.
        return suspendCancellableCoroutine { cont ->
            loginListeners.add(AccessTokenLoginListener(cont, this))
            reportVoxDebug(analytics, "loginWithAccessToken: client.loginWithAccessToken")
            client.loginWithAccessToken(userIdentifier.value, accessToken.value)
        }
    }
}
