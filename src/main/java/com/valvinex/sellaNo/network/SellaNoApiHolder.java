package com.valvinex.sellaNo.network;

import app.functional.Either;

public interface SellaNoApiHolder {
    /**
     * The API comes wrapped in an Either, so callers must handle both sides.
     */
    Either getApi();
}
