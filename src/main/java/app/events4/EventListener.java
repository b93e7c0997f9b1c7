/*
 * Callback contract: implementations receive each Event passed to onEvent.
 */
package app.events4;

public interface EventListener {
    void onEvent(Event event);
}
