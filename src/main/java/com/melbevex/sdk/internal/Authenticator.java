/*
 * Runs the connection and login state machine for a client over the shared signaling transport,
 * reporting each outcome to an AuthenticatorListener. connect either opens the gateway on a
 * caller-given server list or first asks an HTTP balancer for one, and transport callbacks
 * (onOpen, onFail, onReconnecting, onResumed) then move the state. The login, one-time-key and
 * token-refresh requests are accepted only in particular states, and the two login calls also arm
 * a timeout. A 5xx status from the balancer or the signaling server opens a rate-limit window, and
 * requests made during it are deferred until the window's timer runs out. All timers are
 * ScheduledFutures held in fields, and disconnect and onFail cancel them.
 */
package com.melbevex.sdk.internal;

import com.melbevex.sdk.client.Node;
import com.melbevex.sdk.internal.call.ConnectionParams;
import com.melbevex.sdk.internal.proto.BaseMessage;
import com.melbevex.sdk.internal.proto.GenerateOneTimeKeyRequest;
import com.melbevex.sdk.internal.proto.LoginRequest;
import com.melbevex.sdk.internal.proto.LoginSuccessMessage;
import com.melbevex.sdk.internal.proto.LoginUsingOneTimeKeyRequest;
import com.melbevex.sdk.internal.proto.RefreshOauthTokenRequest;
import com.melbevex.sdk.internal.proto.SequenceRequest;
import com.melbevex.sdk.internal.proto.StatusRequest;
import com.melbevex.sdk.internal.Scheduler;

import app.net.Call;
import app.net.Callback;
import app.net.Request;
import app.net.Response;
import signaling.ConnectionListener;
import signaling.SignalingClient;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Receives the transport's connection events itself. It keeps one current state and one future per
 * timer kind, so scheduling a new timer of a kind replaces the reference to the previous one.
 */
class Authenticator implements ConnectionListener {
    private SignalingClient transport;
    private List servers;
    private boolean encrypted;
    private final Scheduler scheduler;
    /**
     * Passed unchanged to openGateway whenever a gateway is opened.
     */
    private ConnectionParams settings;
    /**
     * Armed by requestBalancer and cancelled by reportFailure, disconnect, onFail or the balancer
     * callbacks, whichever runs first.
     */
    private ScheduledFuture balancerTimeout;
    private boolean secure;
    private AuthenticatorListener listener;
    private ScheduledFuture loginTimeout;
    /**
     * Expiry of this timer marks the end of a rate-limit window. The deferred-request methods read
     * its remaining delay to decide when to send.
     */
    private ScheduledFuture retryTimer;
    /**
     * Holds only the most recent deferred login, one-time-key or refresh send.
     */
    private ScheduledFuture loginRetry;
    /**
     * Set by disconnect and cleared by onFail, so the close that disconnect itself causes is
     * reported as onDisconnected rather than as a failure.
     */
    private boolean disconnecting;
    /**
     * Records that connect was called while rate limited. Only retryBalancer consumes it.
     */
    private boolean connectPending;
    private boolean rateLimited;
    private AuthenticatorState state;

    /**
     * Registers with the singleton transport, so this instance receives connection events for the
     * gateway it opens. The starting state DISCONNECTED is the only state in which connect
     * proceeds.
     */
    Authenticator(ConnectionParams settings) {
        this.balancerTimeout = null;
        this.loginTimeout = null;
        this.retryTimer = null;
        this.loginRetry = null;
        this.disconnecting = false;
        this.connectPending = false;
        this.rateLimited = false;
        this.state = AuthenticatorState.DISCONNECTED;
        this.transport = SignalingClient.getInstance();
        this.scheduler = Scheduler.getInstance();
        this.settings = settings;
        this.transport.addConnectionListener(this);
    }

    /**
     * Puts the current state into every log line, which helps when tracing state transitions.
     */
    private String logPrefix() {
        return "Authenticator [" + this.state + "] ";
    }

    // Server reported a 5xx error: delay further requests for 5 seconds
    private void startRateLimit() {
        this.rateLimited = true;
        if (this.retryTimer != null) {
            this.retryTimer.cancel(true);
        }
        this.retryTimer = this.scheduler.schedule(() -> endRateLimit(), 5000L);
    }

