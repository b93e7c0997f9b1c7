/*
 * Declares a call handle with these parts: an id and creation time; start with CallSettings, which
 * may throw CallException; reject, hangup and hold; audio mute and send toggles; custom data;
 * endpoint and video stream lists; and registration of CallListener observers.
 */
package call;

import com.melbevex.sdk.call.CallException;
import com.melbevex.sdk.call.RejectMode;

import java.util.List;
import java.util.Map;

public interface Call {
    String getCallId();

    long getCreationTime();

    void reject(RejectMode rejectMode, Map map);

    void start(CallSettings callSettings) throws CallException;

    /**
     * The outcome reaches completionListener through onComplete or onError, not through a return
     * value.
     */
    void hold(boolean onHold, CallCompletionListener completionListener);

    List<Endpoint> getEndpoints();

    List getVideoStreams();

    boolean isHeld();

    void removeEventListener(CallListener listener);

    void addEventListener(CallListener listener);

    void setAudioMuted(boolean muted);

    void sendCustomData(Map data);

    void hangup(Map headers);

    void sendAudio(boolean enable);

    /**
     * Starts or stops sending local video; the result arrives through completionListener.
     */
    void sendVideo(boolean enable, CallCompletionListener completionListener);

    boolean isMicrophoneEnabled();
}
