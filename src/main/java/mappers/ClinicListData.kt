package mappers

import app.datetime2.VisitDateTime
import app.franchise.ClinicFranchisesUi
import clinics.ClinicLight
import com.valvinex.franchise.views.toFranchiseBadgeUi

/**
 * The preview sheet's clinic type line (its service types) and franchise badges; a clinic with no
 * service types has no type line.
 */
fun ClinicLight.toClinicListData(
    serviceUuid: String?,
    visitDateTime: VisitDateTime?,
    analyticScreenName: String,
) = ClinicFranchisesUi(
    polyStomatText = serviceTypes.joinToString(", ") { it.title }.ifEmpty { null },
    franchiseBadges = franchiseBadges?.map { it.toFranchiseBadgeUi(uuid, title) },
    serviceUuid = serviceUuid,
    visitDateTime = visitDateTime,
    analyticScreenName = analyticScreenName,
)
