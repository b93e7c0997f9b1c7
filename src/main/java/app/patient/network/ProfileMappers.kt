package app.patient.network

import app.offers.Patient
import app.patient.policy.PatientLight

/**
 * Initials join the first letters, so "Ann" and "Lee" give "AL". A null colour becomes "".
 */
fun PatientLightNetwork.toProfileDto() : PatientLight = PatientLight(uuid, firstName, lastName, fullName, firstName.take(1) + lastName.take(1), avatarColor ?: "")
fun Patient.toProfileModel() :  PatientLight = PatientLight(uuid, firstName, lastName, fullName, firstName.take(1) + lastName.take(1), avatarColor ?: "")
