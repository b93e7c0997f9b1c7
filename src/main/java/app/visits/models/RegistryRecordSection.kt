/*
 * Groups registry records under a title with stored patient and company totals; serviceType and
 * franchise default to null when omitted.
 */
package app.visits.models

import com.valvinex.environment.domain.models.ServiceType

data class RegistryRecordSection(
    val title: String,
    val serviceType: ServiceType?=null,
    val franchise:Int?=null,
    val sumPatientPaid: Float,
    val sumExpectedFromPatient: Float,
    val sumCompanyPaid: Float,
    val registryRecords: List<RegistryRecord>
)
