/*
 * Call event holding a quality-issue level and the send codec. Neither has a getter, so toString
 * is the only way to read them.
 */
package app.events;

import com.melbevex.sdk.call.QualityIssueLevel;

public class CodecMismatchIssue extends CallEvent {
    private final QualityIssueLevel level;
    private final String sendCodec;

    public CodecMismatchIssue(QualityIssueLevel level, String sendCodec) {
        this.level = level;
        this.sendCodec = sendCodec;
    }

    @Override
    public String toString() {
        return "CodecMismatch: level: " + level + ", send codec: " + sendCodec;
    }
}
