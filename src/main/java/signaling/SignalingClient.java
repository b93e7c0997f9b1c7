/*
 * Manages signaling: one gateway connection (k_2), a map of conference connections (a_2) keyed by
 * call id, and an HTTP client. Public calls post their work to one single-thread executor, so
 * setup, sends and teardown run one at a time in the order they are submitted. Transport callbacks
 * come in through the SignalingListener methods, are handed to c_2.a().b, and then go out to the
 * registered ConnectionListener and MessageListener lists. Get the object only through
 * getInstance.
 */
package signaling;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.melbevex.sdk.internal.M_2;
import com.melbevex.sdk.internal.call.Y_2;
import com.melbevex.sdk.internal.proto.l0_2;
import com.melbevex.sdk.internal.signaling.confconnection.a_2;
import com.melbevex.sdk.internal.signaling.connection.k_2;
import com.melbevex.sdk.internal.utils.c_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.net.Callback;
import app.net.OkHttpClient;
import app.net.Request;

public class SignalingClient implements SignalingListener {
    /**
     * Because there is only one thread, openGateway followed by sendSignalingMessage writes the
     * message after the gateway exists. A send posted before any open finds no connection and is
     * dropped.
     */
    private final ScheduledExecutorService executor;
    /**
     * Copy-on-write lists let listeners be added or removed while a notification loop is running.
     * The loop sees the list as it was when iteration began.
     */
    private final CopyOnWriteArrayList<ConnectionListener> connectionListeners;
    private final CopyOnWriteArrayList<MessageListener> messageListeners;
    /**
     * Set only in openGatewayConnection and cleared only in onConnectionClosed, both on the
     * executor thread.
     */
    private k_2 gatewayConnection;
    private final ConcurrentHashMap<String, a_2> conferenceConnections;
    private static SignalingClient instance;
    private final OkHttpClient httpClient;

    private SignalingClient() {
        this.executor = Executors.newSingleThreadScheduledExecutor();
        this.connectionListeners = new CopyOnWriteArrayList<>();
        this.messageListeners = new CopyOnWriteArrayList<>();
        this.gatewayConnection = null;
        this.conferenceConnections = new ConcurrentHashMap<>();
        this.httpClient = new OkHttpClient.Builder()
                .J(40000L, TimeUnit.MILLISECONDS)
                .L(40000L, TimeUnit.MILLISECONDS)
                .build();
    }

    private void notifyResumed() {
        for (ConnectionListener listener : connectionListeners) {
            listener.onResumed();
        }
    }

    private void notifyReconnecting() {
        for (ConnectionListener listener : connectionListeners) {
            listener.onReconnecting();
        }
    }

    private void dispatchMessage(l0_2 msg) {
        for (MessageListener listener : messageListeners) {
            listener.onMessage(msg);
        }
    }

    private void openConferenceSocket(Map master, String callId) {
        // Both "url" and "rand" must be present; otherwise no connection is created.
        if (master == null || !master.containsKey("url") || !master.containsKey("rand")) {
            M_2.c("Signaling: openConferenceSocket: failed not enough information provided");
            return;
        }
        a_2 confConnection = new a_2(this.executor, callId, (String) master.get("url"), (String) master.get("rand"));
        // put replaces any earlier entry for the same callId, so closeConference later reaches
        // only the newest connection.
        this.conferenceConnections.put(callId, confConnection);
        // j(this) is called before i(). onConnectionClosed later undoes it with j(null).
        confConnection.j(this);
        confConnection.i();
    }

    private void openGatewayConnection(Y_2 connectionParams, boolean eu,
                                       List literals, boolean bool) {
        // At most one gateway exists. A second open is refused until onConnectionClosed clears the
        // field, and closeGateway alone does not clear it.
        if (this.gatewayConnection != null) {
            M_2.c("Signaling: openGWConnection: gateway connection already exists");
            return;
        }
        this.gatewayConnection = new k_2(this.executor);
        // X(this) attaches this client before Y and U run. onConnectionClosed passes null to X on
        // the same object.
        this.gatewayConnection.X(this);
        this.gatewayConnection.Y(connectionParams);
        this.gatewayConnection.U(eu, literals, bool);
    }

    private void writeMessage(l0_2 message) {
        k_2 connection = this.gatewayConnection;
        if (connection != null) {
            connection.V(message);
        } else {
            M_2.c("Signaling: failed to send message, connection is closed");
        }
    }

    /**
     * Creates the single instance on first use. The method is synchronized so that concurrent
     * first calls cannot build two executors.
     */
    public static synchronized SignalingClient getInstance() {
        if (instance == null) {
            instance = new SignalingClient();
        }
        return instance;
    }

