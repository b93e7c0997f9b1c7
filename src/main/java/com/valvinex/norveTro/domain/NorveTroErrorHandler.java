package com.valvinex.norveTro.domain;

import functions.DefinitionLambda;

public interface NorveTroErrorHandler {
    /**
     * Takes the error as a DefinitionLambda rather than as an exception or message.
     */
    void notifyError(DefinitionLambda definitionLambda);
}
