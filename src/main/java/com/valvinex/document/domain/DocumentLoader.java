/*
 * Suspending contract that loads the document with the given LocalFileId, resuming through its
 * continuation.
 */
package com.valvinex.document.domain;

import app.upload.LocalFileId;

import kotlin.coroutines.Continuation;

public interface DocumentLoader {
   Object loadDocument(LocalFileId documentId, Continuation continuation);
}
