/*
 * Call event holding a Call and a ConnectionStats. Its getters are package-private, so only code
 * in app.events can call them.
 */
package app.events;

import call.Call;
import call.ConnectionStats;

public class PairEvent extends CallEvent {
    private final Call call;
    private final ConnectionStats target;

    public PairEvent(Call call, ConnectionStats target) {
        this.call = call;
        this.target = target;
    }

    Call getCall() {
        return call;
    }

    ConnectionStats getTarget() {
        return target;
    }
}
