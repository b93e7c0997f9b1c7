/*
 * Holds display data for a clinic's franchise badges, text and visit context; every field is
 * nullable.
 */
package app.franchise

import app.datetime2.VisitDateTime
import com.valvinex.franchise.views.FranchiseBadgeUi

data class ClinicFranchisesUi(
    val polyStomatText: String?,
    val franchiseBadges: List<FranchiseBadgeUi>?,
    val serviceUuid: String?,
    val visitDateTime: VisitDateTime?,
    val analyticScreenName: String?,
)
