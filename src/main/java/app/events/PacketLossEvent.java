/*
 * Quality event with a level and a loss value. For a loss of 0.05, toString gives "PacketLoss:
 * level: " plus the level, followed by ", loss: 0.05".
 */
package app.events;

import com.melbevex.sdk.call.QualityIssueLevel;

public class PacketLossEvent extends CallEvent
{
    private final QualityIssueLevel level;
    private final double loss;
    public PacketLossEvent(QualityIssueLevel level, double loss) {
        this.level = level;
        this.loss = loss;
    }
    @Override
    public String toString() {
        return "PacketLoss: level: " + level+ ", loss: "+ loss;
    }
}
