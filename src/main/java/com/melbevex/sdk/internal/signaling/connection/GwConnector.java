/*
 * Opens websocket connections to a list of gateway hosts and keeps the first one that opens. start
 * queues the hosts and runs tryConnect on the executor after 50 ms and then every 3 s; each run
 * opens one more candidate while fewer than two are in flight. Each candidate carries a 6 s
 * timeout that closes it. Transport callbacks are re-posted to the executor, where the first open
 * cancels the repeating attempt, closes the other candidates and hands the winner to
 * listener.onTransport. When no hosts or candidates remain, listener.onText gets a failure reason.
 */
package com.melbevex.sdk.internal.signaling.connection;

import com.melbevex.sdk.Melbevex;
import com.melbevex.sdk.internal.Logger2;
import com.melbevex.sdk.internal.signaling.transport.Transport;
import com.melbevex.sdk.internal.signaling.transport.TransportListener;
import com.melbevex.sdk.internal.signaling.transport.WebSocketTransport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.net.Request;
import signaling.ConnectionListener;

class GwConnector implements TransportListener {

    private final ScheduledExecutorService executor;
    private final int initialDelayMs = 50;
    private final int retryIntervalMs = 3000;
    private final int attemptTimeoutMs = 6000;
    /**
     * Hosts not tried yet; tryConnect takes them from the front, so they are tried in the order
     * given to start.
     */
    private final List pendingServers = new ArrayList<String>(); // GW hosts that we want to connect to
    /**
     * Each in-flight transport mapped to its scheduled timeout, which calls closeCandidate; at
     * most two entries are added by tryConnect.
     */
    private final Map<Transport, ScheduledFuture> candidates = new HashMap<>();

    private ConnectionListener listener;
    /**
     * Set by the first open and not reset anywhere here, so later opens are only logged.
     */
    private boolean transportSelected;
    /**
     * Kept so handleClosed can start the next attempt at once instead of waiting for the
     * fixed-delay cycle.
     */
    private Runnable connectTask;
    private ScheduledFuture scheduledConnect = null;

