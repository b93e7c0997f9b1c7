/*
 * The patient's own policy with its start and end dates. The fronting company's number, name and
 * logo Url are each optional.
 */
package app.patient.policy

import app.datetime2.VisitDateTime
import app.validation.Url

data class ValviNexPolicy(
    val policyNumber: String,
    val startDate: VisitDateTime,
    val endDate: VisitDateTime,
    val frontingCompanyPolicyNumber: String?,
    val frontingCompanyName: String?,
    val frontingCompanyLogoUrl: Url?,
)
