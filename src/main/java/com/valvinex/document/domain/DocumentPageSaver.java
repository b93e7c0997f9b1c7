/*
 * Single suspending invoke call that saves one File2 page, resuming through its continuation.
 */
package com.valvinex.document.domain;

import app.upload.File2;

import kotlin.coroutines.Continuation;

public interface DocumentPageSaver {
   Object invoke(File2 page, Continuation continuation);
}
