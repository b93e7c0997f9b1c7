/*
 * Runs one third-party sign-in round trip. It clears the stored redirect, launches the provider's
 * auth intent from the current activity and suspends until a redirect deeplink shows up in the
 * shared in-memory state. It then reads the status code from that redirect. On success it swaps
 * the redirect for tokens on the IO dispatcher and wraps them in AuthTokens. Every failure becomes
 * an AuthResult failure that carries a TidAuthFailureCode value. The state is filled from outside,
 * for example by TidAuthRedirectSaver's update.
 */
package com.valvinex.authWithThirdParty.domain

import android.net.Uri
import arrow.core.Either
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
import app.auth2.AuthResult
import com.valvinex.AuthTokens
import com.valvinex.arch.managers.activity.ActivityStateProvider
import com.valvinex.authWithThirdParty.domain.models.TidAuthFailureCode
import json.DispatchersProvider
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import ru.evmebex.core.tid.TidAuth
import ru.evmebex.core.tid.TidStatusCode
import ru.evmebex.core.tid.TidTokens
import timber.log.Timber
import ru.evmebex.core.tid.error.TidRequestException

class PlatformTidAuthClientImpl(
    private val tidAuth: TidAuth,
    private val activityManager: ActivityStateProvider,
    private val tidAuthRedirectDeeplinkInMemoryApi: ThirdPartyState,
    private val dispatchersProvider: DispatchersProvider,
) : ThirdPartySessionChecker {

    override suspend fun check(): AuthResult {
        // Clears any earlier redirect. Without this, the wait below could return a stale deeplink
        // at once.
        tidAuthRedirectDeeplinkInMemoryApi.update(null)
        // If activityFlow holds no current activity, this returns ResumedActivityNull before
        // anything is launched.
        val activity = activityManager.activityFlow.value as android.app.Activity?
            ?: return AuthResult.AuthFailure.ServerFailure(TidAuthFailureCode.ResumedActivityNull.value)
        // Any exception from building or starting the intent returns StartActivityError straight
        // out of check.
        runCatching {
            activity.startActivity(
                tidAuth.getAuthIntent(Uri.parse("https://app.example/tauth/complete")),
            )
        }.onFailure {
            return AuthResult.AuthFailure.ServerFailure(TidAuthFailureCode.StartActivityError.value)
        }
        // Suspends until the redirect deeplink has been stored in the in-memory api
        val deepLink = tidAuthRedirectDeeplinkInMemoryApi.getState().filterNotNull().first()

        val redirectUri = Uri.parse(deepLink.uriString)
        // A null status code gives StatusCodeNull. SUCCESS fetches tokens, and a user cancel gives
        // Cancelled rather than a server failure.
        return when (tidAuth.getStatusCode(redirectUri)) {
            null -> AuthResult.AuthFailure.ServerFailure(TidAuthFailureCode.StatusCodeNull.value)
            TidStatusCode.SUCCESS ->
                either {
                    val tokens = withContext(dispatchersProvider.io()) {
                        requestTokens(tidAuth, redirectUri).bind()
                    }
                    AuthTokens.create(tokens.accessToken, tokens.refreshToken)
                        .mapLeft { TidAuthFailureCode.AuthTokensCreateError }
                        .bind()
                }.fold(
                    ifLeft = { AuthResult.AuthFailure.ServerFailure(it.value) },
                    ifRight = { AuthResult.Success(it) },
                )
            TidStatusCode.CANCELLED_BY_USER ->
                AuthResult.AuthFailure.Cancelled(TidAuthFailureCode.CancelledByUser.value)
        }
    }

    /**
     * Runs the token session inside a cancellable continuation. A TidRequestException is logged
     * and mapped through toFailureCode, and any other throwable is logged as UnknownError.
     */
    private suspend fun requestTokens(
        tidAuth: TidAuth,
        redirectIntentDataString: Uri,
    ): Either<TidAuthFailureCode, TidTokens> = suspendCancellableCoroutine { continuation ->
        try {
            val session = tidAuth.getTokens(redirectIntentDataString)

            // This is set before execute so that cancelling the coroutine calls session.cancel.
            continuation.invokeOnCancellation { session.cancel() }

            continuation.resume(session.execute().right())
        } catch (error: TidRequestException) {
            Timber.e(error)
            continuation.resume(toFailureCode(error).left())
        } catch (error: Throwable) {
            Timber.e(error)
            continuation.resume(TidAuthFailureCode.UnknownError.left())
        }
    }

    /**
     * Maps the error message's numeric code to a failure code. A missing message or code, or any
     * number outside one to seven, gives UnknownError.
     */
    private fun toFailureCode(error: TidRequestException): TidAuthFailureCode =
        when (error.errorMessage?.code) {
            1 -> TidAuthFailureCode.InvalidRequest
            2 -> TidAuthFailureCode.InvalidClient
            3 -> TidAuthFailureCode.InvalidGrant
            4 -> TidAuthFailureCode.UnauthorizedClient
            5 -> TidAuthFailureCode.UnsupportedGrantType
            6 -> TidAuthFailureCode.ServerError
            7 -> TidAuthFailureCode.LimitExceeded
            else -> TidAuthFailureCode.UnknownError
        }
}
