package com.valvinex.visits.network.models

import app.visits.models.GuarantLetterInVisit
import app.visits.models.PatientInVisitDetails
import app.visits.models.RegistryRecord
import app.visits.models.RegistryRecordSection
import app.visits.models.UpcomingVisit
import app.visits.models.VisitInHistory
import app.visits.models.VisitInHistoryDetails
import bookingslot.network.toPriceInfo
import com.valvinex.data.utils.PagedList
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.franchise.network.toFranchiseBadge
import com.valvinex.patients.network.toRelationType
import com.valvinex.visits.domain.models.VisitHistoryStatus
import com.valvinex.visits.domain.models.VisitType
import environment.mapper.mapServiceType

/**
 * Copies field for field; a null icon stays null.
 */
fun GuarantLetterInVisitNetwork.toGuarantLetter(): GuarantLetterInVisit {
    return GuarantLetterInVisit(
        period = period,
        icon = icon,
        pdf_url = pdf_url
    )
}

/**
 * Only the relation type is converted; id and name pass through unchanged.
 */
private fun PatientInVisitDetailsNetwork.toClinic(): PatientInVisitDetails = PatientInVisitDetails(
    patientId = this.patientId,
    fullName = this.fullName,
    relationType = this.relationType.toRelationType()
)

/**
 * The network companyPaid value is stored as companyPaidOrResult.
 */
fun RegistryRecordNetwork.toVisitSummary(): RegistryRecord = RegistryRecord(
    title = title,
    isPaymentLocked = isPaymentLocked,
    isFrozen = isFrozen,
    companyPaidOrResult = companyPaid,
    expectedFromPatient = expectedFromPatient,
    patientPaid = patientPaid,
    totalPrice = totalPrice
)

/**
 * A missing serviceType stays null instead of being mapped, and records keep their server order.
 */
fun RegistryRecordSectionNetwork.toServiceGroup(): RegistryRecordSection = RegistryRecordSection(
    title = title,
    serviceType = serviceType?.mapServiceType(),
    franchise = franchise,
    totalPatientPaid = patientPaid,
    totalExpectedFromPatient = expectedFromPatient,
    companyPaidOrResult = companyPaid,
    records = records.map { it.toVisitSummary() }
)

// Clinic title and photo fall back to the legal entity when the clinic has none.
fun VisitInHistoryNetwork.ActualVisitNetwork.toActualVisit(): VisitInHistory = VisitInHistory(
    uuid = uuid,
    datetime = appointmentAt,
    franchiseBadges = null,
    misSlotPrice = null,
    clinicUuid = this.clinic?.uuid.orEmpty(),
    clinicTitle = this.clinic?.title ?: this.legal?.title ?: "",
    clinicPhoto = this.clinic?.photo ?: this.legal?.photo,
    serviceUuid = "",
    status = this.status.toVisitHistoryStatus(),
    isPaymentLocked = this.isPaymentLocked,
    isFrozen = this.isFrozen,
    expectedFromPatient = this.paymentInfo?.expectedFromPatient ?: 0.0f,
    patientPaid = this.paymentInfo?.patientPaid ?: 0.0f,
    documents = this.documents,
    isOnline = this.isOnline,
    doctor = doctor,
    visitType = VisitType.Actual,
    medicalCardUrl = medicalCardUrl
)

/**
 * Upcoming visits carry no payment state, so status is always UPCOMING, lock and freeze flags are
 * false and both amounts are 0. The time comes from realDatetime, not appointmentAt. A missing
 * clinic or service gives an empty uuid, and the title falls back to the legal entity, then to "".
 */
fun VisitInHistoryNetwork.UpcomingVisitNetwork.toUpcomingVisit(): VisitInHistory = VisitInHistory(
    uuid = uuid,
    datetime = realDatetime,
    franchiseBadges = franchiseBadges?.map { it.toFranchiseBadge() },
    misSlotPrice = misSlotPrice?.toPriceInfo(),
    clinicUuid = this.clinic?.uuid.orEmpty(),
    clinicTitle = this.clinic?.title ?: this.legal?.title ?: "",
    clinicPhoto = this.clinic?.photo ?: this.legal?.photo,
    serviceUuid = this.service?.uuid.orEmpty(),
    status = VisitHistoryStatus.UPCOMING,
    isPaymentLocked = false,
    isFrozen = false,
    expectedFromPatient = 0.0f,
    patientPaid = 0.0f,
    documents = this.documents,
    isOnline = this.isOnline,
    doctor = doctor,
    visitType = VisitType.Upcoming,
    medicalCardUrl = medicalCardUrl
)

/**
 * This when has no else branch, so adding a subtype forces a new branch here at compile time.
 */
fun VisitInHistoryNetwork.toVisit(): VisitInHistory {
    return when (this) {
        is VisitInHistoryNetwork.ActualVisitNetwork -> toActualVisit()
        is VisitInHistoryNetwork.UpcomingVisitNetwork -> toUpcomingVisit()
    }
}

