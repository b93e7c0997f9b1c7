/*
 * Marker event with no data; ConnectionEventDispatcher maps it to onReconnecting.
 */
package app.events;

public class ReconnectingEvent extends CallEvent
{
    public ReconnectingEvent() {}
}
