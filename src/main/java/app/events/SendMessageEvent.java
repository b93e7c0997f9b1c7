/*
 * Event holding a Call, a header map and a reliability flag.
 */
package app.events;

import java.util.HashMap;
import java.util.Map;

import call.Call;

public class SendMessageEvent extends CallEvent {
    private final Call endpoint;
    private final Map headers;
    private final boolean reliable;

    public boolean isReliable() {
        return reliable;
    }

    public Call getEndpoint() {
        return endpoint;
    }

    public Map getHeaders() {
        return headers;
    }

    public SendMessageEvent(Call endpoint, Map<String, String> headers, boolean reliable) {
        this.endpoint = endpoint;
        // Null headers are replaced by an empty HashMap, so getHeaders never returns null.
        this.headers = headers == null ? new HashMap<>() : headers;
        this.reliable = reliable;
    }
}
