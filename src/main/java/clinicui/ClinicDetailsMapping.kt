package clinicui

import app.datetime2.VisitDateTime
import app.file.metadata.FileMetadata
import app.franchise.ClinicFranchisesUi
import clinics.Clinic
import com.valvinex.franchise.views.toFranchiseBadgeUi

/**
 * The clinic details' franchise data: the clinic's franchise badges for the flow's service and
 * visit time. The full clinic carries no service types, so it has no type line.
 */
fun mapClinicDetails(
    clinic: Clinic,
    platformManager: FileMetadata,
    serviceUuid: String?,
    visitDateTime: VisitDateTime?,
    analyticScreenName: String,
) = ClinicFranchisesUi(
    polyStomatText = null,
    franchiseBadges = clinic.franchiseBadges?.map { it.toFranchiseBadgeUi(clinic.uuid, clinic.title) },
    serviceUuid = serviceUuid,
    visitDateTime = visitDateTime,
    analyticScreenName = analyticScreenName,
)
