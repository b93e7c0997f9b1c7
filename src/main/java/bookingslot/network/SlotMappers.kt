/*
 * Maps slot booking data between network and domain models: slots with their doctor and price
 * details, booking responses, and outgoing booking requests. The network-to-domain mappers copy
 * fields one to one from snake_case to camelCase names. Nullable nested objects are converted
 * through safe calls, so a missing part stays null. toNetworkBookingSlot builds the request body
 * in the other direction.
 */
package bookingslot.network

import app.booking.slots.BookingSlotRequest
import app.booking.slots.BookingSlotResponseData
import app.booking.slots.CancellationInfo
import app.booking.slots.PriceInfo
import app.booking.slots.Slot
import app.booking.slots.SlotFullDoctor
import app.booking.slots.SurchargeInfo
import com.valvinex.slots.domain.models.BookingSlotResponseCode
import com.valvinex.slots.network.models.BookingSlotResponseCodeNetwork
import com.valvinex.slots.network.models.BookingSlotResponseDataNetwork

/**
 * The when has no else branch, so each new network code needs a branch here before this compiles.
 */
private fun BookingSlotResponseCodeNetwork.toBookingSlotResponseCode(): BookingSlotResponseCode {
    return when (this) {
        BookingSlotResponseCodeNetwork.referral_required -> BookingSlotResponseCode.REFERRAL_REQUIRED
        BookingSlotResponseCodeNetwork.slot_booked -> BookingSlotResponseCode.SLOT_BOOKED
    }
}

/**
 * A null code stays null instead of taking a default; the three UUIDs are copied as they are.
 */
internal fun BookingSlotResponseDataNetwork.toBookingSlotResponse(): BookingSlotResponseData {
    return BookingSlotResponseData(
        visitUuid = visitUuid,
        appealUuid = appealUuid,
        telemedAppealUuid = telemedAppealUuid,
        code = code?.toBookingSlotResponseCode()
    )
}

private fun CancellationInfoNetwork.toCancellationInfo(): CancellationInfo {
    return CancellationInfo(
        finedFrom = finedFrom,
        value = value,
    )
}

/**
 * visitPrice passes through unchanged, null included, while cancellation and surcharge are mapped
 * only when non-null.
 */
internal fun PriceInfoNetwork.toPriceInfo(): PriceInfo {
    return PriceInfo(
        visitPrice = visitPrice,
        cancellation = cancellation?.toCancellationInfo(),
        surcharge = surcharge?.toSurchargeInfo()
    )
}

/**
 * full_doctor is always mapped, but price is mapped only when present.
 */
internal fun SlotNetwork.toSlot(): Slot {
    return Slot(
        bookingUrl = booking_url,
        uuid = uuid,
        startAt = start_at,
        service = service,
        fullDoctor = full_doctor.toServiceInfo(),
        price = price?.toPriceInfo()
    )
}

/**
 * The rating, review count and experience arrive as formatted strings and are copied without
 * parsing.
 */
private fun SlotFullGalsaVio.toServiceInfo(): SlotFullDoctor {
    return SlotFullDoctor(
        uuid = uuid,
        fullName = full_name,
        ratingFormatted = rating_formatted,
        reviewsCountFormatted = reviews_count_formatted,
        workExperienceFormatted = work_experience_formatted,
        profileUrl = profile_url,
        photo = photo
    )
}

private fun SurchargeInfoNetwork.toSurchargeInfo(): SurchargeInfo {
    return SurchargeInfo(
        value = value
    )
}

/**
 * This is the only mapper toward the network: each request field is copied under its snake_case
 * name.
 */
internal fun BookingSlotRequest.toNetworkBookingSlot(): BookingSlotRequestNetwork {
    return BookingSlotRequestNetwork(
        appeal_notice = appealNotice,
        doctor = doctor,
        doctor_fk = doctorFk,
        preferred_datetime = preferredDatetime,
        preferred_clinic = preferredClinic,
        communication_method = communicationMethod,
        service = service,
        patient_uuid = patientUuid
    )
}
