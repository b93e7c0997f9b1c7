/*
 * Lists identifiers used as test tags. ByBdRecommendation tags the recommendation button.
 */
package com.valvinex.norveTro.screens

enum class UiIdentifier {
    ByBdRecommendation,
    CommunicationPhone,
    CommunicationVideo,
    InputComment,
    PatientFamilyItem,
    PatientsView,
    TextAddress,
    TextClinic,
    TextDoctor,
    TextCommunicationMethod,
    TextPatient,
    TextSpecialty,
}
