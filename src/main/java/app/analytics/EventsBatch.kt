/*
 * Groups a list of events with one Long value, maxEventId.
 */
package app.analytics

data class EventsBatch(
  val maxEventId: Long,
  val events: List<Event>,
)
