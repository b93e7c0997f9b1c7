/*
 * Synchronous query whose getState returns an Either with a Url on the right and an open left
 * type.
 */
package com.valvinex.document.domain;

import arrow.core.Either;

public interface DocumentStateProvider {
   Either<?, app.validation.Url> getState();
}
