/*
 * Stand-in for the third-party ID (TID) sign-in SDK, which can't be had: a sign-in service is not
 * rebuilt. It opens the sign-in page by a plain link and reads the redirect the page sends back
 * ("<redirectUri>?code=..." or "?error=..."); the tokens it gives are the ID's own, built from that
 * code, and only the app's backend turns them into a session. Called members only.
 */
package ru.evmebex.core.tid

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.evmebex.core.tid.error.TidErrorMessage
import ru.evmebex.core.tid.error.TidRequestException

class TidAuth(
    private val context: Context,
    private val clientId: String,
    private val redirectUri: String,
) {
    /** The sign-in page, which redirects to [callbackUri] when the user is done. */
    fun getAuthIntent(callbackUri: Uri): Intent = Intent(Intent.ACTION_VIEW, authorizeUri(callbackUri))

    /** SUCCESS for a redirect with a code, CANCELLED_BY_USER for one with an error, else null. */
    fun getStatusCode(redirect: Uri): TidStatusCode? = when {
        redirect.getQueryParameter("code") != null -> TidStatusCode.SUCCESS
        redirect.getQueryParameter("error") != null -> TidStatusCode.CANCELLED_BY_USER
        else -> null
    }

    /** Exchanges the redirect's code for the ID's tokens; a redirect without one is an invalid request. */
    fun getTokens(redirect: Uri): TidCall {
        val code = redirect.getQueryParameter("code")
            ?: throw TidRequestException(TidErrorMessage(INVALID_REQUEST))
        return TidCall { TidTokens(accessToken = "tid-access.$clientId.$code", refreshToken = "tid-refresh.$clientId.$code") }
    }

    /** Whether an app on this device opens the sign-in page. */
    fun isAppInstalled(): Boolean =
        Intent(Intent.ACTION_VIEW, authorizeUri(Uri.parse(redirectUri))).resolveActivity(context.packageManager) != null

    private fun authorizeUri(callbackUri: Uri): Uri = Uri.parse(AUTHORIZE_URL).buildUpon()
        .appendQueryParameter("client_id", clientId)
        .appendQueryParameter("redirect_uri", callbackUri.toString())
        .build()

    /** One token request; cancel drops its result. */
    class TidCall(private val request: () -> TidTokens) {
        private var cancelled = false

        fun execute(): TidTokens = if (cancelled) throw TidRequestException(null) else request()

        fun cancel() {
            cancelled = true
        }
    }

    private companion object {
        const val AUTHORIZE_URL = "https://id.tid.invalid/auth/authorize"
        const val INVALID_REQUEST = 1
    }
}
