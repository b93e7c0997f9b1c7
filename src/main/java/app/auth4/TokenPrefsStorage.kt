package app.auth4

import app.video.call.UserIdentifier
import com.valvinex.AuthTokens
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.videoCall.domain.VideoCallState
import json.CallEventSource

class TokenPrefsStorage(private val prefs: CallEventSource) : VideoCallState {
    /**
     * Reading builds tokens from both stored strings (null when they are missing or invalid); writing saves
     * the access token first, then the refresh token.
     */
    override var listener: AuthTokens?
        get() = AuthTokens.create(
            accessToken = prefs.voxAccessToken,
            refreshToken = prefs.voxRefreshToken
        ).getOrNull()
        set(tokens) {
            prefs.voxAccessToken = tokens?.accessToken?.value.orEmpty()
            prefs.voxRefreshToken = tokens?.refreshToken?.value.orEmpty()
        }

    override fun setCallState(value: UserIdentifier) {
        prefs.voxUri = value.value
    }

    /**
     * A blank stored identifier reads back as null instead of an empty UserIdentifier.
     */
    override fun getCallState(): UserIdentifier? =
        prefs.voxUri.nullIfBlank()?.toString()?.let(::UserIdentifier)
}