    private void endRateLimit() {
        this.rateLimited = false;
    }

    /**
     * Fires 60000 after loginWithOneTimeKey if no LoginSuccessMessage or StatusRequest has
     * cancelled it. It returns the state to CONNECTED so that another login can be tried on the
     * same gateway.
     */
    private void onOneTimeKeyTimeout() {
        Logger2.error(this.logPrefix() + "loginWithOneTimeKey: failed due to timeout");
        this.state = AuthenticatorState.CONNECTED;
        this.listener.onResult(null, 408);
    }

    /**
     * Used as the deferred task when a one-time-key login has to wait out a rate-limit window.
     */
    private void sendOneTimeKeyLogin(String username, String key, Map params) {
        this.transport.sendSignalingMessage(new LoginUsingOneTimeKeyRequest(username, key, params));
    }

    private void onTokenLoginTimeout() {
        Logger2.error(this.logPrefix() + "loginWithToken: failed due to timeout");
        this.state = AuthenticatorState.CONNECTED;
        this.listener.onResult(null, 408);
    }

    private void sendTokenLogin(String token, Map params) {
        this.transport.sendSignalingMessage(new LoginRequest(token, "", params));
    }

    private void sendRefreshToken(String key, Map params) {
        this.transport.sendSignalingMessage(new RefreshOauthTokenRequest(key, params));
    }

    private void sendOneTimeKeyRequest(String username) {
        this.transport.sendSignalingMessage(new GenerateOneTimeKeyRequest(username));
    }

    private void onConnectTimeout(String requestId) {
        this.reportFailure("Connect timeout reached(" + requestId + ")");
    }

    /**
     * Setting DISCONNECTED here also makes any late balancer callback hit its ignore check. It
     * also makes a fresh connect acceptable again.
     */
    private void reportFailure(String reason) {
        Logger2.warn(this.logPrefix() + "reportFailure: " + reason);
        this.state = AuthenticatorState.DISCONNECTED;
        if (this.balancerTimeout != null) {
            this.balancerTimeout.cancel(true);
            this.balancerTimeout = null;
        }

        if (this.listener != null) {
            this.listener.onFail(reason);
        }
    }

