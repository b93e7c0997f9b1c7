/*
 * Call event holding one Call as the participant. Its getter is package-private.
 */
package app.events;

import call.Call;

public class ParticipantEvent extends CallEvent {
    private final Call participant;

    public ParticipantEvent(Call participant) {
        this.participant = participant;
    }

    Call getParticipant() {
        return participant;
    }
}
