package com.valvinex.uiComponents.domain;

import app.validation.Url2;

import kotlin.coroutines.Continuation;

public interface SuspendActionHandler {
    /**
     * Compiled suspend function: the result is delivered through the continuation.
     */
    Object handle(Url2 url2, Continuation continuation);
}
