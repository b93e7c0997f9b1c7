/*
 * Declares checks on a host and on a port with its scheme, plus the Request.
 */
package app.net;

import okhttp3.Request;

public interface Validator2 {
    boolean matchesHost(String host);
    boolean matchesPort(int port, String scheme);
    Request request();
}
