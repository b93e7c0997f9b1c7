package clinicmapping

import app.datetime2.VisitDateTime
import app.franchise.ClinicFranchisesUi
import clinics.Clinic
import com.valvinex.base.domain.StringResources
import com.valvinex.franchise.views.toFranchiseBadgeUi

/**
 * The make-visit summary's clinic: its franchise badges for the chosen specialty, as the clinics
 * list shows them (the clinic's address goes to the summary apart).
 */
@Suppress("UNUSED_PARAMETER")
fun Clinic.toVisitClinicUi(
    strings: StringResources,
    serviceUuid: String?,
    visitDateTime: VisitDateTime?,
    analyticScreenName: String,
    hasSurcharge: Boolean,
) = ClinicFranchisesUi(
    polyStomatText = null,
    franchiseBadges = franchiseBadges?.map { it.toFranchiseBadgeUi(uuid, title) },
    serviceUuid = serviceUuid,
    visitDateTime = visitDateTime,
    analyticScreenName = analyticScreenName,
)
