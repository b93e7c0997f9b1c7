package voip;

import com.melbevex.sdk.client.ClientState;
import com.melbevex.sdk.client.Node;

import java.util.List;
import java.util.Map;

/**
 * The call SDK's client: connects to the call service, logs the user in, registers for pushes and
 * hands incoming calls to its incoming call listener. Listener callbacks arrive on the executor
 * the client was created with.
 */
public interface Client {
    void setIncomingCallListener(IncomingCallListener listener);

    ClientState getClientState();

    void disconnect();

    void registerForPushNotifications(String pushToken, PushRegistrationListener listener);

    /**
     * Takes the data of a push that carries a call, so the client can receive that call.
     */
    void setHeaders(Map<String, String> pushData);

    void addLoginListener(LoginListener listener);

    void addConnectionListener(ConnectionListener listener);

    void loginWithOneTimeKey(String user, String token);

    void unregisterFromPushNotifications(String pushToken, PushRegistrationListener listener);

    void connect(Node node, boolean connectivityCheck, List<String> gateways);

    void refreshAccessToken(String user, String refreshToken);

    void requestOneTimeKey(String user);

    void loginWithAccessToken(String user, String accessToken);
}
