/*
 * A patient's policies together with the PageInfo held as relativesAddition.
 */
package app.patient.policy

data class PatientPolicies(
    val patientPolicies: List<PatientPolicy>,
    val relativesAddition: PageInfo,
)
