/*
 * Names the elements of the visit details screen, such as the clinic, doctor, patient, services
 * and documents fields, the action buttons, and the empty-state texts for the services and
 * documents lists. The constants carry no data of their own.
 */
package com.valvinex.visits.screens.visits.details

internal enum class UiIdentifier {
    ButtonAddToCalendar,
    ButtonAnotherCard,
    ButtonComplaint,
    ButtonMap,
    ButtonLinkedCard,
    Documents,
    GuarantLetter,
    IconOnHold,
    ImageClinicLogo,
    ImageDocumentPreview,
    TextClinicAddressTitle,
    TextClinicAddress,
    TextClinicTitle,
    TextComplaint,
    TextDoctorName,
    TextDoctorNameTitle,
    TextPatientName,
    TextPatientNameTitle,
    TextDocumentTitle,
    TextDocumentsTitle,
    TextMetroStationTitle,
    TextOnHold,
    TextServicesEmptyTitle,
    TextServicesEmptySubtitle,
    TextDocumentsEmptyTitle,
    TextDocumentsEmptySubtitle,
    TextVisitServicesTitle,
    TextTitleType,
    TextServiceTitle,
    TextServicePrice,
    TextServiceTotalPrice,
    TextVisitDateTime,
    TextVisitSpecialty,
    VisitServices,
}
