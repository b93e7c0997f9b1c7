/*
 * Receives the outcome of an enqueued Call: either an IOException or a Response.
 */
package app.net;

import java.io.IOException;

import okhttp3.Response;

public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response);
}
