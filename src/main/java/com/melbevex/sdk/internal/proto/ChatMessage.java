/*
 * A chat message that Gson fills from the service, payload and request_uuid keys, with service
 * fixed to "chat".
 */
package com.melbevex.sdk.internal.proto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatMessage extends BaseMessage {
    @Expose
    @SerializedName("service")
    public final String service;

    @Expose
    @SerializedName("payload")
    public Object payload;

    @Expose
    @SerializedName("request_uuid")
    public String request_uuid;

    ChatMessage() {
        service = "chat";
        // Clears the inherited params list, so getFirstParam cannot be used on a chat message.
        params = null;
    }
}
