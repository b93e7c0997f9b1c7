/*
 * Suspending contract that saves a LocalFile document, resuming through its continuation.
 */
package com.valvinex.document.domain;

import app.upload.LocalFile;

import kotlin.coroutines.Continuation;

public interface DocumentSaver {
   Object saveDocument(LocalFile document, Continuation continuation);
}
