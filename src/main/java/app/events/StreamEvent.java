/*
 * Call event holding one Call as the stream. Its getter is package-private.
 */
package app.events;

import call.Call;

public class StreamEvent extends CallEvent {
    private final Call stream;

    public StreamEvent(Call stream) {
        this.stream = stream;
    }

    Call getStream() {
        return stream;
    }
}
