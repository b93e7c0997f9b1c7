/*
 * Declares a session that exposes an untyped payload and can be cancelled.
 */
package ru.evmebex.core.tid;

public interface TidSession {
    Object getPayload();

    void cancel();
}
