package franchise

import app.datetime2.VisitDateTime
import com.valvinex.franchise.views.toFranchiseBadgeUi
import franchiseinfo.Franchises

/**
 * Builds a visit row's franchise badges: each badge the visit carries, shown for its clinic, with
 * what the badges' clicks need (the service, the visit's time, the screen's name for analytics).
 */
object FranchisesFactory {
    fun create(
        franchiseBadges: List<FranchiseBadge>?,
        clinicId: String,
        clinicName: String,
        serviceUuid: String?,
        visitDateTime: VisitDateTime?,
        analyticsScreenName: String?,
    ) = Franchises(
        franchiseBadges?.map { it.toFranchiseBadgeUi(clinicId, clinicName) },
        serviceUuid,
        visitDateTime,
        analyticsScreenName,
    )
}
