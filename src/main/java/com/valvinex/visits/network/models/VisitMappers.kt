/*
 * Turns decoded network visit records into the domain models used for visit history lists, visit
 * details, paged history and upcoming-visit items. toVisit and toVisitDetail split each sealed
 * network type into an Actual or an Upcoming builder. Actual builders read status, lock, frozen
 * and payment fields from the record. Upcoming builders set those to fixed values and add
 * franchise badges, price and service data instead. Private helpers for patients, relation types,
 * badges and prices are shared by several builders, and no function here holds state.
 */
package com.valvinex.visits.network.models

import app.visits.models.GuarantLetterInVisit
import app.visits.models.PatientInVisitDetails
import app.visits.models.RegistryRecord
import app.visits.models.RegistryRecordSection
import app.visits.models.UpcomingVisit
import app.visits.models.VisitInHistory
import app.visits.models.VisitInHistoryDetails
import app.booking.slots.CancellationInfo
import app.booking.slots.PriceInfo
import app.booking.slots.SurchargeInfo
import bookingslot.network.PriceInfoNetwork
import com.valvinex.data.utils.PagedList
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.franchise.domain.models.FranchisePaymentType
import com.valvinex.franchise.network.models.FranchiseBadgeNetwork
import com.valvinex.franchise.network.models.FranchisePaymentTypeNetwork
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.patients.network.models.RelationTypeNetwork
import franchise.FranchiseBadge
import com.valvinex.visits.domain.models.VisitHistoryStatus
import com.valvinex.visits.domain.models.VisitType
import environment.mapper.mapServiceType

/**
 * Fields are copied one to one: pdf_url becomes pdfUrl and a null icon stays null.
 */
fun GuarantLetterInVisitNetwork.toGuarantLetter(): GuarantLetterInVisit {
    return GuarantLetterInVisit(
        period = period,
        icon = icon,
        pdfUrl = pdf_url
    )
}

/**
 * Builds the visit's patient from id and full name, and sends relation_type through toRelationType
 * so that a null relation becomes SELF_PATIENT.
 */
private fun PatientInVisitDetailsNetwork.toClinic(): PatientInVisitDetails = PatientInVisitDetails(
    patientId = this.id,
    fullName = this.full_name,
    relationType = this.relation_type.toRelationType()
)

/**
 * Amounts are copied unchanged with no rounding or defaulting, and is_payment_locked is renamed to
 * payLock.
 */
fun RegistryRecordNetwork.toVisitSummary(): RegistryRecord = RegistryRecord(
    title = title,
    payLock = is_payment_locked,
    isFrozen = is_frozen,
    companyPaid = company_paid,
    expectedFromPatient = expected_from_patient,
    patientPaid = patient_paid,
    totalPrice = total_price
)

/**
 * A null service_type_slug gives a null serviceType without calling mapServiceType. Records are
 * converted one by one in their original order, so an empty records list gives an empty
 * registryRecords.
 */
fun RegistryRecordSectionNetwork.toServiceGroup(): RegistryRecordSection = RegistryRecordSection(
    title = title,
    serviceType = service_type_slug?.mapServiceType(),
    franchise = franchise,
    sumPatientPaid = patient_paid,
    sumExpectedFromPatient = expected_from_patient,
    sumCompanyPaid = company_paid,
    registryRecords = records.map { it.toVisitSummary() }
)

// Clinic title and photo fall back to the legal entity when the clinic has none.
fun VisitInHistoryNetwork.ActualVisitNetwork.toActualVisit(): VisitInHistory = VisitInHistory(
    visitUuid = uuid,
    visitDatetime = appointment_at,
    franchiseBadges = null,
    price = null,
    clinicUuid = this.clinic?.uuid.orEmpty(),
    clinicTitle = this.clinic?.title ?: this.legal?.title ?: "",
    clinicPhoto = this.clinic?.photo ?: this.legal?.photo,
    serviceUuid = "",
    activeStatus = this.status.toVisitHistoryStatus(),
    payLock = this.is_payment_locked,
    isFrozen = this.is_frozen,
    sumExpectedFromPatient = this.payment_info?.expected_from_patient ?: 0.0f,
    sumPatientPaid = this.payment_info?.patient_paid ?: 0.0f,
    documents = this.documents,
    isOnline = this.is_online,
    doctor = doctor,
    visitType = VisitType.Actual,
    medicalCardUrl = medical_card_url
)

