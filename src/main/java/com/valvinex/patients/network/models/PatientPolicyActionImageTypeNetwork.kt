/*
 * Kinds of icon for a policy action; lowercase constant names are the exact JSON strings.
 */
package com.valvinex.patients.network.models

import kotlinx.serialization.Serializable

@Serializable
enum class PatientPolicyActionImageTypeNetwork {
    clinic, camera, chat, shield
}
