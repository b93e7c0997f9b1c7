/*
 * Holds the options for starting a call as public fields. By default it has no display name or
 * headers, video on in both directions, the AUTO codec and no speakerphone preference.
 */
package call;

import com.melbevex.sdk.call.VideoCodec;

import java.util.Map;

public class CallSettings {
    public String displayName = null;
    public Map extraHeaders = null;
    public VideoSettings videoSettings = new VideoSettings();
    public VideoCodec videoCodec = VideoCodec.AUTO;
    public boolean preferSpeakerphone = false;

    public String toString() {
        // A null videoSettings prints both flags as false. displayName, extraHeaders and
        // preferSpeakerphone never appear in the output.
        boolean sendEnabled = videoSettings != null && videoSettings.videoSendEnabled;
        boolean receiveEnabled = videoSettings != null && videoSettings.videoReceiveEnabled;
        return "CallSettings: video send: " + sendEnabled + ", video receive: " + receiveEnabled + ", video codec: " + videoCodec;
    }
}
