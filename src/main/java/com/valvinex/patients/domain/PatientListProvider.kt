/*
 * Builds downloadable policy rows from the selected patient's policies, mapping each one with
 * toListItem.
 */
package com.valvinex.patients.domain

import app.patient.policy.DownloadablePolicy
import app.patient.policy.PatientPolicy

internal class PatientListProvider(
    private val inMemoryApi: SelectedPatientHolder,
) : PatientsListProvider {

    private fun toListItem(active: PatientPolicy): DownloadablePolicy {
        return DownloadablePolicy(
            // a policy without a relation type is treated as the active one
            isSelf = active.relationTypeName == null,
            lastName = active.lastName,
            firstName = active.firstName,
            relationTypeName = active.relationTypeName,
            policyUrl = active.medPolicyUrl,
        )
    }

    /**
     * Returns an empty list when the holder has no selected state or the state has no policies. A
     * patient with two policies yields two rows, in the same order.
     */
    override fun invoke(): List<DownloadablePolicy> {
        return inMemoryApi.selectedState
            .getOrNull()
            ?.patientPolicies
            ?.map(::toListItem)
            ?: emptyList()
    }
}
