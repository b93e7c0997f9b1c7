/*
 * Outcome of registering or unregistering a push token with the client; a failure carries the
 * SDK's error.
 */
package voip;

import com.melbevex.sdk.client.PushTokenError;

public interface PushRegistrationListener {
    void onSuccess();

    void onFailure(PushTokenError pushTokenError);
}
