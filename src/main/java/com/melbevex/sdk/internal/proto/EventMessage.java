/*
 * A read-only event message. Gson fills its private fields from the event, payload, service, to
 * and request_uuid JSON keys. Nothing sets them after parsing, and only event, payload and
 * request_uuid have getters.
 */
package com.melbevex.sdk.internal.proto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventMessage extends BaseMessage {
    @Expose
    @SerializedName("event")
    private String event;

    @Expose
    @SerializedName("payload")
    private UnknownSpecialityHolder payload;

    @Expose
    @SerializedName("service")
    private String service;

    @Expose
    @SerializedName("to")
    private String to;

    @Expose
    @SerializedName("request_uuid")
    private String  request_uuid;

    public String getEvent() {
        return event;
    }

    public UnknownSpecialityHolder getPayload() {
        return payload;
    }

    public String getRequestUuid() {
        return request_uuid;
    }
}
