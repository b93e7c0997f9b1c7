/*
 * Opens a WebSocket transport, authenticates it and hands it to a signaling.TransportListener once
 * the server greets it. After start, each new transport sends the access token when it opens. A
 * HelloMessage reply detaches this object from the transport, resets the attempt count and passes
 * the transport on through onTransport. A close before that point schedules another connect 3
 * seconds later. The tenth such close instead reports failure through onText. Transport callbacks
 * are re-posted to the executor rather than handled inline.
 */
package com.melbevex.sdk.internal.signaling.confconnection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.melbevex.sdk.internal.Logger2;
import com.melbevex.sdk.internal.proto.ConfMessage;
import com.melbevex.sdk.internal.proto.HelloMessage;
import com.melbevex.sdk.internal.proto.ProtoAdapters;
import com.melbevex.sdk.internal.signaling.transport.MessageListener;
import com.melbevex.sdk.internal.signaling.transport.Transport;
import com.melbevex.sdk.internal.signaling.transport.TransportListener;
import com.melbevex.sdk.internal.signaling.transport.WebSocketTransport;
import app.net.Request;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class ConfReconnector implements TransportListener, MessageListener {
   private final Request request;
   private final String token;
   private final ScheduledExecutorService executor;
   private final Gson gson;
   private signaling.TransportListener listener;
   private Transport transport;
   private ScheduledFuture retryTask;
   /**
    * Counts closes before a greeting. It is reset only by a successful hello, not by start, so
    * failures add up across start calls until one connection succeeds.
    */
   private int attempts;

   ConfReconnector(ScheduledExecutorService executor, Request request, String token) {
      this.executor = executor;
      this.request = request;
      this.token = token;
      gson = new GsonBuilder().c().registerTypeAdapterFactory(ProtoAdapters.confAdapter).create();
   }

   @Override
   public void onClosed(Transport transport, String reason) {
      executor.execute(() -> scheduleRetry(transport));
   }

   @Override
   public void onOpened(Transport transport) {
      executor.execute(() -> handleOpen(transport));
   }

   @Override
   public void onMessage(Transport transport, String message) {
      executor.execute(() -> handleConnectMessage(transport, message));
   }

   void start(String host, signaling.TransportListener listener) {
      Logger2.debug("ConfReconnector: start for " + host);
      this.listener = listener;
      connectTransport(host);
   }

   void stop() {
      Logger2.debug("ConfReconnector: stop");
      listener = null;
      if (retryTask != null) {
         retryTask.cancel(true);
         retryTask = null;
      }
      if (transport != null) {
         transport.close(1000);
         transport = null;
      }
   }

   private void retry() {
      // Reconnects using the id of the transport that just closed. That transport is still the
      // current one, because scheduleRetry runs only for the current transport.
      connectTransport(transport.getId());
   }

   private void scheduleRetry(Transport transport) {
      // Closes from a transport that was replaced, handed off or stopped are ignored.
      if (this.transport != transport)
         return;

      // The first close makes attempts 1 and schedules a retry. The ninth close still retries. The
      // tenth makes it 10 and gives up, so a cycle allows ten connects in all.
      if (++attempts < 10)
         retryTask = executor.schedule(() -> retry(), 3000, TimeUnit.MILLISECONDS);
      else {
         if (listener != null) {
            listener.onText("Failed to reconnect");
            // Clearing the listener makes the failure report one-shot.
            listener = null;
         }
      }
   }

   private void handleConnectMessage(Transport transport, String message) {
      if (this.transport != transport)
         return;

      ConfMessage msg = null;
      try {
         msg = gson.fromJson(message, ConfMessage.class);
      } catch (JsonParseException ex) {
         Logger2.error("ConfReconnector: onMessage: failed to parse: " + message + " " + ex.getMessage());
         return;
      }

      if (msg instanceof HelloMessage) {
         Logger2.debug("ConfReconnector: onMessage: received connect confirmation");
         // Unhooking both listeners stops this object from reacting to the transport's later
         // frames or close once the caller owns it.
         this.transport.setTransportListener(null);
         this.transport.setListener(null);
         // After the field is cleared, the parameter still refers to the confirmed transport,
         // since the identity check above proved they are the same object.
         this.transport = null;
         // Gives the next reconnect cycle a fresh budget of retries.
         attempts = 0;
         if (retryTask != null) {
            retryTask.cancel(true);
            retryTask = null;
         }
         if (listener != null) {
            this.listener.onTransport(transport);
            listener = null;
         }
      } else {
         // Any other frame before the greeting is logged and ignored, and the transport stays
         // pending.
         Logger2.error("ConfReconnector: onMessage: unexpected message");
      }
   }

   private void handleOpen(Transport transport) {
      Logger2.debug("ConfReconnector: onOpen");
      if (this.transport == transport)
         this.transport.send(token);
   }

   private void connectTransport(String host) {
      // The new transport becomes the current one, so callbacks still arriving from an earlier
      // transport fail the identity checks.
      transport = new WebSocketTransport(host);
      transport.setTransportListener(this);
      transport.setListener(this);
      transport.open(request);
   }
}