    /**
     * Tags each balancer request with a random UUID. The UUID goes into the query string and into
     * every timeout, log and failure message, so one attempt can be traced end to end.
     */
    private void requestBalancer(Node node) {
        this.state = AuthenticatorState.REQUEST_TO_BALANCER;
        final String requestId = UUID.randomUUID().toString();
        Logger2.debug(this.logPrefix() + requestId);
        try {
            // If neither a response nor a failure arrives within 30000, onConnectTimeout reports a
            // failure that carries this request id.
            this.balancerTimeout = this.scheduler.schedule(() -> onConnectTimeout(requestId), 30000L);
            // NODE_3, NODE_4 and NODE_5 use the second balancer host, and every other node uses
            // the first.
            String callUrl = node != Node.NODE_3 && node != Node.NODE_4 && node != Node.NODE_5
                    ? "https://balancer.melbevex.com/getNearestHost?request_uuid=" + requestId
                    : "https://balancer.root.melbevex.ru/getNearestHost?request_uuid=" + requestId;

            Request request = (new Request.Builder()).url(callUrl).build();
            this.transport.enqueueHttpRequest(request, new Callback() {
                private void onBalancerFailure(String requestUuid, IOException e) {
                    // A failure that arrives after disconnect or reportFailure is dropped, so the
                    // listener is not told about the same attempt twice.
                    if (disconnecting || state == AuthenticatorState.DISCONNECTED) {
                        Logger2.warn(Authenticator.this.logPrefix() + "onFailure while disconnecting or in disconnected state, ignoring");
                        return;
                    }

                    if (Authenticator.this.balancerTimeout != null) {
                        Authenticator.this.balancerTimeout.cancel(true);
                        Authenticator.this.balancerTimeout = null;
                    }
                    // Clears rateLimited so that a later connect goes straight to the balancer
                    // instead of waiting as pending.
                    rateLimited = false;
                    Logger2.error(Authenticator.this.logPrefix() + "request to balancer (" + requestUuid + ") is failed:" + e);
                    Authenticator.this.reportFailure("http request is failed");
                }

                // Runs 5000 after a 5xx from the balancer. It only requests the balancer again if
                // connect was called meanwhile and set connectPending, and disconnect was not
                // called.
                private void retryBalancer(Node node) {
                    rateLimited = false;
                    if (connectPending && !disconnecting) {
                        Authenticator.this.requestBalancer(node);
                    }

                }

                private void onBalancerResponse(Response response, Node node, String requestUuid) {
                    Logger2.debug(Authenticator.this.logPrefix() + "onResponse");
                    // The response is still closed when ignored, so its connection is released.
                    if (disconnecting || state == AuthenticatorState.DISCONNECTED) {
                        Logger2.warn(Authenticator.this.logPrefix() + "onResponse while disconnecting or in disconnected state, ignoring");
                        response.close();
                        return;
                    }

                    if (Authenticator.this.balancerTimeout != null) {
                        Authenticator.this.balancerTimeout.cancel(true);
                        Authenticator.this.balancerTimeout = null;
                    }

                    if (!response.isSuccessful()) {
                        Logger2.error(Authenticator.this.logPrefix() + "Unexpected code: " + response);
                        response.close();
                        // On a 5xx the failure is still reported at once, and connectPending is
                        // cleared. A connect made before retryBalancer fires finds rateLimited set
                        // and becomes pending, so it is retried after the 5000 delay instead of
                        // calling the balancer right away.
                        if (response.code() >= 500 && response.code() < 600) {
                            rateLimited = true;
                            connectPending = false;
                            if (retryTimer != null) {
                                retryTimer.cancel(true);
                            }

                            retryTimer = scheduler.schedule(() -> retryBalancer(node), 5000);
                        }

                        // Builds the failure text from the HTTP reason phrase plus the request id.
                        // For example, "Bad Gateway" with id abc gives "Bad Gateway(abc)", and a
                        // missing reason gives "Server is unavailable (abc)".
                        String message = response.message() != null && !response.message().isEmpty() ? response.message() + "(" + requestUuid + ")" : "Server is unavailable (" + requestUuid + ")";
                        Authenticator.this.reportFailure(message);
                    } else if (response.code() == 200) {
                        Logger2.debug(Authenticator.this.logPrefix() + "onResponse: response code is successful");

                        try {
                            if (response.body() != null) {
                                // The body is a semicolon-separated host list, so "h1;h2" becomes
                                // a two-entry list, which connectToServers hands to the transport.
                                Authenticator.this.servers = Arrays.asList(response.body().string().split(";"));
                                Logger2.debug("onResponse: servers: " + Authenticator.this.servers);
                                Authenticator.this.connectToServers();
                            } else {
                                response.close();
                                Logger2.error(Authenticator.this.logPrefix() + "Failed to get servers, response is empty(" + requestUuid + ")");
                                Authenticator.this.reportFailure("Not able to connect to any servers");
                            }
                        } catch (IOException e) {
                            Logger2.error(Authenticator.this.logPrefix() + "Failed to get servers(" + requestUuid + ")");
                            Authenticator.this.reportFailure("Not able to connect to any servers");
                        }
                    } else {
                        Logger2.error(Authenticator.this.logPrefix() + "onResponse: response code is not successful (" + requestUuid + ")");
                        response.close();
                        Authenticator.this.reportFailure(response.message());
                    }
                }

                // Both HTTP callbacks hand their work to scheduler.execute instead of touching the
                // fields on the HTTP client's callback thread.
                @Override
                public void onFailure(Call call, final IOException e) {
                    scheduler.execute(() -> onBalancerFailure(requestId, e));
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    scheduler.execute(() -> onBalancerResponse(response, node, requestId));
                }
            });
        } catch (Exception e) {
            Logger2.error(this.logPrefix() + "requestToBalancer: exception:" + e);
            this.reportFailure("request to balancer is failed");
        }
    }

    /**
     * Puts the state into CONNECTING before opening the gateway. The transport's later onOpen
     * moves it to CONNECTED, and its onFail sends the failure to the listener because CONNECTING
     * is not a connected state.
     */
    private void connectToServers() {
        this.state = AuthenticatorState.CONNECTING;
        if (this.servers == null || this.servers.isEmpty()) {
            this.reportFailure("Not able to connect to any servers");
            this.state = AuthenticatorState.DISCONNECTED;
            this.servers = null;
            return;
        }

        this.transport.openGateway(this.secure, this.servers, this.encrypted, this.settings);
    }

