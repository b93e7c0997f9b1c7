/*
 * Callback contract that receives a document event as a Url value.
 */
package com.valvinex.document.domain;

import app.validation.Url;

public interface DocumentListener {
   void onDocumentEvent(Url event);
}
