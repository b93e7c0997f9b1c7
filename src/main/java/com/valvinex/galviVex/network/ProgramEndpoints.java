package com.valvinex.galviVex.network;

import app.functional.Either;

/**
 * Both getters return an Either, so callers must handle either side.
 */
public interface ProgramEndpoints {
    Either getPrimaryEndpoint();

    Either getSecondaryEndpoint();
}
