package com.valvinex.galviVex.domain;

import kotlin.coroutines.Continuation;

public interface ProgramFetcher {
    /**
     * Kotlin suspend signature: the result arrives through the continuation or is returned
     * directly.
     */
    Object fetchProgram(Continuation continuation);
}
