/*
 * Holds one Listener reference, fixed at construction and never reassigned.
 */
package app.events4;

public final class ListenerHolder {
    private final Listener listener;

    public ListenerHolder(Listener listener) {
        this.listener = listener;
    }
}
