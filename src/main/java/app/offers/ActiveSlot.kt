package app.offers

import app.datetime2.VisitDateTime

/**
 * Policy and category info URL may be null; program is required.
 */
data class ActiveSlot(
    val endDate: VisitDateTime,
    val policy: Policy?,
    val program: Program,
    val startDate: VisitDateTime,
    val programsCategoryInfoUrl: String?
)
