/*
 * Process-wide coroutine exception handler, held as one INSTANCE keyed under
 * CoroutineExceptionHandler.Key, that gives each exception to every registered callback under a
 * shared lock. When at least one callback ran, handleException throws
 * ExceptionSuccessfullyProcessed to mark the exception as dealt with; otherwise it returns
 * normally. The installed flag, the callback map and the pending list are static and are touched
 * by tryHandle only while it holds lock.
 */
package app.dispatch2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

import app.lambda.Block;

public final class GlobalExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public static final GlobalExceptionHandler INSTANCE = new GlobalExceptionHandler();

    private GlobalExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    private static final Object lock = new Object();
    private static boolean installed = false;
    private static final List pendingExceptions = new ArrayList();
    private static final Map handlers = new LinkedHashMap();

    /**
     * Runs the callbacks in the map's insertion order and reports whether there was at least one,
     * so an empty map gives false. It is called only from tryHandle inside the lock. A callback
     * that throws ends the loop, and its exception leaves this method.
     */
    private boolean notifyHandlers(Throwable throwable) {
        boolean notified = false;

        Collection values = handlers.values();
        Iterator<Block> iterator = values.iterator();

        while (iterator.hasNext()) {
            Block handler = iterator.next();

            if (!notified) {
                notified = true;
            }

            handler.invoke(throwable);
        }

        return notified;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // When tryHandle returns false, this method returns normally and does nothing more with
        // the exception.
        boolean handled = tryHandle(exception);
        if (handled) {
            throw sneakyThrow(ExceptionSuccessfullyProcessed.INSTANCE);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof GlobalExceptionHandler) {
            return true;
        }
        if (other instanceof ExceptionHandlerWrapper) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when installed is set and at least one callback received the throwable. If
     * installed is set but there are no callbacks, the throwable is queued in pendingExceptions
     * and false is returned; if installed is not set, nothing is recorded.
     */
    public final boolean tryHandle(Throwable throwable) {
        synchronized (lock) {
            if (installed) {
                if (notifyHandlers(throwable)) {
                    return true;
                }

                pendingExceptions.add(throwable);
                return false;
            }

            return false;
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so no check runs and the throwable propagates with its own
        // type; the RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) throwable;
    }
}