    /**
     * Accepted only from DISCONNECTED, and other calls are only logged. A non-empty servers list
     * skips the balancer. Otherwise, during a rate-limit window, the request is parked in
     * connectPending, and without one the balancer is queried.
     */
    public void connect(Node node, boolean useSSL, List servers, boolean encrypt) {
        if (this.state != AuthenticatorState.DISCONNECTED) {
            Logger2.error(this.logPrefix() + "connect: failed due to invalid state");
        } else {
            this.encrypted = encrypt;
            this.secure = useSSL;
            if (servers != null && !servers.isEmpty()) {
                this.servers = servers;
                this.connectToServers();
            } else if (this.rateLimited) {
                this.connectPending = true;
            } else {
                this.requestBalancer(node);
            }
        }
    }

    /**
     * Cancels every timer and pending retry before closing the gateway, so no timeout or deferred
     * send fires after the caller asked to disconnect. The state itself is changed later, in
     * onFail, when the transport reports the close.
     */
    public void disconnect() {
        Logger2.debug(this.logPrefix() + "disconnect");
        this.disconnecting = true;
        if (this.balancerTimeout != null) {
            this.balancerTimeout.cancel(true);
            this.balancerTimeout = null;
        }

        if (this.loginTimeout != null) {
            this.loginTimeout.cancel(true);
            this.loginTimeout = null;
        }

        if (this.retryTimer != null) {
            this.retryTimer.cancel(true);
            this.retryTimer = null;
        }

        if (this.loginRetry != null) {
            this.loginRetry.cancel(true);
            this.loginRetry = null;
        }

        this.connectPending = false;
        this.rateLimited = false;
        this.transport.closeGateway();
    }

    public AuthenticatorState getState() {
        return this.state;
    }

    /**
     * Requires CONNECTED and switches to TRY_LOGIN at once, so a second login call fails the state
     * check while this one is in flight. The 60000 timeout is armed before the send, so a send
     * delayed by rate limiting still counts against it.
     */
    void loginWithOneTimeKey(String username, String hash, Map customData) {
        if (this.state != AuthenticatorState.CONNECTED) {
            Logger2.error(this.logPrefix() + "loginWithOneTimeKey: failed due to invalid state");
            this.listener.onResult(null, 491);
        } else {
            this.loginTimeout = this.scheduler.schedule(() -> onOneTimeKeyTimeout(), 60000L);
            this.state = AuthenticatorState.TRY_LOGIN;
            if (this.rateLimited && this.retryTimer != null) {
                // The remaining delay of the rate-limit timer decides when to send. With 3200 ms
                // left the send is scheduled in 3200. If the timer has already expired, getDelay
                // is 0 or negative and the delay becomes 1, so the send goes out almost at once.
                int retryDelay = (int)this.retryTimer.getDelay(TimeUnit.MILLISECONDS);
                if (retryDelay > 0) {
                    Logger2.debug(this.logPrefix() + "loginWithOneTimeKey: will try in " + retryDelay + "ms (rate limit)");
                }

                Scheduler retryScheduler = this.scheduler;
                Runnable retryTask = () -> sendOneTimeKeyLogin(username, hash, customData);
                int delay;
                if (retryDelay <= 0) {
                    delay = 1;
                } else {
                    delay = retryDelay;
                }

                this.loginRetry = retryScheduler.schedule(retryTask, (long)delay);
            } else {
                this.transport.sendSignalingMessage(new LoginUsingOneTimeKeyRequest(username, hash, customData));
            }
        }

    }

