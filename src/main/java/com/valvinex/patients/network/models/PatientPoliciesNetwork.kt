/*
 * Wraps a list of policies with its metadata, matching a data/meta JSON envelope.
 */
package com.valvinex.patients.network.models

import kotlinx.serialization.Serializable

@Serializable
data class PatientPoliciesNetwork(
    val data: List<PatientPolicyNetwork>,
    val meta: PatientPolicyMetaNetwork
)
