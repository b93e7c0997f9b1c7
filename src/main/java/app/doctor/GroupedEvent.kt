/*
 * Collects Event entries under one shared title.
 */
package app.doctor

data class GroupedEvent(
    val title: String,
    val items: List<Event>
)
