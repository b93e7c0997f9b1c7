/*
 * Converts network and offers patient records into PatientLight, building both the same way.
 */
package app.patient.network

import app.offers.Patient
import app.patient.policy.PatientLight

/**
 * Initials join the first character of each name, so an empty last name yields one letter; a null
 * avatar colour becomes an empty string.
 */
fun PatientLightNetwork.toProfileDto() : PatientLight = PatientLight(uuid, first_name, last_name, full_name, first_name.take(1) + last_name.take(1), avatar_color ?: "")
fun Patient.toProfileModel() :  PatientLight = PatientLight(uuid, firstName, lastName, fullName, firstName.take(1) + lastName.take(1), avatarColor ?: "")
