/*
 * Receives the outcome of an operation, either plain completion or a CallException.
 */
package call;

import com.melbevex.sdk.call.CallException;

public interface CallCompletionListener {
    void onError(CallException exception);

    void onComplete();
}
