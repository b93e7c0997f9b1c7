/*
 * A workplace entry with a required title and an optional period and subtitle.
 */
package app.doctor

data class WorkPlace(
    val period: String?,
    val title: String,
    val subtitle: String?
)
