/*
 * Connection state callbacks. Implementers must handle open and fail, while reconnecting and
 * resumed default to no-ops.
 */
package signaling;

public interface ConnectionListener {
    void onOpen();
    void onFail(String reason);

    default void onReconnecting() {};
    default void onResumed() {};
}
