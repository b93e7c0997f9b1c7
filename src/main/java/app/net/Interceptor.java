/*
 * intercept turns a Chain into a Response; the Chain exposes the request and its call, and proceed
 * continues with a request.
 */
package app.net;

import okhttp3.Request;
import okhttp3.Response;

public interface Interceptor {
    Response intercept(Chain chain);

    interface Chain {
        Request request();

        Call call();

        Response proceed(Request request);
    }
}
