/*
 * Coroutine exception handler that passes every exception and every CoroutineContext operation to
 * the single GlobalExceptionHandler instance, so it can be built with a no-argument constructor
 * yet act as that instance. Its equals and hashCode match GlobalExceptionHandler's, so a context
 * sees the two as the same element.
 */
package app.dispatch2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.lambda.DefinitionLambda;

public final class ExceptionHandlerWrapper implements CoroutineExceptionHandler {

    private final GlobalExceptionHandler handler;

    public ExceptionHandlerWrapper() {
        this.handler = GlobalExceptionHandler.INSTANCE;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        handler.handleException(context, exception);
    }

    /**
     * Any wrapper equals any other wrapper and also equals GlobalExceptionHandler, mirroring that
     * class's equals so equality holds in both directions.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof ExceptionHandlerWrapper) {
            return true;
        }
        if (other instanceof GlobalExceptionHandler) {
            return true;
        }
        return false;
    }

    @Override
    public Object fold(Object initial, DefinitionLambda operation) {
        return handler.fold(initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return handler.get(key);
    }

    @Override
    public CoroutineContext.Key getKey() {
        return handler.getKey();
    }

    /**
     * Uses the singleton's hash so that objects equal under equals above also hash the same.
     */
    @Override
    public int hashCode() {
        return GlobalExceptionHandler.INSTANCE.hashCode();
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return handler.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return handler.plus(context);
    }
}
