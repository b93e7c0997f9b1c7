/*
 * Immutable summary of a visit: its identifiers, time, clinic, doctor, specialty, price and
 * franchise badges. Many fields are nullable, so consumers must handle a missing service, doctor,
 * photo, price, badge list or hasGp value.
 */
package app.visits.models

import app.booking.slots.PriceInfo
import app.datetime2.VisitDateTime
import com.valvinex.visits.network.models.VisitGalsaVio
import franchise.FranchiseBadge

data class UpcomingVisit(
    val visitUuid: String,
    val visitUrl: String,
    val visitDatetime: VisitDateTime,
    val franchiseBadges: List<FranchiseBadge>?,
    val price: PriceInfo?,
    val clinicUuid: String,
    val clinicTitle: String,
    val clinicPhoto: String?,
    val serviceUuid: String?,
    val isOnline: Boolean,
    val doctorName: String?,
    val doctor: VisitGalsaVio?,
    val specialtyTitle: String?,
    val hasGp: Boolean?
)
