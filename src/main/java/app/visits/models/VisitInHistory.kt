/*
 * Carries one visit as an immutable entry for a visit history list. It pairs required identifiers,
 * the clinic title, the status and the paid and expected sums with badges, price, photo and
 * doctor, which may each be null.
 */
package app.visits.models

import app.booking.slots.PriceInfo
import app.datetime2.VisitDateTime as VisitDatetime
import com.valvinex.visits.domain.models.VisitHistoryStatus
import com.valvinex.visits.domain.models.VisitType
import com.valvinex.visits.network.models.DocumentNetwork
import com.valvinex.visits.network.models.VisitGalsaVio
import franchise.FranchiseBadge

/**
 * Being a data class, equals, hashCode and copy work over all eighteen constructor properties.
 */
data class VisitInHistory(
    val visitUuid: String,
    val visitDatetime: VisitDatetime,
    val franchiseBadges: List<FranchiseBadge>?,
    val price: PriceInfo?,
    val clinicUuid: String,
    val clinicTitle: String,
    val clinicPhoto: String?,
    val serviceUuid: String,
    val activeStatus: VisitHistoryStatus,
    val payLock: Boolean,
    val isFrozen: Boolean,
    val sumPatientPaid: Float,
    val sumExpectedFromPatient: Float,
    val documents: List<DocumentNetwork>,
    val isOnline: Boolean,
    val doctor: VisitGalsaVio?,
    val visitType: VisitType,
    val medicalCardUrl: String,
)
