/*
 * Suspending handler invoked with a Url; its result comes back through the Continuation.
 */
package com.valvinex.uiComponents.domain;

import app.validation.Url;

import kotlin.coroutines.Continuation;

public interface SuspendActionHandler {
    Object handle(Url url2, Continuation continuation);
}
