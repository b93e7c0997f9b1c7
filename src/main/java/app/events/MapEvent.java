/*
 * Call event that pairs a Call with a parameter map.
 */
package app.events;

import call.Call;

import java.util.HashMap;
import java.util.Map;

public class MapEvent extends CallEvent {
    private final Call call;
    private Map params;

    public MapEvent(Call call, Map<String, String> params) {
        this.call = call;
        // A null map becomes an empty HashMap, so getParams never returns null. A given map is
        // kept by reference, not copied.
        this.params = params == null ? new HashMap() : params;
    }

    public Call getCall() {
        return call;
    }

    public Map getParams() {
        return params;
    }
}
