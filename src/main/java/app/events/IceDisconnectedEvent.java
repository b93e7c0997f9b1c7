/*
 * Quality event storing a QualityIssueLevel, readable only through toString, which prefixes the
 * level with "IceDisconnected: level: ".
 */
package app.events;

import com.melbevex.sdk.call.QualityIssueLevel;

public class IceDisconnectedEvent extends CallEvent
{
    private QualityIssueLevel level;
    public IceDisconnectedEvent(QualityIssueLevel level) {
        this.level = level;
    }
    @Override
    public String toString() {
        return "IceDisconnected: level: " + level;
    }
}
