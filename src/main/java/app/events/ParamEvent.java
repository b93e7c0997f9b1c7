/*
 * Call event that bundles a Call, an int code, a message and a parameter map.
 */
package app.events;

import call.Call;

import java.util.HashMap;
import java.util.Map;

public class ParamEvent extends CallEvent {
    private final Call call;
    private final int code;
    private final String message;
    private final Map params;

    public ParamEvent(Call call, int code, String message, Map<String, String> params) {
        this.call = call;
        this.code = code;
        this.message = message;
        // A null map is replaced by an empty HashMap, so getParams never yields null. A given map
        // is kept by reference.
        this.params = params == null ? new HashMap() : params;
    }

    public Call getCall() {
        return call;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map getParams() {
        return params;
    }
}