    /**
     * Same flow as loginWithOneTimeKey, but it sends a LoginRequest with an empty second argument,
     * and its timeout logs a token-login failure.
     */
    void loginWithToken(String token, Map customData) {
        if (this.state != AuthenticatorState.CONNECTED) {
            Logger2.error(this.logPrefix() + "loginWithToken: failed due to invalid state");
            this.listener.onResult(null, 491);
        } else {
            this.loginTimeout = this.scheduler.schedule(() -> onTokenLoginTimeout(), 60000L);
            this.state = AuthenticatorState.TRY_LOGIN;
            if (this.rateLimited && this.retryTimer != null) {
                int retryDelay = (int)this.retryTimer.getDelay(TimeUnit.MILLISECONDS);
                if (retryDelay > 0) {
                    Logger2.debug(this.logPrefix() + "loginWithToken: will try in " + retryDelay + "ms (rate limit)");
                }

                Scheduler retryScheduler = this.scheduler;
                Runnable retryTask = () -> sendTokenLogin(token, customData);
                int delay;
                if (retryDelay <= 0) {
                    delay = 1;
                } else {
                    delay = retryDelay;
                }

                this.loginRetry = retryScheduler.schedule(retryTask, (long)delay);
            } else {
                this.transport.sendSignalingMessage(new LoginRequest(token, "", customData));
            }
        }

    }

    /**
     * Two independent checks run in order. First, any SequenceRequest carrying a 5xx code while
     * the gateway is up opens a rate-limit window. Second, while in TRY_LOGIN, a
     * LoginSuccessMessage or a StatusRequest ends the login attempt.
     */
    void handleMessage(BaseMessage message) {
        if (this.state == AuthenticatorState.CONNECTED || this.state == AuthenticatorState.TRY_LOGIN || this.state == AuthenticatorState.LOGGED_IN) {
            if (message instanceof SequenceRequest) {
                SequenceRequest sr = (SequenceRequest) message;
                int code = sr.getSequence();
                if (code >= 500 & code < 600) {
                    this.startRateLimit();
                }
            }
        }

        // Both outcomes cancel the login timeout and the deferred send, so neither can fire after
        // a reply has been received.
        if (this.state == AuthenticatorState.TRY_LOGIN) {
            if (message instanceof LoginSuccessMessage) {
                this.state = AuthenticatorState.LOGGED_IN;
                if (this.loginTimeout != null) {
                    this.loginTimeout.cancel(true);
                    this.loginTimeout = null;
                }

                if (this.loginRetry != null) {
                    this.loginRetry.cancel(true);
                    this.loginRetry = null;
                }

                if (this.listener != null) {
                    this.listener.onLoggedIn(message);
                }
            }

            // A StatusRequest during TRY_LOGIN is treated as a non-success reply. The state
            // returns to CONNECTED so the caller may try again, and the message is passed on with
            // code -1 instead of an error code.
            if (message instanceof StatusRequest) {
                this.state = AuthenticatorState.CONNECTED;
                if (this.loginTimeout != null) {
                    this.loginTimeout.cancel(true);
                    this.loginTimeout = null;
                }

                if (this.loginRetry != null) {
                    this.loginRetry.cancel(true);
                    this.loginRetry = null;
                }

                int code = ((StatusRequest)message).getSequence();
                if (code >= 500 &&  code < 600) {
                    this.startRateLimit();
                }

                if (this.listener != null) {
                    this.listener.onResult(message, -1);
                }
            }
        }

    }

    /**
     * Allowed while the gateway is up, whether or not a login is in progress or done, and it
     * leaves the state unchanged. A rate-limited refresh uses the same loginRetry slot as the
     * login calls, so it replaces the reference to any deferred login send.
     */
    void refreshToken(String refreshToken, Map customData) {
        if (this.state != AuthenticatorState.CONNECTED && this.state != AuthenticatorState.TRY_LOGIN && this.state != AuthenticatorState.LOGGED_IN) {
            Logger2.warn(this.logPrefix() + "refreshToken: failed due to invalid state");
        } else {
            if (this.rateLimited && this.retryTimer != null) {
                int retryDelay = (int)this.retryTimer.getDelay(TimeUnit.MILLISECONDS);
                if (retryDelay > 0) {
                    Logger2.debug(this.logPrefix() + "refreshTokens: will try in " + retryDelay + "ms (rate limit)");
                }

                Scheduler retryScheduler = this.scheduler;
                Runnable retryTask = () -> sendRefreshToken(refreshToken, customData);
                int delay;
                if (retryDelay <= 0) {
                    delay = 1;
                } else {
                    delay = retryDelay;
                }

                this.loginRetry = retryScheduler.schedule(retryTask, (long)delay);
            } else {
                this.transport.sendSignalingMessage(new RefreshOauthTokenRequest(refreshToken, customData));
            }
        }

    }

