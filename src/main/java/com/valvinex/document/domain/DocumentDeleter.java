/*
 * Declares one suspending call that deletes all documents, returning through its continuation.
 */
package com.valvinex.document.domain;

import kotlin.coroutines.Continuation;

public interface DocumentDeleter {
   Object deleteAll(Continuation continuation);
}
