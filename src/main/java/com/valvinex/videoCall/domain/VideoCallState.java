/*
 * Mutable holder pairing a UserIdentifier and AuthTokens, each read and replaced through its own
 * getter and setter.
 */
package com.valvinex.videoCall.domain;

import app.video.call.UserIdentifier;

import com.valvinex.AuthTokens;

public interface VideoCallState {
    UserIdentifier getCallState();

    AuthTokens getListener();

    void setCallState(UserIdentifier userIdentifier);

    void setListener(AuthTokens authTokens);
}
