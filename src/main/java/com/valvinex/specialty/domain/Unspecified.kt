/*
 * Failure value with an optional message, usable as state or criteria.
 */
package com.valvinex.specialty.domain

data class Unspecified(
    val message: String?,
) : SpecialtyState, SpecialtyCriteria
