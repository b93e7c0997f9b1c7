package app.events;

import java.util.HashMap;
import java.util.Map;

import call.Call;

/**
 * Event for an incoming call holding the Call, whether the call has video, and its headers.
 */
public class IncomingCallEvent extends CallEvent
{
    private final Call endpoint;
    private final Map headers;
    private final boolean video;

    public Call getEndpoint() {
        return endpoint;
    }

    public Map getHeaders() {
        return headers;
    }

    public boolean isVideo() { return video; }

    public IncomingCallEvent(Call endpoint, boolean video, Map<String, String> headers) {
        this.endpoint = endpoint;
        this.video = video;
        // Null headers become an empty HashMap, so the dispatcher always passes a non-null map to
        // onIncomingCall.
        this.headers = headers == null ? new HashMap<>() : headers;
    }
}
