/*
 * Reads the outcome of a push-token register or unregister call from a map at params index 0. Any
 * other subclass always gets null or false.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class PushTokenResponse extends BaseMessage {

    public String getResultParams() {
        if (!(this instanceof RegisterPushTokenResult || this instanceof UnregisterPushTokenResult) || params.size() <= 0)
            return null;
        Map paramsMap = (Map) params.get(0);
        return paramsMap != null ? (String)paramsMap.get("params") : null;
    }

    public boolean isStatusOk() {
        if (!(this instanceof RegisterPushTokenResult || this instanceof UnregisterPushTokenResult) || params.size() <= 0)
            return false;
        Map paramsMap = (Map) params.get(0);
        if(paramsMap != null) {
            String status = (String) paramsMap.get("status");
            // The status must equal "OK" exactly. A missing status key, or any other value, gives
            // false.
            return status != null && status.equals("OK");
        }
        return false;
    }
}
