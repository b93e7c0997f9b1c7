/*
 * Groups a family around exactly one self patient. It is built through a validating factory that
 * returns an error instead of throwing.
 */
package com.valvinex.patients.domain.models

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import com.valvinex.patients.domain.models.FamilyPerson.RelationType

public data class PatientFamily(
    public val selfPatient: FamilyPerson,
    public val children: List<FamilyPerson>,
) {
    /**
     * The self patient always comes first, followed by the children in input order.
     */
    public val family: List<FamilyPerson> = listOf(selfPatient).plus(children)

    public sealed interface Error {
        public data object CannotFindUniqueSelf : Error
    }

    public companion object {
        public fun create(family: List<FamilyPerson>): Either<Error, PatientFamily> = either {
            // Counting first means the single call below cannot throw. Having no self patient or
            // more than one both fail here.
            ensure(family.filter { it.relationType == RelationType.SELF_PATIENT }.size == 1) {
                Error.CannotFindUniqueSelf
            }
            PatientFamily(
                selfPatient = family.single { it.relationType == RelationType.SELF_PATIENT },
                children = family.filter { it.relationType == RelationType.CHILD },
            )
        }
    }
}
