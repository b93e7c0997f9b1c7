package app.listener;

import kotlinx.coroutines.H_2;

public interface ConnectionListener {
    /**
     * Receives the H_2 target; the interface sets no rule on repeated calls.
     */
    void attach(H_2 target);
}
