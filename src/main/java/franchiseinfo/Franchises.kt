package franchiseinfo

import app.datetime2.VisitDateTime
import com.valvinex.franchise.views.FranchiseBadgeUi

/**
 * A visit card's franchise badges and what FranchisesView's setData takes with them: the service,
 * the visit's time and the screen name for analytics.
 */
data class Franchises(
    val franchiseList: List<FranchiseBadgeUi>?,
    val primaryInfo: String?,
    val secondaryInfo: VisitDateTime?,
    val extraInfo: String?,
)
