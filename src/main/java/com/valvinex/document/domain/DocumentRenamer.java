/*
 * Suspending contract that renames the document with the given LocalFileId, resuming through its
 * continuation.
 */
package com.valvinex.document.domain;

import app.upload.LocalFileId;

import kotlin.coroutines.Continuation;

public interface DocumentRenamer {
   Object renameDocument(LocalFileId documentId, Continuation continuation);
}
