/*
 * Keeps a conference signaling connection alive and turns its raw text frames into ConfMessage
 * objects for a SignalingListener. openConnection hands connecting off to a ConfReconnector. When
 * that reports a ready transport through onTransport, this class becomes the transport's listener,
 * parses each frame and forwards it. When the current transport closes, the reconnector is started
 * again. A failed reconnect (reported through onText), or a close after closeConnection has
 * dropped the reconnector, reaches the listener as onError. Frames that arrive while no listener
 * is set are dropped.
 */
package com.melbevex.sdk.internal.signaling.confconnection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.melbevex.sdk.internal.Logger2;
import com.melbevex.sdk.internal.proto.BaseMessage;
import com.melbevex.sdk.internal.proto.ConfMessage;
import com.melbevex.sdk.internal.proto.ProtoAdapters;
import com.melbevex.sdk.internal.signaling.transport.MessageListener;
import com.melbevex.sdk.internal.signaling.transport.Transport;
import com.melbevex.sdk.internal.signaling.transport.TransportListener;
import app.net.Request;
import signaling.ConfTransportCallbacks;
import signaling.SignalingListener;

import java.util.concurrent.ScheduledExecutorService;

public class ConfConnection implements ConfTransportCallbacks, TransportListener, signaling.TransportListener, MessageListener {
   private SignalingListener listener;
   private Transport transport;
   private ConfReconnector reconnector;
   private final ScheduledExecutorService executor;
   private final Gson gson;
   private final String conferenceId;
   private boolean reconnected;

   public ConfConnection(ScheduledExecutorService executor, String id, String host, String accessToken) {
      conferenceId = id;
      this.executor = executor;
      // Registers confAdapter, so fromJson with ConfMessage returns the subclass named by each
      // frame's "name" field.
      gson = new GsonBuilder().c().registerTypeAdapterFactory(ProtoAdapters.confAdapter).create();
      Request request = new Request.Builder()
              .url(host)
              .build();
      reconnector = new ConfReconnector(executor, request, accessToken);
   }

   private String getLogPrefix() {
      return "ConfConnection[" + conferenceId + "]: ";
   }

   /**
    * Logs a malformed frame and returns null, so callers must check the result.
    */
   private BaseMessage parseMessage(String text) {
      BaseMessage message = null;
      try {
         message = gson.fromJson(text, ConfMessage.class);
      } catch (JsonParseException ex) {
         Logger2.error("Signaling: onMessage: failed to parse " + text + ex.getMessage());
         return null;
      }
      return message;
   }

   @Override
   public void onTransport(Transport newTransport) {
      Logger2.debug(getLogPrefix() + "onTransportReconnected");
      transport = newTransport;
      // Rebinding both listeners to this object takes the transport over from the reconnector,
      // which has already unhooked itself.
      transport.setTransportListener(this);
      transport.setListener(this);
      reconnected = true;
   }

   @Override
   public void onClosed(Transport transport, String cause) {
      Logger2.debug(getLogPrefix() + "onClose: on transport close");
      // Closes from stale transports, such as one already replaced by a reconnect, are ignored.
      if (this.transport == transport) {
         if (reconnector != null) {
            Logger2.debug(getLogPrefix() + "onClose: reconnecting");
            reconnector.start(conferenceId, this);
         } else if (listener != null) {
            Logger2.debug(getLogPrefix() + "onClose: report connection closed");
            listener.onError(this, cause);
         }
      }
   }

   @Override
   public void onMessage(Transport transport, String message) {
      // Text from any transport except the current one is dropped.
      if (this.transport != transport || listener == null)
         return;
      Logger2.debug(getLogPrefix() + "onMessage: " + message);
      BaseMessage msg = parseMessage(message);
      if (msg != null && listener != null)
         listener.onMessage(this, msg);
   }

   @Override
   public void onText(String cause) {
      Logger2.debug(getLogPrefix() + "onTransportReconnectFail");
      if (listener != null)
         listener.onError(this, cause);
   }

   public void closeConnection() {
      Logger2.debug(getLogPrefix() + "closeConnection");
      // The reconnector is dropped before the transport is closed, so that close reaches the
      // listener as onError instead of starting another reconnect.
      if (reconnector != null) {
         reconnector.stop();
         reconnector = null;
      }
      if (transport != null)
         transport.close(1000);
   }

   public void openConnection() {
      Logger2.debug(getLogPrefix() + "openConnection");
      if (reconnector != null)
         reconnector.start(conferenceId, this);
   }

   public void setListener(SignalingListener listener) {
      this.listener = listener;
   }
}
