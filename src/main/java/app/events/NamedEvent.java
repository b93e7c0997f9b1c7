/*
 * Call event that carries only a name string.
 */
package app.events;

public class NamedEvent extends CallEvent {
    private final String name;

    public NamedEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
