package com.valvinex.arch.managers.handlers;

import kotlinx.coroutines.H_2;

public interface EventHandler {
    /**
     * sendEvent takes a dispatcher holder; putValue and removeKey do not.
     */
    void sendEvent(String key, Object obj, H_2 dispatcherHolder);

    void removeKey(String key);

    void putValue(String key, Object value);
}