    private void closeConferenceSocket(String callId) {
        M_2.d("Signaling: closeConferenceSocket for " + callId);
        if (callId == null) {
            M_2.c("Signaling: closeConferenceSocket: callId is invalid");
            return;
        }
        // remove both fetches and unregisters the entry, so a second close for the same callId
        // reports that nothing was found.
        a_2 confConnection = this.conferenceConnections.remove(callId);
        if (confConnection != null) {
            confConnection.f();
        } else {
            M_2.c("Signaling: closeConferenceSocket: " + callId + ", failed to find conference connection");
        }
    }

    private void closeGatewayConnection() {
        k_2 connection = this.gatewayConnection;
        if (connection != null) {
            connection.w(false);
        } else {
            // When there is no gateway, every connection listener still gets onFail with a null
            // reason, so a close with no connection still produces a failure callback.
            for (ConnectionListener connectionListener : this.connectionListeners) {
                connectionListener.onFail(null);
            }
        }
    }

    private void sendHttpRequest(Request request, Callback callback) {
        if (this.httpClient == null) {
            M_2.c("Signaling: makeHttpRequest: not able to make request");
        } else {
            FirebasePerfOkHttpClient.enqueue(this.httpClient.newCall(request), callback);
        }
    }

    private void onConnectionClosed(ConfTransportCallbacks transport, String errorMessage) {
        if (transport instanceof k_2) {
            // The clear runs on the executor, and the identity check stops an error from an older
            // gateway from clearing a newer one. Listeners get onFail right away, before the clear
            // has run.
            this.executor.execute(() -> {
                if (this.gatewayConnection == transport) {
                    this.gatewayConnection.X(null);
                    this.gatewayConnection = null;
                }
            });
            for (ConnectionListener connectionListener : this.connectionListeners) {
                connectionListener.onFail(errorMessage);
            }
        }
        // A failed conference connection is only detached. Its entry stays in
        // conferenceConnections until closeConference removes it.
        if (transport instanceof a_2) {
            ((a_2) transport).j(null);
        }
    }

    private void notifyConnected() {
        for (ConnectionListener connectionListener : this.connectionListeners) {
            connectionListener.onOpen();
        }
    }

    public void enqueueHttpRequest(Request request, Callback callback) {
        this.executor.execute(() -> sendHttpRequest(request, callback));
    }

    public void openConference(String callId, Map master) {
        this.executor.execute(() -> openConferenceSocket(master, callId));
    }

    public void openGateway(boolean eu, List literals, boolean bool, Y_2 connectionParams) {
        this.executor.execute(() -> openGatewayConnection(connectionParams, eu, literals, bool));
    }

    public void removeMessageListener(MessageListener messageListener) {
        if (messageListener != null) {
            this.messageListeners.remove(messageListener);
        }
    }

    public void sendSignalingMessage(l0_2 message) {
        this.executor.execute(() -> writeMessage(message));
    }

    public void updateGatewayConfig(InMemoryApi config) {
        // Like the other public methods, this posts the work to the executor.
        this.executor.execute(() -> {
            k_2 connection = this.gatewayConnection;
            if (connection != null) {
                connection.Z(config);
            }
        });
    }

    @Override
    public void onMessage(ConfTransportCallbacks transport, l0_2 message) {
        // The transport argument is not passed on, so message listeners cannot tell gateway
        // traffic from conference traffic.
        c_2.a().b(() -> dispatchMessage(message));
    }

    @Override
    public void onError(ConfTransportCallbacks transport, String errorMessage) {
        c_2.a().b(() -> onConnectionClosed(transport, errorMessage));
    }

    @Override
    public void onReconnecting(ConfTransportCallbacks transport) {
        c_2.a().b(this::notifyReconnecting);
    }

    @Override
    public void onResumed(ConfTransportCallbacks transport) {
        c_2.a().b(this::notifyResumed);
    }

    @Override
    public void onOpened(ConfTransportCallbacks transport) {
        c_2.a().b(this::notifyConnected);
    }

    public void addMessageListener(MessageListener messageListener) {
        // Null is ignored, but duplicates are not: a listener added twice is notified twice, and
        // one remove call takes out only one copy.
        if (messageListener != null) {
            this.messageListeners.add(messageListener);
        }
    }

    public void addConnectionListener(ConnectionListener connectionListener) {
        if (connectionListener != null) {
            this.connectionListeners.add(connectionListener);
        }
    }

    public void closeConference(String callId) {
        this.executor.execute(() -> closeConferenceSocket(callId));
    }

    public void closeGateway() {
        this.executor.execute(this::closeGatewayConnection);
    }
}
