/*
 * Maps a family person's relation type to the analytics patient type: self becomes myself, and
 * child becomes child.
 */
package app.analytics.events

import com.valvinex.patients.analytics.PatientType
import com.valvinex.patients.domain.models.FamilyPerson

internal fun FamilyPerson.RelationType.toPatientType(): PatientType {
    return when (this) {
        FamilyPerson.RelationType.SELF_PATIENT -> PatientType.myself
        FamilyPerson.RelationType.CHILD -> PatientType.child
    }
}
