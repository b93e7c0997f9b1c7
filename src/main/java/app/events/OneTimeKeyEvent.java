/*
 * Event holding one key string, which LoginDispatcher hands to onOneTimeKeyGenerated.
 */
package app.events;

public class OneTimeKeyEvent extends CallEvent {
    private final String key;

    public String getKey() {
        return key;
    }

    public OneTimeKeyEvent(String key) {
        this.key = key;
    }
}
