/*
 * Gson runtime type adapter factories, one for each message family, plus a helper that filters
 * call headers. Each factory reads a discriminator field in the incoming JSON and maps its string
 * label to the subclass registered for that label. A Gson instance uses a factory only once the
 * factory is registered on its builder, as the conference connection classes do with confAdapter.
 * One label can mean different classes in different factories, so the result depends on the base
 * type passed to fromJson.
 */
package com.melbevex.sdk.internal.proto;

import com.melbevex.sdk.internal.utils.GoogleRuntimeTypeAdapterFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ProtoAdapters {
   /**
    * Peer-connection messages, whose labels start with a double underscore. For example, an object
    * whose name is "__createPC" comes back as a CreatePCMessage when RtcMessage is the type
    * requested.
    */
   public static final GoogleRuntimeTypeAdapterFactory rtcMessageAdapter = GoogleRuntimeTypeAdapterFactory
           .of(RtcMessage.class, "name")
           .registerSubtype(CreateConnectionMessage.class, "__createConnection")
           .registerSubtype(ConfirmPCMessage.class, "__confirmPC")
           .registerSubtype(ConnectionFailedMessage.class, "__connectionFailed")
           .registerSubtype(ConnectionSuccessfulMessage.class, "__connectionSuccessful")
           .registerSubtype(CreatePCMessage.class, "__createPC")
           .registerSubtype(DestroyPCMessage.class, "__destroyPC")
           .registerSubtype(MuteLocalMessage.class, "__muteLocal")
           .registerSubtype(AddCandidateMessage.class, "__addCandidate")
           .registerSubtype(PingMessage.class, "__ping")
           .registerSubtype(PongMessage.class, "__pong");

   /**
    * Login and OAuth-token exchanges, with requests and results alike resolved under the
    * LoginMessage base type.
    */
   public static final GoogleRuntimeTypeAdapterFactory loginAdapter = GoogleRuntimeTypeAdapterFactory
           .of(LoginMessage.class, "name")
           .registerSubtype(LoginRequest.class, "login")
           .registerSubtype(LoginSuccessMessage.class, "loginSuccessful")
           .registerSubtype(StatusRequest.class, "loginFailed")
           .registerSubtype(GenerateOneTimeKeyRequest.class, "loginGenerateOneTimeKey")
           .registerSubtype(LoginUsingOneTimeKeyRequest.class, "loginUsingOneTimeKey")
           .registerSubtype(RefreshOauthTokenRequest.class, "refreshOauthToken")
           .registerSubtype(SequenceRequest.class, "refreshOauthTokenFailed")
           .registerSubtype(OAuthRequest.class, "refreshOauthTokenSuccessful");

   /**
    * Push-token register and unregister requests, their result messages (read through
    * PushTokenResponse), and push feedback, all under the PushTokenResponse base.
    */
   public static final GoogleRuntimeTypeAdapterFactory pushTokenAdapter = GoogleRuntimeTypeAdapterFactory
           .of(PushTokenResponse.class, "name")
           .registerSubtype(RegisterPushTokenRequest.class, "registerPushToken")
           .registerSubtype(UnregisterPushTokenRequest.class, "unregisterPushToken")
           .registerSubtype(RegisterPushTokenResult.class, "registerPushTokenResult")
           .registerSubtype(UnregisterPushTokenResult.class, "unregisterPushTokenResult")
           .registerSubtype(PushFeedbackMessage.class, "pushFeedback");

   /**
    * Call signaling: setup, re-invite negotiation, SIP events and ICE configuration. "__destroyPC"
    * is registered here to DestroyPCCallMessage as well, so the same label yields a different
    * class depending on whether CallMessage or RtcMessage is requested.
    */
   public static final GoogleRuntimeTypeAdapterFactory callAdapter = GoogleRuntimeTypeAdapterFactory
           .of(CallMessage.class, "name")
           .registerSubtype(IncomingConnectionMessage.class, "handleIncomingConnection")
           .registerSubtype(RejectCallMessage.class, "rejectCall")
           .registerSubtype(AcceptCallMessage.class, "acceptCall")
           .registerSubtype(CreateCallMessage.class, "createCall")
           .registerSubtype(CallConferenceMessage.class, "callConference")
           .registerSubtype(ReInviteMessage.class, "ReInvite")
           .registerSubtype(HandleAcceptReinviteMessage.class, "handleAcceptReinvite")
           .registerSubtype(AcceptReInviteMessage.class, "AcceptReInvite")
           .registerSubtype(ReinviteEvent.class, "handleReInvite")
           .registerSubtype(DisconnectCallMessage.class, "disconnectCall")
           .registerSubtype(AnswerEvent.class, "handleConnectionConnected")
           .registerSubtype(AnsweredElsewhereEvent.class, "handleConnectionDisconnected")
           .registerSubtype(StatusEvent.class, "handleConnectionFailed")
           .registerSubtype(SipEventMessage.class, "handleSipEvent")
           .registerSubtype(OptionsEvent.class, "handleRingOut")
           .registerSubtype(StopRingingMessage.class, "stopRinging")
           .registerSubtype(SipInfoEvent.class, "handleSIPInfo")
           .registerSubtype(SendSipInfoMessage.class, "sendSIPInfo")
           .registerSubtype(AnswerResponse.class, "startEarlyMedia")
           .registerSubtype(RejectReInviteMessage.class, "handleRejectReinvite")
           .registerSubtype(IceServersEvent.class, "onICEConfig")
           .registerSubtype(DestroyPCCallMessage.class, "__destroyPC")
           .registerSubtype(ConfirmIncomingConnectionMessage.class, "confirmIncomingConnection");

   /**
    * Conference messages under ConfMessage. The "hello" label yields HelloMessage, which
    * ConfReconnector takes as confirmation that a new conference transport is ready.
    */
   public static final GoogleRuntimeTypeAdapterFactory confAdapter = GoogleRuntimeTypeAdapterFactory
           .of(ConfMessage.class, "name")
           .registerSubtype(MapPayload.class, "manageEndpoints")
           .registerSubtype(IntMapPayload.class, "requestVideoSize")
           .registerSubtype(HelloMessage.class, "hello")
           .registerSubtype(EndpointStatePayload.class, "vad")
           .registerSubtype(VideoStreamsPayload.class, "endpointStreamsUpdated")
           .registerSubtype(LayersPayload.class, "requestLayers")
           .registerSubtype(MessagePayload.class, "message");

   /**
    * Transport-level envelopes. This is the only factory here keyed by "type" rather than "name".
    */
   public static final GoogleRuntimeTypeAdapterFactory transportAdapter = GoogleRuntimeTypeAdapterFactory
           .of(SeqMessage.class, "type")
           .registerSubtype(SeqAckRequest.class, "ack")
           .registerSubtype(ErrorResponse.class, "error")
           .registerSubtype(IdRequest.class, "id")
           .registerSubtype(SeqMarkerRequest.class, "lastrx")
           .registerSubtype(SeqPayloadRequest.class, "msg")
           .registerSubtype(SeqPingRequest.class, "close");

   // Keeps only custom "X-" headers and the VI-CallData header
   public static Map filterHeaders(Map headers) {
      // A null map stays null rather than becoming empty, so callers can still tell "no headers"
      // apart from "no matching headers".
      if (headers == null)
         return null;

      // Builds a new map and leaves the caller's map untouched. Keys and values are assumed to be
      // strings.
      Map filtered = new HashMap();
      for (Map.Entry<String, String> entry : ((Set<Map.Entry>)headers.entrySet())) {
         // The prefix test is case-sensitive, so "x-trace" is dropped. Example: {"X-Trace":"1",
         // "Content-Type":"a", "VI-CallData":"d"} yields {"X-Trace":"1", "VI-CallData":"d"}.
         if (entry.getKey().startsWith("X-") || entry.getKey().equals("VI-CallData"))
            filtered.put(entry.getKey(), entry.getValue());
      }
      return filtered;
   }
}
