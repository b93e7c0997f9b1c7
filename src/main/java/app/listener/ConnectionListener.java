package app.listener;

import kotlinx.coroutines.CoroutineScope;

public interface ConnectionListener {
    /**
     * Receives the CoroutineScope target; the interface sets no rule on repeated calls.
     */
    void attach(CoroutineScope target);
}
