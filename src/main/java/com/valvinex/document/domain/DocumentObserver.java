/*
 * Registers a DocumentEvent through addListener and offers a suspending awaitUpdate that resumes
 * through its continuation.
 */
package com.valvinex.document.domain;

import events.DocumentEvent;

import kotlin.coroutines.Continuation;

public interface DocumentObserver {
   void addListener(DocumentEvent event);

   Object awaitUpdate(Continuation continuation);
}
