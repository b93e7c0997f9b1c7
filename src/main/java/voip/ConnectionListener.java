/*
 * Connection state that the client reports to listeners added through addConnectionListener; a
 * failure carries its error as text.
 */
package voip;

public interface ConnectionListener {
    void onConnected();

    void onConnecting();

    void onConnectionFailed(String error);
}
