/*
 * Marker event with no data; ConnectionEventDispatcher maps it to onReconnected.
 */
package app.events;

public class ReconnectedEvent extends CallEvent
{
    public ReconnectedEvent() {}
}
