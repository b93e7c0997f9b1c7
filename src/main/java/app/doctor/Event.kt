/*
 * One dated entry with an optional period and subtitle, collected by GroupedEvent.
 */
package app.doctor

data class Event(
    val period: String?,
    val title: String,
    val subtitle: String?
)
