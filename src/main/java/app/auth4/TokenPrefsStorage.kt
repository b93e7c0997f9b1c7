package app.auth4

import app.video.call.UserIdentifier
import com.valvinex.AuthTokens
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.videoCall.domain.VideoCallState
import json.CallEventSource

class TokenPrefsStorage(private val prefs: CallEventSource) : VideoCallState {
    /**
     * Reading builds tokens from both stored strings and calls get() on the result; writing saves
     * the access token first, then the refresh token.
     */
    override var listener: AuthTokens
        get() = AuthTokens.create(
            accessToken = prefs.getAccessToken(),
            refreshToken = prefs.getRefreshToken()
        ).get()
        set(tokens) {
            prefs.saveAccessToken(tokens.accessToken.value)
            prefs.saveRefreshToken(tokens.refreshToken.value)
        }

    override fun setCallState(value: UserIdentifier) {
        prefs.saveUserIdentifier(value.value)
    }

    /**
     * A blank stored identifier reads back as null instead of an empty UserIdentifier.
     */
    override fun getCallState(): UserIdentifier? =
        prefs.getUserIdentifier().nullIfBlank()?.let(::UserIdentifier)
}