/**
 * The status is always UPCOMING, payLock and isFrozen are false, and both sums are 0.0f; none of
 * these are read from the record. The time comes from real_datetime. A missing clinic or service
 * gives an empty uuid string. For example, with clinic null and legal title "A", clinicTitle is
 * "A" and clinicPhoto is the legal photo.
 */
fun VisitInHistoryNetwork.UpcomingVisitNetwork.toUpcomingVisit(): VisitInHistory = VisitInHistory(
    visitUuid = uuid,
    visitDatetime = real_datetime,
    franchiseBadges = franchise_badges?.map { it.toFranchiseBadge() },
    price = mis_slot_price?.toPriceInfo(),
    clinicUuid = this.clinic?.uuid.orEmpty(),
    clinicTitle = this.clinic?.title ?: this.legal?.title ?: "",
    clinicPhoto = this.clinic?.photo ?: this.legal?.photo,
    serviceUuid = this.service?.uuid.orEmpty(),
    activeStatus = VisitHistoryStatus.UPCOMING,
    payLock = false,
    isFrozen = false,
    sumExpectedFromPatient = 0.0f,
    sumPatientPaid = 0.0f,
    documents = this.documents,
    isOnline = this.is_online,
    doctor = doctor,
    visitType = VisitType.Upcoming,
    medicalCardUrl = medical_card_url
)

/**
 * The when has no else branch, so it compiles only while these two subtypes cover the sealed type;
 * adding a subtype needs a branch here.
 */
fun VisitInHistoryNetwork.toVisit(): VisitInHistory {
    return when (this) {
        is VisitInHistoryNetwork.ActualVisitNetwork -> toActualVisit()
        is VisitInHistoryNetwork.UpcomingVisitNetwork -> toUpcomingVisit()
    }
}

/**
 * Unlike the list mapping, clinic uuid and title stay nullable with no fallback to the legal
 * entity, whose title and photo are passed in separate fields. Badges, guarantee letter, price,
 * location fields, service uuid and cancellation URL are always null. The service title comes from
 * the record's own title.
 */
fun VisitInHistoryDetailsNetwork.ActualVisitNetwork.toActualVisitDetail(): VisitInHistoryDetails =
    VisitInHistoryDetails(
        visitUuid = uuid,
        url = url,
        visitDatetime = appointment_at,
        franchiseBadges = null,
        guarantLetter = null,
        price = null,
        serviceTitle = title,
        clinicUuid = this.clinic?.uuid,
        clinicTitle = this.clinic?.title,
        clinicMetro = null,
        clinicAddress = null,
        clinicPoint = null,
        clinicLegalTitle = this.legal?.title,
        clinicLegalPhoto = this.legal?.photo,
        patient = patient.toClinic(),
        serviceUuid = null,
        activeStatus = this.status.toVisitHistoryStatus(),
        registryRecordSections = this.sections.map { it.toServiceGroup() },
        documents = this.documents,
        isOnline = this.is_online,
        doctorName = doctor_name,
        doctor = doctor,
        cancellationUrl = null,
        visitType = VisitType.Actual
    )

/**
 * registryRecordSections is always empty and the status is fixed to UPCOMING. Clinic metro,
 * address and point are copied only from the clinic, so all three are null when clinic is null.
 */
fun VisitInHistoryDetailsNetwork.UpcomingVisitNetwork.toUpcomingVisitDetail(): VisitInHistoryDetails =
    VisitInHistoryDetails(
        visitUuid = uuid,
        url = url,
        visitDatetime = real_datetime,
        franchiseBadges = franchise_badges?.map { it.toFranchiseBadge() },
        guarantLetter = guarant_letter?.toGuarantLetter(),
        price = mis_slot_price?.toPriceInfo(),
        serviceTitle = service?.title,
        clinicUuid = this.clinic?.uuid,
        clinicTitle = this.clinic?.title,
        clinicMetro = this.clinic?.metro_stations,
        clinicAddress = this.clinic?.address,
        clinicPoint = this.clinic?.point,
        clinicLegalTitle = this.legal?.title,
        clinicLegalPhoto = this.legal?.photo,
        patient = patient.toClinic(),
        serviceUuid = this.service?.uuid,
        activeStatus = VisitHistoryStatus.UPCOMING,
        registryRecordSections = emptyList(),
        documents = this.documents,
        isOnline = this.is_online,
        doctorName = doctor_name,
        doctor = doctor,
        cancellationUrl = cancellation_url,
        visitType = VisitType.Upcoming
    )

