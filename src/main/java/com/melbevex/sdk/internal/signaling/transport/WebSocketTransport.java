/*
 * Adapts a websocket client to Transport. open starts the socket and arms a 10 s connect timer.
 * The timer and the socket's onOpen share a lock on timer, so exactly one of them moves state out
 * of CONNECTING. Callbacks are acted on only when they come from the current socket. Any
 * disconnect resets the state, drops buffered messages and reports onClosed with a reason.
 * Incoming text is buffered until a MessageListener is set, then replayed in arrival order.
 */
package com.melbevex.sdk.internal.signaling.transport;

import com.melbevex.sdk.internal.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import app.net.OkHttpClient;
import app.net.Request;
import app.net.Response;
import app.net.WebSocket;
import app.net.WebSocketListener;

public class WebSocketTransport extends WebSocketListener implements Transport {
    private final int connectTimeoutMs = 10000;
    /**
     * Messages that arrived before a MessageListener was set; guarded by this object's lock.
     */
    private final List<String> pendingMessages = new ArrayList<>();
    private final Timer timer = new Timer();

    private final String id;
    private final OkHttpClient httpClient;

    private MessageListener messageListener;
    private TransportListener transportListener;
    private WebSocket socket;
    /**
     * DISCONNECTED → CONNECTING in open, then CONNECTED in onOpen, or back to DISCONNECTED on
     * timeout or any close.
     */
    private TransportState state;

    public WebSocketTransport(String id) {
        this.id = id;
        this.httpClient = new OkHttpClient.Builder().connectTimeout(10000L, TimeUnit.MILLISECONDS).build();
        this.state = TransportState.DISCONNECTED;
    }

    /**
     * Setting socket to null makes later callbacks from the same socket fail the identity check.
     * So when onClosing is followed by onClosed, only the first one reports.
     */
    private void handleDisconnect(String reason) {
        state = TransportState.DISCONNECTED;
        synchronized (this) {
            pendingMessages.clear();
        }
        socket = null;
        if (this.transportListener != null) {
            this.transportListener.onClosed(this, reason);
        }
    }

    private String logPrefix() {
        return "WS[" + id + "," + Integer.toHexString(hashCode()) + "]: ";
    }

    @Override
    public synchronized void setListener(MessageListener listener) {
        messageListener = listener;
        if (messageListener != null && !pendingMessages.isEmpty()) {
            Logger2.debug(logPrefix() + "send unconsumed messages to a new listener");
            for (String text : pendingMessages) {
                messageListener.onMessage(this, text);
            }
            pendingMessages.clear();
        }
    }

    @Override
    public void setTransportListener(TransportListener listener) {
        this.transportListener = listener;
    }

    @Override
    public void close(int code) {
        Logger2.debug(logPrefix() + "close");
        // Only asks the socket to close; state changes and the onClosed report come later through
        // the socket callbacks.
        if(socket != null) {
            socket.close(code, null);
        }
        synchronized (this) {
            pendingMessages.clear();
        }
    }

    @Override
    public void open(Request request) {
        // A null request is reported as a close on the caller's thread, and no socket or timer is
        // created.
        if (request == null) {
            Logger2.error(logPrefix() + "open: request is invalid");
            if (this.transportListener != null) {
                transportListener.onClosed(this, "Internal error");
            }
            return;
        }
        Logger2.debug(logPrefix() + "open");
        state = TransportState.CONNECTING;
        this.socket = httpClient.newWebSocket(request, this);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                WebSocket pending;
                // Shares the lock with onOpen so a connection that opens right at 10 s is not both
                // timed out and reported open.
                synchronized (timer) {
                    if (state != TransportState.CONNECTING) {
                        return;
                    }
                    state = TransportState.DISCONNECTED;
                    pending = socket;
                    socket = null;
                }
                Logger2.warn(logPrefix() + "connect timeout");
                // The socket is cancelled outside the lock after socket has been cleared, so its
                // own failure callback fails the identity check and the close is reported only
                // here.
                timer.cancel();
                if (pending != null) {
                    pending.cancel();
                }
                handleDisconnect("Connect timeout");
            }
        }, connectTimeoutMs);
    }

    @Override
    public boolean send(String text) {
        // Returns false once disconnected or before open.
        if (socket != null) {
            return socket.send(text);
        }
        return false;
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Logger2.debug(logPrefix() + "onClosed: code: " + code + ", reason: " + reason);
        // Callbacks from a socket that was replaced or timed out are only logged.
        if (webSocket == socket) {
            timer.cancel();
            handleDisconnect(reason == null ? "Internal error" : reason);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Logger2.debug(logPrefix() + "onClosing: code: " + code + ", reason: " + reason);
        if (webSocket == socket) {
            timer.cancel();
            handleDisconnect(reason == null ? "Internal error" : reason);
        }
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Logger2.warn(logPrefix() + "onFailure: " + t);
        if (webSocket == socket) {
            timer.cancel();
            handleDisconnect(t != null ? t.getMessage() : "Internal error");
        }
        // The response body is closed even for stale sockets, so it is not left open.
        if (response != null) {
            response.close();
        }
    }

    @Override
    public synchronized void onMessage(WebSocket webSocket, String text) {
        if (messageListener != null) {
            messageListener.onMessage(this, text);
        } else {
            // Held until setListener supplies a consumer.
            Logger2.debug(logPrefix() + "onMessage: listener is not set, keep the message");
            pendingMessages.add(text);
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Logger2.debug(logPrefix() + "onOpen");
        // The handshake response is not used, so its body is closed right away.
        if (response != null) {
            response.close();
        }
        boolean opened;
        synchronized (timer) {
            opened = webSocket == socket;
            if (opened) {
                state = TransportState.CONNECTED;
            }
        }
        if (opened) {
            // Cancelling the timer stops the pending connect timeout.
            timer.cancel();
            if (this.transportListener != null) {
                transportListener.onOpened(this);
            }
        }
    }

    @Override
    public String getHost() {
        // Read from the current socket's request URL; null once disconnected.
        if (socket != null) {
            return socket.request().url().host();
        } else {
            return null;
        }
    }
}