    /**
     * Moves to TRY_LOGIN like the login calls but arms no timeout. Only a StatusRequest reply, or
     * a transport failure, moves the state on from there.
     */
    void requestOneTimeKey(String username) {
        if (this.state != AuthenticatorState.CONNECTED) {
            Logger2.error(this.logPrefix() + "requestOneTimeKey: failed due to invalid state");
            this.listener.onResult(null, 491);
        } else {
            this.state = AuthenticatorState.TRY_LOGIN;
            if (this.rateLimited && this.retryTimer != null) {
                int retryDelay = (int)this.retryTimer.getDelay(TimeUnit.MILLISECONDS);
                if (retryDelay > 0) {
                    Logger2.debug(this.logPrefix() + "requestOneTimeKey: will try in " + retryDelay + "ms (rate limit)");
                }

                Scheduler retryScheduler = this.scheduler;
                Runnable retryTask = () -> sendOneTimeKeyRequest(username);
                int delay;
                if (retryDelay <= 0) {
                    delay = 1;
                } else {
                    delay = retryDelay;
                }

                this.loginRetry = retryScheduler.schedule(retryTask, (long)delay);
            } else {
                this.transport.sendSignalingMessage(new GenerateOneTimeKeyRequest(username));
            }
        }

    }

    void setListener(AuthenticatorListener listener) {
        this.listener = listener;
    }

    /**
     * The gateway is now open, which is the point at which the login and one-time-key methods
     * start accepting calls.
     */
    @Override
    public void onOpen() {
        Logger2.debug(this.logPrefix() + "onConnected");
        this.state = AuthenticatorState.CONNECTED;
        if (this.listener != null) {
            this.listener.onConnected();
        }
    }

    /**
     * Clears every timer and the rate-limit flag, and drops the last server list, so the next
     * connect starts fresh.
     */
    @Override
    public void onFail(String reason) {
        Logger2.debug(this.logPrefix() + "onWSClose: reason: " + reason);
        if (this.retryTimer != null) {
            this.retryTimer.cancel(true);
            this.retryTimer = null;
        }

        this.rateLimited = false;
        if (this.loginRetry != null) {
            this.loginRetry.cancel(true);
            this.loginRetry = null;
        }

        if (this.balancerTimeout != null) {
            this.balancerTimeout.cancel(true);
            this.balancerTimeout = null;
        }

        this.servers = null;
        // An unrequested close is reported according to how far the attempt had gone. In TRY_LOGIN
        // the pending login also gets a 503 result. A close from an established session reports
        // onDisconnected. A close during CONNECTING or REQUEST_TO_BALANCER reports onFail(reason).
        // A close while already DISCONNECTED reports nothing.
        if (!this.disconnecting) {
            if (this.state == AuthenticatorState.TRY_LOGIN) {
                if (this.loginTimeout != null) {
                    this.loginTimeout.cancel(true);
                    this.loginTimeout = null;
                }

                this.state = AuthenticatorState.DISCONNECTED;
                this.listener.onDisconnected();
                this.listener.onResult(null, 503);
            } else if (this.state == AuthenticatorState.CONNECTED || this.state == AuthenticatorState.LOGGED_IN || this.state == AuthenticatorState.RECONNECTING) {
                this.state = AuthenticatorState.DISCONNECTED;
                this.listener.onDisconnected();
            } else if (this.state != AuthenticatorState.DISCONNECTED) {
                this.state = AuthenticatorState.DISCONNECTED;
                this.listener.onFail(reason);
            }
        } else {
            // This close was requested by disconnect, so the flag is reset and the listener is
            // only told that the connection ended.
            this.state = AuthenticatorState.DISCONNECTED;
            this.disconnecting = false;
            this.listener.onDisconnected();
        }

    }

    @Override
    public void onReconnecting() {
        this.state = AuthenticatorState.RECONNECTING;
        if (this.listener != null) {
            this.listener.onReconnecting();
        }

    }

    @Override
    public void onResumed() {
        this.state = AuthenticatorState.LOGGED_IN;
        if (this.listener != null) {
            this.listener.onResumed();
        }

    }
}
