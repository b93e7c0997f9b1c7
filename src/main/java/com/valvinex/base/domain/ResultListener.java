package com.valvinex.base.domain;

import app.documents.AddFileToDocumentUseCase;

/**
 * Listener that receives an AddFileToDocumentUseCase value as its result.
 */
public interface ResultListener {
    void onResult(AddFileToDocumentUseCase result);
}