/**
 * Exhaustive dispatch like toVisit, so each new subtype of the sealed details type needs its own
 * branch.
 */
fun VisitInHistoryDetailsNetwork.toVisitDetail(): VisitInHistoryDetails {
    return when (this) {
        is VisitInHistoryDetailsNetwork.ActualVisitNetwork -> toActualVisitDetail()
        is VisitInHistoryDetailsNetwork.UpcomingVisitNetwork -> toUpcomingVisitDetail()
    }
}

/**
 * Each page item goes through toVisit in its original order, and meta is passed on as received.
 */
fun PaginationResponse<List<VisitInHistoryNetwork>, VisitsHistoryMetaNetwork>.toPagedVisits(): PagedList =
    PagedList(
        data = data.map { it.toVisit() },
        meta = meta
    )

/**
 * visitUrl is taken from medical_card_url and specialtyTitle from the service title. Unlike
 * toUpcomingVisit, a missing service leaves serviceUuid null instead of an empty string.
 */
fun VisitInHistoryNetwork.UpcomingVisitNetwork.toUpcomingVisitItem(): UpcomingVisit = UpcomingVisit(
    visitUuid = uuid,
    visitUrl = medical_card_url,
    visitDatetime = real_datetime,
    franchiseBadges = franchise_badges?.map { it.toFranchiseBadge() },
    price = mis_slot_price?.toPriceInfo(),
    clinicUuid = this.clinic?.uuid.orEmpty(),
    clinicTitle = this.clinic?.title ?: this.legal?.title ?: "",
    clinicPhoto = this.clinic?.photo ?: this.legal?.photo,
    serviceUuid = this.service?.uuid,
    isOnline = this.is_online,
    doctorName = this.doctor_name,
    doctor = this.doctor,
    specialtyTitle = this.service?.title,
    hasGp = this.has_sent_gp
)

/**
 * Each of the three network statuses maps to the matching domain status; without an else branch, a
 * new network value fails to compile until it is mapped.
 */
fun ActualVisitStatusNetwork.toVisitHistoryStatus(): VisitHistoryStatus = when (this) {
    ActualVisitStatusNetwork.waiting_for_payment -> VisitHistoryStatus.WAITING_FOR_PAYMENT
    ActualVisitStatusNetwork.processing -> VisitHistoryStatus.PROCESSING
    ActualVisitStatusNetwork.finished -> VisitHistoryStatus.FINISHED
}

// A missing relation type means the person is the patient themselves.
private fun RelationTypeNetwork?.toRelationType() = when (this) {
    null -> FamilyPerson.RelationType.SELF_PATIENT
    // Only child has a mapping, so any value added to RelationTypeNetwork needs a branch here.
    RelationTypeNetwork.child -> FamilyPerson.RelationType.CHILD
}

/**
 * A null slug gives a null service, and expenses_level and title are copied as they are.
 */
private fun FranchiseBadgeNetwork.toFranchiseBadge(): FranchiseBadge = FranchiseBadge(
    service = service_type_slug?.mapServiceType(),
    title = title,
    expensesLevel = expenses_level,
    franchisePaymentType = when (franchise_type) {
        // Each network franchise type maps to the domain case of the same meaning, and a null type
        // stays null instead of defaulting.
        FranchisePaymentTypeNetwork.dynamic_franchise -> FranchisePaymentType.DynamicFranchise
        FranchisePaymentTypeNetwork.franchise -> FranchisePaymentType.Franchise
        FranchisePaymentTypeNetwork.free -> FranchisePaymentType.Free
        null -> null
    },
)

// The visit's price as the slots show it: the visit price is kept, cancellation and surcharge are
// copied when present.
private fun PriceInfoNetwork.toPriceInfo(): PriceInfo = PriceInfo(
    visitPrice = visitPrice,
    cancellation = cancellation?.let { CancellationInfo(finedFrom = it.finedFrom, value = it.value) },
    surcharge = surcharge?.let { SurchargeInfo(value = it.value) },
)
