/*
 * One person's policy card: name parts, an optional relation code and name, slot start and end as
 * VisitDateTime, an optional FronterPolicy, an action list and image links.
 */
package app.patient.policy

import app.datetime2.VisitDateTime

data class PatientPolicy(
    val id: String,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val relationType: String?,
    val relationTypeName: String?,
    val slotStartDate: VisitDateTime,
    val slotEndDate: VisitDateTime,
    val policy: FronterPolicy?,
    val policyActions: List<PatientPolicyAction>,
    val medPolicyUrl: String?,
    val logoImageUrl: String,
    val style: ImageUrls
)
