/*
 * Immutable patient entry for visit details: id, full name and family relation type.
 */
package app.visits.models

import com.valvinex.patients.domain.models.FamilyPerson

data class PatientInVisitDetails(val patientId: String,
                                 val fullName: String,
                                 val relationType: FamilyPerson.RelationType)
