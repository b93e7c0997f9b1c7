/*
 * Keeps auth tokens and session strings in SharedPreferences through property delegates and
 * returns results as Either. Reads run inside runSafely, and then AccessToken.create or
 * RefreshToken.create checks the raw string. Saves and resets also run inside runSafely, so
 * callers get a Left instead of an exception.
 */
package com.valvinex.arch.managers.prefs

import android.content.SharedPreferences
import com.valvinex.AccessToken
import com.valvinex.AuthError
import com.valvinex.PersistenceApi
import com.valvinex.RefreshToken
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import json.CallEventSource

class PrefsTokenStorage(
    private val preferences: SharedPreferences,
) : CallEventSource, PersistenceApi {

    private var accessToken: String by PrefsDelegate("", preferences)
    private var refreshToken: String by PrefsDelegate("", preferences)
    override var isFullToken: Boolean by PrefsDelegate(true, preferences)

    override var voxUri: String by PrefsDelegate("", preferences)
    private var voxDisplayName: String by PrefsDelegate("", preferences)

    override var voxAccessToken: String by PrefsDelegate("", preferences)
    override var voxRefreshToken: String by PrefsDelegate("", preferences)

    // Any error thrown by the block is reported as AuthError.Unknown
    private fun <T> runSafely(block: () -> T): Either<AuthError, T> {
        // This catches Throwable rather than only Exception, so even Errors raised while reading
        // or writing preferences become AuthError.Unknown.
        return try {
            block().right()
        } catch (t: Throwable) {
            AuthError.Unknown.left()
        }
    }

    override fun parseAccessToken(): Either<AuthError, AccessToken> {
        // The two failure kinds stay separate: a read that throws gives Unknown, and a stored
        // string that create rejects gives Invalid.
        return runSafely { loadAccessToken() }.flatMap {
            AccessToken.create(it)
                .mapLeft { AuthError.Invalid }
        }
    }

    override fun parseRefreshToken(): Either<AuthError, RefreshToken> {
        return runSafely { loadRefreshToken() }.flatMap {
            RefreshToken.create(it)
                .mapLeft { AuthError.Invalid }
        }
    }

    override fun saveAccessToken(accessToken: AccessToken): Either<AuthError, Unit> = runSafely {
        applyAccessToken(accessToken)
    }

    override fun saveRefreshToken(refreshToken: RefreshToken): Either<AuthError, Unit> = runSafely {
        applyRefreshToken(refreshToken)
    }

    private fun loadAccessToken(): String = accessToken

    private fun loadRefreshToken(): String = refreshToken

    private fun applyAccessToken(accessToken: AccessToken) {
        this.accessToken = accessToken.value
    }

    private fun applyRefreshToken(refreshToken: RefreshToken) {
        this.refreshToken = refreshToken.value
    }

    /**
     * This blanks both tokens and sets isFullToken to false. The vox fields and the display name
     * stay as they are, unlike in clear().
     */
    private fun resetTokensLambda() {
        accessToken = ""
        refreshToken = ""
        isFullToken = false
    }

    override fun resetTokens(): Either<AuthError, Unit> = runSafely {
        resetTokensLambda()
    }

    override fun clear() {
        // This wipes every key in this preferences file, vox fields included. Inside apply,
        // clear() and commit() resolve to the editor, and commit() writes synchronously with its
        // Boolean result ignored.
        preferences.edit().apply {
            clear()
            commit()
        }
    }
}
