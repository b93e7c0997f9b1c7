/*
 * A Call wraps one Request: execute returns a Response directly, enqueue reports to a Callback,
 * and Factory creates calls.
 */
package app.net;

import okhttp3.Request;
import okhttp3.Response;

public interface Call extends Cloneable {
    Request request();

    Response execute();

    void enqueue(Callback callback);

    boolean isExecuted();

    void cancel();

    interface Factory {
        Call newCall(Request request);
    }
}