    GwConnector(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Runs on the executor. Before a winner exists, a failed candidate's timeout is cancelled and
     * another attempt starts immediately, so the next host is tried without the 3 s wait.
     */
    private void handleClosed(Transport transport, String reason) {
        Logger2.debug("GWConnector: onClose: " + Integer.toHexString(transport.hashCode()));

        if (!transportSelected) {
            ScheduledFuture timeout = candidates.remove(transport);
            if (timeout != null) {
                timeout.cancel(true);
            }
            executor.execute(connectTask);
        }

        // Detaches this connector so no more callbacks arrive from the closed transport.
        transport.setTransportListener(null);
        // Connect to the first pending server has failed if pendings list is empty
        // and it is the last candidate that has failed
        if (pendingServers.isEmpty() && candidates.isEmpty()) {
            if (listener != null) {
                listener.onText(reason);
            }
        }
    }

    /**
     * Runs on the executor; the first transport to open wins and the rest are dropped.
     */
    private void handleOpened(Transport transport) {
        Logger2.debug("GWConnector: onOpen: " + Integer.toHexString(transport.hashCode()));

        if (!transportSelected) {
            transportSelected = true;
            cancelScheduled();
            // Close all other candidates
            for (Map.Entry transportEntry : candidates.entrySet()) {
                ((ScheduledFuture) (transportEntry.getValue())).cancel(true);
                if (transportEntry.getKey() != transport) {
                    Logger2.debug("GWConnector: onOpen: closing transport: " + Integer.toHexString(transportEntry.getKey().hashCode()));
                    ((Transport) (transportEntry.getKey())).close(1000);
                    ((Transport) (transportEntry.getKey())).setTransportListener(null);
                }
            }
            candidates.clear();
            if (listener != null) {
                listener.onTransport(transport);
            }
        } else {
            Logger2.debug("GWConnector: onOpen: transport is already selected");
        }
    }

    /**
     * Runs on the executor when a candidate has not opened within attemptTimeoutMs. Clearing the
     * listener keeps the transport's close callback from being relayed here.
     */
    private void closeCandidate(Transport transport) {
        transport.close(1000);
        transport.setTransportListener(null);
        candidates.remove(transport);

        if (pendingServers.isEmpty() && candidates.isEmpty()) {
            if (listener != null) {
                listener.onText("Internal error");
            }
        }
    }

    /**
     * Skips when no hosts remain or two candidates are in flight. Example: with hosts a, b, c and
     * no replies, a opens at 50 ms and b at 3050 ms; c waits until a or b leaves the map through
     * its timeout or a close.
     */
    private void tryConnect(String clientId, String client_platform, String client_version, long features) {
        if (pendingServers.isEmpty() || candidates.size() >= 2) {
            Logger2.warn("GWConnector: start: skip attempt due to pending servers: "
                    + pendingServers.size() + ", transport candidates: " + candidates.size());
            return;
        }
        String host = (String) pendingServers.remove(0);
        // The query carries the client id, platform, version and feature bits, concatenated as
        // given.
        String url = "wss://" + host +
                "/platform?version=5" +
                "&referrer=platform" +
                "&client=" + clientId +
                "&video=true" +
                "&client_platform=" + client_platform +
                "&im_version=2" +
                "&client_version=" + client_version +
                "&features=" + features;
        Logger2.debug("GWConnector: start: creating transport for: " + host);

        Request request = new Request.Builder().url(url).build();
        Transport transport = new WebSocketTransport("gw");
        transport.setTransportListener(this);
        Logger2.debug("GWConnector: start: created transport: " + Integer.toHexString(transport.hashCode()) + ", for: " + host);
        transport.open(request);
        // The timeout is stored with the transport so handleOpened, handleClosed and stop can
        // cancel it.
        ScheduledFuture scheduledClose = executor.schedule(() -> closeCandidate(transport), attemptTimeoutMs, TimeUnit.MILLISECONDS);
        candidates.put(transport, scheduledClose);
    }

    private void cancelScheduled() {
        if (scheduledConnect != null) {
            scheduledConnect.cancel(true);
            scheduledConnect = null;
        }
    }

    @Override
    public void onOpened(Transport transport) {
        // Posted to the executor so opens and closes are handled one at a time with the other
        // tasks.
        executor.execute(() -> handleOpened(transport));
    }

    @Override
    public void onClosed(Transport transport, String reason) {
        executor.execute(() -> handleClosed(transport, reason));
    }

    void start(List<String> servers, String clientId, boolean huawei, long features, ConnectionListener listener) {
        pendingServers.addAll(servers);
        this.listener = listener;
        String client_version;
        // A sub-version such as "beta-1.2.3" (lowercase letters, a hyphen and three dotted groups
        // of up to three digits) gives "android-2.40.1_beta-1.2.3". Anything else leaves the bare
        // version.
        if (Melbevex.subVersion != null && Melbevex.subVersion.matches("^[a-z]+-(\\d{1,3}\\.){2}\\d{1,3}$")) {
            client_version = "android-2.40.1" + "_" + Melbevex.subVersion;
        } else {
            client_version = "android-2.40.1";
        }
        String client_platform = huawei ? "huawei" : "android";
        Logger2.debug("GWConnector: start: version: " + client_version);

        connectTask = () -> tryConnect(clientId, client_platform, client_version, features);

        // If the executor rejects the task, nothing is attempted and the listener hears "Internal
        // error" at once.
        try {
            scheduledConnect = executor.scheduleWithFixedDelay(connectTask, initialDelayMs, retryIntervalMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException error) {
            Logger2.error("GWConnector: start: failed to schedule connect operation: " + error.getMessage());
            if (this.listener != null) {
                this.listener.onText("Internal error");
            }
        }
    }

    /**
     * Cancels the repeating attempt and every candidate, then drops the listener so that late
     * callbacks report nothing.
     */
    void stop() {
        Logger2.debug("GWConnector: stop");
        cancelScheduled();
        for (Map.Entry transportEntry : candidates.entrySet()) {
            ((ScheduledFuture) (transportEntry.getValue())).cancel(true);
            ((Transport) (transportEntry.getKey())).close(1000);
            ((Transport) (transportEntry.getKey())).setTransportListener(null);
        }
        candidates.clear();
        listener = null;
    }
}
