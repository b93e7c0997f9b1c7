/*
 * Describes an active program slot: its time window, optional policy and category link.
 */
package app.offers

import kotlinx.datetime.Instant

data class ActiveSlot(
    val endDate: Instant,
    val policy: Policy?,
    val program: Program,
    val startDate: Instant,
    val programsCategoryInfoUrl: String?
)
