/*
 * Immutable row of payment amounts, lock and frozen flags, with an optional title.
 */
package app.visits.models

data class RegistryRecord(
    val title: String?,
    val payLock: Boolean,
    val isFrozen: Boolean,
    val companyPaid: Float,
    val expectedFromPatient: Float,
    val patientPaid: Float,
    val totalPrice: Float
)
