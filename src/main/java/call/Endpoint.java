/*
 * Identifies a call participant by id, user name and SIP URI, and takes an EndpointListener
 * through a setter.
 */
package call;

public interface Endpoint {
    String getEndpointId();

    String getUserName();

    void setEventListener(EndpointListener listener);

    String getSipUri();
}
