/*
 * Serializable policy action in which title, deeplink and slug are required strings, while image
 * may be null.
 */
package com.valvinex.patients.network.models

import kotlinx.serialization.Serializable

@Serializable
data class PatientPolicyActionNetwork(
    val title: String,
    val deeplink: String,
    val image: PatientPolicyActionImageTypeNetwork?,
    val slug: String
)
