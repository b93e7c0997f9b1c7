package com.valvinex.document.domain;

import events.DocumentEvent;

public interface DocumentListener {
   /**
    * Has a single abstract method, so it can be given as a lambda.
    */
   void onDocumentEvent(DocumentEvent event);
}
