/*
 * Holds the full details of a single visit. Beyond the history entry, it adds the clinic's
 * address, point, metro and legal name, the patient, a guarantee letter, registry record sections
 * and a cancellation link. Since most clinic fields may be null, it derives a display title that
 * is never null.
 */
package app.visits.models

import app.booking.slots.PriceInfo
import app.datetime2.VisitDateTime as VisitDatetime
import app.maps.network.PointNetwork
import clinics.MetroStation
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.visits.domain.models.VisitHistoryStatus
import com.valvinex.visits.domain.models.VisitType
import com.valvinex.visits.network.models.DocumentNetwork
import com.valvinex.visits.network.models.VisitGalsaVio
import franchise.FranchiseBadge

/**
 * The display title is recomputed on each access and does not take part in equals or hashCode,
 * which cover only constructor properties. A blank clinicTitle falls through to clinicLegalTitle,
 * which is returned as is even when blank.
 */
data class VisitInHistoryDetails(
    val visitUuid: String,
    val url: String,
    val visitDatetime: VisitDatetime,
    val franchiseBadges: List<FranchiseBadge>?,
    val guarantLetter: GuarantLetterInVisit?,
    val price: PriceInfo?,
    val serviceTitle: String?,
    val clinicUuid: String?,
    val clinicTitle: String?,
    val clinicMetro: List<MetroStation?>?,
    val clinicAddress: String?,
    val clinicPoint: PointNetwork?,
    val clinicLegalTitle: String?,
    val clinicLegalPhoto: String?,
    val patient: PatientInVisitDetails,
    val serviceUuid: String?,
    val activeStatus: VisitHistoryStatus,
    val registryRecordSections: List<RegistryRecordSection>,
    val documents: List<DocumentNetwork>,
    val isOnline: Boolean,
    val doctorName: String?,
    val doctor: VisitGalsaVio?,
    val cancellationUrl: String?,
    val visitType: VisitType,
){
    // Clinic title, falling back to the legal title and then to an empty string
    val clinicDisplayTitle
        get(): String = clinicTitle?.nullIfBlank()?.toString() ?: clinicLegalTitle ?: ""
}
