/*
 * Receives each call the client hands over, with whether it brings video and the call's headers.
 */
package voip;

import call.Call;

import java.util.Map;

public interface IncomingCallListener {
    void onIncomingCall(Call call, boolean hasIncomingVideo, Map headers);
}
