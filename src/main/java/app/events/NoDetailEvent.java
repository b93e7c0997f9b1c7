/*
 * Call event subtype with no fields of its own.
 */
package app.events;

public class NoDetailEvent extends CallEvent {
}
