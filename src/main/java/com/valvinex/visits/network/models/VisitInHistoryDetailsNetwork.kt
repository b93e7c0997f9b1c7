/*
 * Models the visit-details payload as two shapes that kotlinx.serialization tells apart by the
 * class discriminator, whose value "visit" or "actual_visit" picks the subclass. Property names
 * are the JSON keys in snake_case, so renaming a property changes what is read from the wire.
 */
package com.valvinex.visits.network.models

import kotlinx.datetime.Instant
import bookingslot.network.PriceInfoNetwork
import com.valvinex.franchise.network.models.FranchiseBadgeNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding as this sealed base type is polymorphic over exactly the two nested subclasses, and a
 * discriminator value matching neither makes decoding fail.
 */
@Serializable
sealed class VisitInHistoryDetailsNetwork {

    /**
     * The "visit" shape carries a cancellation URL, real_datetime, an optional slot price and an
     * optional guarantee letter.
     */
    @Serializable
    @SerialName("visit")
    data class UpcomingVisitNetwork(
        val url: String,
        val cancellation_url: String,
        val uuid: String,
        val real_datetime: Instant,
        val doctor_name: String?,
        val service: VisitServiceNetwork?,
        val doctor: VisitGalsaVio?,
        val is_online: Boolean,
        val franchise_badges: List<FranchiseBadgeNetwork>?,
        val clinic: UpcomingVisitClinicNetwork?,
        val documents: List<DocumentNetwork>,
        val legal: VisitLegalNetwork?,
        val mis_slot_price: PriceInfoNetwork?,
        val guarant_letter: GuarantLetterInVisitNetwork?,
        val patient: PatientInVisitDetailsNetwork
    ) : VisitInHistoryDetailsNetwork()

    /**
     * The "actual_visit" shape has no cancellation URL and instead carries a status, payment and
     * freeze flags, payment info and record sections.
     */
    @Serializable
    @SerialName("actual_visit")
    data class ActualVisitNetwork(
        val url: String,
        val uuid: String,
        val title: String?,
        val appointment_at: Instant,
        val is_payment_locked: Boolean,
        val is_frozen: Boolean,
        val is_online: Boolean,
        val doctor_name: String?,
        val status: ActualVisitStatusNetwork,
        val doctor: VisitGalsaVio?,
        val clinic: ActualVisitClinicNetwork?,
        val legal: VisitLegalNetwork?,
        val payment_info: VisitPaymentInfoNetwork?,
        val documents: List<DocumentNetwork>,
        val sections: List<RegistryRecordSectionNetwork>,
        val patient: PatientInVisitDetailsNetwork
    ) : VisitInHistoryDetailsNetwork()

}
