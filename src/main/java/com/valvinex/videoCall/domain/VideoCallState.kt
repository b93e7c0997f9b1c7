package com.valvinex.videoCall.domain

import app.video.call.UserIdentifier
import com.valvinex.AuthTokens

/** Kotlin form of VideoCallState.java (which stays out of the build): the stored video call login. */
interface VideoCallState {
    var listener: AuthTokens?

    fun getCallState(): UserIdentifier?

    fun setCallState(value: UserIdentifier)
}
