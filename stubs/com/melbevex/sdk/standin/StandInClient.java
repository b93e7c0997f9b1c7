/*
 * STAND-IN for the call SDK's client and the call service behind it (the balancer and the
 * signalling server are not rebuilt). It keeps the service's state in memory: the connection, the
 * one-time keys it hands out, the tokens of a login, the registered push tokens. A push that
 * carries a call ("melbevex" data) becomes an incoming call for the incoming call listener. All
 * listener callbacks run on the executor the client was created with.
 */
package com.melbevex.sdk.standin;

import com.melbevex.sdk.client.ClientState;
import com.melbevex.sdk.client.LoginError;
import com.melbevex.sdk.client.Node;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import voip.AuthParams;
import voip.Client;
import voip.ConnectionListener;
import voip.IncomingCallListener;
import voip.LoginListener;
import voip.PushRegistrationListener;

/**
 * Keeps the whole service in memory: connect moves from DISCONNECTED to CONNECTED without any
 * network, one-time keys and issued token pairs are random UUIDs kept per user, and a successful
 * login sets LOGGED_IN. Results reach listeners only through tasks queued on the executor.
 */
public class StandInClient implements Client {
    private final Executor executor;
    private final CopyOnWriteArrayList<LoginListener> loginListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> oneTimeKeys = new ConcurrentHashMap<>();
    private final Map<String, AuthParams> tokens = new ConcurrentHashMap<>();
    private final Set<String> pushTokens = ConcurrentHashMap.newKeySet();
    private volatile IncomingCallListener incomingCallListener;
    private volatile ClientState state = ClientState.DISCONNECTED;
    private volatile StandInCall lastCall;

    public StandInClient(Executor executor) {
        this.executor = executor;
    }

    /** The call the last call push announced, or null. */
    public StandInCall getLastCall() {
        return lastCall;
    }

    public Set<String> getPushTokens() {
        return pushTokens;
    }

    @Override
    public void setIncomingCallListener(IncomingCallListener listener) {
        incomingCallListener = listener;
    }

    @Override
    public ClientState getClientState() {
        return state;
    }

    /**
     * Only the state changes here. No connection listener hears of the disconnect, and issued
     * tokens are kept, so loginWithAccessToken still accepts them after a new connect.
     */
    @Override
    public void disconnect() {
        state = ClientState.DISCONNECTED;
    }

    @Override
    public void registerForPushNotifications(String pushToken, PushRegistrationListener listener) {
        pushTokens.add(pushToken);
        if (listener != null) {
            executor.execute(listener::onSuccess);
        }
    }

    @Override
    public void unregisterFromPushNotifications(String pushToken, PushRegistrationListener listener) {
        pushTokens.remove(pushToken);
        if (listener != null) {
            executor.execute(listener::onSuccess);
        }
    }

    /**
     * The "melbevex" value is the call's JSON ({"callid": ..., "display_name": ...}); each push
     * of a new call id gives one incoming call.
     */
    @Override
    public void setHeaders(Map<String, String> pushData) {
        String payload = pushData == null ? null : pushData.get("melbevex");
        if (payload == null) {
            return;
        }
        String callId;
        String caller;
        try {
            JSONObject json = new JSONObject(payload);
            callId = json.optString("callid", UUID.randomUUID().toString());
            caller = json.optString("display_name", "");
        } catch (Exception e) {
            callId = UUID.randomUUID().toString();
            caller = "";
        }
        StandInCall previous = lastCall;
        // Only the latest call's id is compared. A push that repeats an older call id after a
        // different call has arrived creates that call again.
        if (previous != null && previous.getCallId().equals(callId)) {
            return;
        }
        StandInCall call = new StandInCall(callId, caller, executor);
        lastCall = call;
        executor.execute(() -> {
            IncomingCallListener listener = incomingCallListener;
            if (listener != null) {
                listener.onIncomingCall(call, true, new java.util.HashMap<>(pushData));
            }
        });
    }

    @Override
    public void addLoginListener(LoginListener listener) {
        loginListeners.add(listener);
    }

    @Override
    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    @Override
    public void connect(Node node, boolean connectivityCheck, List<String> gateways) {
        if (state != ClientState.DISCONNECTED) {
            throw new IllegalStateException("client is " + state);
        }
        state = ClientState.CONNECTED;
        executor.execute(() -> {
            for (ConnectionListener listener : connectionListeners) {
                listener.onConnecting();
            }
            for (ConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
        });
    }

    @Override
    public void requestOneTimeKey(String user) {
        if (state == ClientState.DISCONNECTED) {
            executor.execute(() -> {
                for (LoginListener listener : loginListeners) {
                    listener.onLoginFailed(LoginError.INVALID_STATE);
                }
            });
            return;
        }
        String key = UUID.randomUUID().toString();
        oneTimeKeys.put(user, key);
        executor.execute(() -> {
            for (LoginListener listener : loginListeners) {
                listener.onOneTimeKeyGenerated(key);
            }
        });
    }

    /** A one-time-key login needs a key handed out for this user before; the key is used up. */
    @Override
    public void loginWithOneTimeKey(String user, String token) {
        if (state == ClientState.DISCONNECTED) {
            loginFailed(LoginError.INVALID_STATE);
        } else if (token == null || token.isEmpty() || oneTimeKeys.remove(user) == null) {
            loginFailed(LoginError.INVALID_PASSWORD);
        } else {
            loginSucceeded(user, issueTokens(user));
        }
    }

    @Override
    public void loginWithAccessToken(String user, String accessToken) {
        AuthParams issued = tokens.get(user);
        if (state == ClientState.DISCONNECTED) {
            loginFailed(LoginError.INVALID_STATE);
        } else if (issued == null) {
            loginFailed(LoginError.INVALID_USERNAME);
        } else if (!issued.getAccessToken().equals(accessToken)) {
            loginFailed(LoginError.TOKEN_EXPIRED);
        } else {
            loginSucceeded(user, issued);
        }
    }

    @Override
    public void refreshAccessToken(String user, String refreshToken) {
        AuthParams issued = tokens.get(user);
        if (issued == null || !issued.getRefreshToken().equals(refreshToken)) {
            executor.execute(() -> {
                for (LoginListener listener : loginListeners) {
                    listener.onRefreshTokenFailed(LoginError.INVALID_PASSWORD);
                }
            });
            return;
        }
        AuthParams refreshed = issueTokens(user);
        executor.execute(() -> {
            for (LoginListener listener : loginListeners) {
                listener.onRefreshTokenSuccess(refreshed);
            }
        });
    }

    private AuthParams issueTokens(String user) {
        AuthParams params = new AuthParams(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        tokens.put(user, params);
        return params;
    }

    private void loginSucceeded(String user, AuthParams params) {
        state = ClientState.LOGGED_IN;
        executor.execute(() -> {
            for (LoginListener listener : loginListeners) {
                listener.onLoginSuccessful(user, params);
            }
        });
    }

    private void loginFailed(LoginError error) {
        executor.execute(() -> {
            for (LoginListener listener : loginListeners) {
                listener.onLoginFailed(error);
            }
        });
    }
}
