/*
 * Reconnects to one known host, passing the node id in the query. start opens a transport and arms
 * a 30 s java.util.Timer deadline. Each close schedules another connect on the executor after 2 s
 * until 15 attempts have been counted. The first open cancels the deadline, resets the count and
 * hands the transport to listener.onTransport. "Failed to reconnect" is reported either when the
 * attempts run out or when the deadline fires, which also calls stop. Transport callbacks are
 * re-posted to the executor.
 */
package com.melbevex.sdk.internal.signaling.connection;

import com.melbevex.sdk.Melbevex;
import com.melbevex.sdk.internal.Logger2;
import com.melbevex.sdk.internal.signaling.transport.Transport;
import com.melbevex.sdk.internal.signaling.transport.TransportListener;
import com.melbevex.sdk.internal.signaling.transport.WebSocketTransport;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.net.Request;
import signaling.ConnectionListener;

class GwReconnector implements TransportListener {

    private final int maxAttempts = 15;
    private final int reconnectTimeout = 30000;
    private final int retryDelayMs = 2000;
    /**
     * Carries only the single 30 s deadline armed in start.
     */
    private final Timer timer = new Timer(); //Reconnect timer
    private final ScheduledExecutorService executor;
    private final String nodeId;
    private final String host;
    /**
     * Counted in openTransport, so a failed first attempt already counts as 1.
     */
    private int attempts;
    private long features;

    private ConnectionListener listener;
    /**
     * The attempt in progress; set to null once that attempt closes or opens.
     */
    private Transport transport; // Transport for this host
    private boolean huawei;
    private String clientId;
    private ScheduledFuture reconnectFuture;

    GwReconnector(String nodeId, String host, long features, ScheduledExecutorService executor) {
        this.nodeId = nodeId;
        this.host = host;
        this.executor = executor;
        this.features = features;
    }

    /**
     * Rebuilt for every attempt from the flag and client id stored by start. A valid sub-version
     * is appended after an underscore, as in "android-2.40.1_beta-1.2.3".
     */
    private Request buildRequest() {
        String client_platform = huawei ? "huawei" : "android";
        String client_version = "android-2.40.1";
        if (Melbevex.subVersion != null && Melbevex.subVersion.matches("^[a-z]+-(\\d{1,3}\\.){2}\\d{1,3}$")) {
            client_version = client_version + "_" + Melbevex.subVersion;
        }

        String url = "wss://" + host +
                "/platform?version=5" +
                "&referrer=platform" +
                "&client=" + clientId +
                "&video=true" +
                "&client_platform=" + client_platform +
                "&im_version=2" +
                "&client_version=" + client_version +
                "&id=" + nodeId +
                "&features=" + features;


        return new Request.Builder().url(url).build();
    }

    private void connect() {
        Request request = buildRequest();
        openTransport(request);
    }

    /**
     * Runs on the executor. With 2 s between attempts, 15 attempts spend at least 28 s waiting, so
     * the 30 s deadline can fire before the count runs out.
     */
    private void handleClosed(Transport transport) {
        Logger2.debug("GWReconnector: onClose: " + transport);
        if (this.transport != null) {
            this.transport.setTransportListener(null);
            this.transport = null;
        }

        if (attempts < maxAttempts) {
            reconnectFuture = executor.schedule(this::connect, retryDelayMs, TimeUnit.MILLISECONDS);
        } else {
            if (listener != null) {
                timer.cancel();
                listener.onText("Failed to reconnect");
            }
        }
    }

    /**
     * Detaches from the transport before handing it over, so its later close goes to the new owner
     * and does not start another reconnect.
     */
    private void handleOpened(Transport transport) {
        Logger2.debug("GWReconnector: onOpen: " + transport);
        timer.cancel();
        this.transport.setTransportListener(null);
        this.transport = null;
        attempts = 0;
        if (listener != null) {
            listener.onTransport(transport);
        }
    }


    /**
     * Increments the attempt count before opening, which is the value handleClosed compares with
     * maxAttempts.
     */
    private void openTransport(Request request) {
        attempts++;
        transport = new WebSocketTransport("gw");
        transport.setTransportListener(this);
        Logger2.debug("GWReconnector: reconnect: created transport: " + transport + ", for: " + host);
        transport.open(request);
    }

    @Override
    public void onOpened(Transport transport) {
        executor.execute(() -> handleOpened(transport));
    }

    @Override
    public void onClosed(Transport transport, String reason) {
        executor.execute(() -> handleClosed(transport));
    }

    void start(boolean huawei, String clientId, ConnectionListener listener) {
        Logger2.debug("GWReconnector: start");
        this.listener = listener;
        this.huawei = huawei;
        this.clientId = clientId;

        openTransport(buildRequest());
        // Timer tasks run on the timer's own thread, so the timeout work is posted to the executor
        // to stay ordered with the connect and close handling.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                executor.execute(() -> {
                    Logger2.error("GWReconnector: reconnect timeout");
                    stop();
                    if (GwReconnector.this.listener != null) {
                        GwReconnector.this.listener.onText("Failed to reconnect");
                    }
                });
            }
        }, reconnectTimeout);
    }

    /**
     * Cancels the deadline and any pending retry, then detaches from the current transport before
     * closing it so the close does not schedule another attempt.
     */
    void stop() {
        Logger2.debug("GWReconnector: stop");
        timer.cancel();
        if (reconnectFuture != null) {
            reconnectFuture.cancel(true);
            reconnectFuture = null;
        }
        if (transport != null) {
            transport.setTransportListener(null);
            transport.close(1000);
        }
    }
}
