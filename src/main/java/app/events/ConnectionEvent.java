/*
 * Call event that wraps one Call behind a public getter.
 */
package app.events;

import call.Call;

public class ConnectionEvent extends CallEvent {
    private final Call call;

    public ConnectionEvent(Call call) {
        this.call = call;
    }

    public Call getCall() {
        return call;
    }
}
