package com.valvinex.arch.managers.handlers;

import kotlinx.coroutines.CoroutineScope;

public interface EventHandler {
    /**
     * register and sendEvent take a dispatcher holder; putValue and removeKey do not.
     */
    void register(String key, Object handler, CoroutineScope dispatcherHolder);

    // The same registration under the name some callers use.
    default void sendEvent(String key, Object handler, CoroutineScope dispatcherHolder) {
        register(key, handler, dispatcherHolder);
    }

    void removeKey(String key);

    void putValue(String key, Object value);
}
