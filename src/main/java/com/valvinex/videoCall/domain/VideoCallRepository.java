/*
 * Suspending room operations: joining by a string and updating a participant with a OneTimeKey.
 */
package com.valvinex.videoCall.domain;

import app.video.call.OneTimeKey;

import kotlin.coroutines.Continuation;

public interface VideoCallRepository {
    Object joinRoom(String str, Continuation continuation);

    Object updateParticipant(String str, OneTimeKey oneTimeKey, Continuation continuation);
}