/**
 * Unlike the list mapping, clinic fields stay nullable with no fallback to the legal entity, which
 * is passed separately. Metro, address and map point are always null for actual visits.
 */
fun VisitInHistoryDetailsNetwork.ActualVisitNetwork.toActualVisitDetail(): VisitInHistoryDetails =
    VisitInHistoryDetails(
        uuid = uuid,
        url = url,
        datetime = appointmentAt,
        franchiseBadges = null,
        guarantLetter = null,
        misSlotPrice = null,
        medicalServiceTitle = title,
        clinicUuid = this.clinic?.uuid,
        clinicTitle = this.clinic?.title,
        clinicMetroStations = null,
        clinicAddress = null,
        clinicPoint = null,
        legalTitle = this.legal?.title,
        legalPhoto = this.legal?.photo,
        patientInVisitDetails = patient.toClinic(),
        serviceUuid = null,
        status = this.status.toVisitHistoryStatus(),
        sections = this.sections.map { it.toServiceGroup() },
        documents = this.documents,
        isOnline = this.isOnline,
        doctorName = doctorName,
        doctor = doctor,
        cancellationUrl = null,
        visitType = VisitType.Actual
    )

/**
 * Sections are always empty because upcoming visits have no billed services yet.
 */
fun VisitInHistoryDetailsNetwork.UpcomingVisitNetwork.toUpcomingVisitDetail(): VisitInHistoryDetails =
    VisitInHistoryDetails(
        uuid = uuid,
        url = url,
        datetime = realDatetime,
        franchiseBadges = franchiseBadges?.map { it.toFranchiseBadge() },
        guarantLetter = guarantLetter?.toGuarantLetter(),
        misSlotPrice = misSlotPrice?.toPriceInfo(),
        medicalServiceTitle = service?.title,
        clinicUuid = this.clinic?.uuid,
        clinicTitle = this.clinic?.title,
        clinicMetroStations = this.clinic?.metroStations,
        clinicAddress = this.clinic?.address,
        clinicPoint = this.clinic?.point,
        legalTitle = this.legal?.title,
        legalPhoto = this.legal?.photo,
        patientInVisitDetails = patient.toClinic(),
        serviceUuid = this.service?.uuid,
        status = VisitHistoryStatus.UPCOMING,
        sections = emptyList(),
        documents = this.documents,
        isOnline = this.isOnline,
        doctorName = doctorName,
        doctor = doctor,
        cancellationUrl = cancellationUrl,
        visitType = VisitType.Upcoming
    )

/**
 * As with toVisit, a new subtype must be added here before this compiles.
 */
fun VisitInHistoryDetailsNetwork.toVisitDetail(): VisitInHistoryDetails {
    return when (this) {
        is VisitInHistoryDetailsNetwork.ActualVisitNetwork -> toActualVisitDetail()
        is VisitInHistoryDetailsNetwork.UpcomingVisitNetwork -> toUpcomingVisitDetail()
    }
}

/**
 * Items keep their server order, and the pagination meta is passed through unchanged.
 */
fun PaginationResponse<VisitInHistoryNetwork>.toPagedVisits(): PagedList<VisitInHistory> =
    PagedList(
        pagedList = data.map { it.toVisit() },
        pagination = meta
    )

/**
 * Unlike toUpcomingVisit, a missing service leaves serviceUuid null rather than "".
 */
fun VisitInHistoryNetwork.UpcomingVisitNetwork.toUpcomingVisitItem(): UpcomingVisit = UpcomingVisit(
    uuid = uuid,
    medicalCardUrl = medicalCardUrl,
    datetime = realDatetime,
    franchiseBadges = franchiseBadges?.map { it.toFranchiseBadge() },
    misSlotPrice = misSlotPrice?.toPriceInfo(),
    clinicUuid = this.clinic?.uuid.orEmpty(),
    clinicTitle = this.clinic?.title ?: this.legal?.title ?: "",
    clinicPhoto = this.clinic?.photo ?: this.legal?.photo,
    serviceUuid = this.service?.uuid,
    isOnline = this.isOnline,
    doctorName = this.doctorName,
    doctor = this.doctor,
    medicalServiceTitle = this.service?.title,
    hasSentGp = this.hasSentGp
)

/**
 * Only actual-visit statuses map here; UPCOMING is never produced. A new network constant stops
 * this from compiling until it is handled.
 */
fun ActualVisitStatusNetwork.toVisitHistoryStatus(): VisitHistoryStatus = when (this) {
    ActualVisitStatusNetwork.waiting_for_payment -> VisitHistoryStatus.WAITING_FOR_PAYMENT
    ActualVisitStatusNetwork.processing -> VisitHistoryStatus.PROCESSING
    ActualVisitStatusNetwork.finished -> VisitHistoryStatus.FINISHED
}
