/*
 * Quality event holding only a QualityIssueLevel; toString prefixes the level with "NoAudioSignal:
 * level: ".
 */
package app.events;

import com.melbevex.sdk.call.QualityIssueLevel;

public class NoAudioSignalEvent extends CallEvent
{
    private QualityIssueLevel level;
    public NoAudioSignalEvent(QualityIssueLevel level)
    {
        this.level = level;
    }
    @Override
    public String toString(){
        return "NoAudioSignal: level: " + level;
    }
}
