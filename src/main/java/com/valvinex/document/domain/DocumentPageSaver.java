package com.valvinex.document.domain;

import upload.DocumentPage;

import kotlin.coroutines.Continuation;

public interface DocumentPageSaver {
   /**
    * Suspending save of one page, resumed through continuation.
    */
   Object savePage(DocumentPage page, Continuation continuation);
}
