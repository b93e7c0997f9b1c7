/*
 * Holds display data for one family member, tagged as the patient themselves or a child.
 */
package com.valvinex.patients.domain.models

public data class FamilyPerson(
    public val age: String,
    public val avatarUrl: String?,
    public val fullName: String,
    public val patientId: String,
    public val patientUuid: String,
    public val relationType: RelationType,
) {
    public enum class RelationType {
        SELF_PATIENT, CHILD
    }
}
