/*
 * Describes visit-history entries as received from the network, decoded with kotlinx.serialization
 * as one sealed hierarchy. The class discriminator in each JSON object picks the subclass:
 * upcoming visits carry the booked service, price and franchise badges, and actual visits carry
 * status, payment and lock flags. Both parse their timestamp with InstantIso8601Serializer into
 * VisitDateTime.
 */
package com.valvinex.visits.network.models

import bookingslot.network.PriceInfoNetwork
import com.valvinex.franchise.network.models.FranchiseBadgeNetwork
import app.datetime2.VisitDateTime
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed, the generated polymorphic serializer knows only the two nested subclasses. A
 * discriminator value matching neither SerialName makes decoding fail rather than yield a fallback
 * entry.
 */
@Serializable
public sealed class VisitInHistoryNetwork {
    /**
     * The SerialName "visit" is the discriminator value that selects this subclass, so the
     * server's tag must match it exactly. Renaming it breaks decoding of upcoming visits.
     */
    @Serializable
    @SerialName("visit")
    public data class UpcomingVisitNetwork(
        val uuid: String,
        @SerialName("real_datetime") @Serializable(InstantIso8601Serializer::class) val real_datetime: VisitDateTime,
        val service: VisitServiceNetwork?,
        @SerialName("doctor_name") val doctor_name: String?,
        val doctor: VisitGalsaVio?,
        @SerialName("is_online") val is_online: Boolean,
        @SerialName("franchise_badges") val franchise_badges: List<FranchiseBadgeNetwork>?,
        val clinic: UpcomingVisitClinicNetwork?,
        val documents: List<DocumentNetwork>,
        val legal: VisitLegalNetwork?,
        @SerialName("mis_slot_price") val mis_slot_price: PriceInfoNetwork?,
        @SerialName("medical_card_url") val medical_card_url: String,
        @SerialName("has_sent_gp") val has_sent_gp: Boolean?,
    ) : VisitInHistoryNetwork()

    /**
     * The "actual_visit" tag follows the same rule. appointment_at uses InstantIso8601Serializer
     * like real_datetime, so both subclasses parse dates with one serializer.
     */
    @Serializable
    @SerialName("actual_visit")
    public data class ActualVisitNetwork(
        val uuid: String,
        @SerialName("appointment_at") @Serializable(InstantIso8601Serializer::class) val appointment_at: VisitDateTime,
        @SerialName("is_payment_locked") val is_payment_locked: Boolean,
        @SerialName("is_frozen") val is_frozen: Boolean,
        @SerialName("is_online") val is_online: Boolean,
        val status: ActualVisitStatusNetwork,
        @SerialName("doctor_name") val doctor_name: String?,
        val doctor: VisitGalsaVio?,
        val clinic: ActualVisitClinicNetwork?,
        val legal: VisitLegalNetwork?,
        @SerialName("payment_info") val payment_info: VisitPaymentInfoNetwork?,
        val documents: List<DocumentNetwork>,
        @SerialName("medical_card_url") val medical_card_url: String,
    ) : VisitInHistoryNetwork()
}
