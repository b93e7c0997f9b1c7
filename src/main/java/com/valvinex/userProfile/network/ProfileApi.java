package com.valvinex.userProfile.network;

import app.functional.Either;

public interface ProfileApi {
    /**
     * Returns an Either, so callers must handle both sides.
     */
    Either getApi();
}
