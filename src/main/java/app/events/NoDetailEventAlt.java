/*
 * Call event subtype with no fields of its own, like NoDetailEvent.
 */
package app.events;

public class NoDetailEventAlt extends CallEvent {
}
