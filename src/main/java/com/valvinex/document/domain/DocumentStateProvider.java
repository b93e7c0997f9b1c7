package com.valvinex.document.domain;

import app.functional.Either;

public interface DocumentStateProvider {
   /**
    * Returns an Either, so callers must handle both sides of the result.
    */
   Either getState();
}
