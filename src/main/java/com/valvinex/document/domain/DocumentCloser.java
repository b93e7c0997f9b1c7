/*
 * Declares one suspending call that closes a document, returning through its continuation.
 */
package com.valvinex.document.domain;

import kotlin.coroutines.Continuation;

public interface DocumentCloser {
   Object closeDocument(Continuation continuation);
}
