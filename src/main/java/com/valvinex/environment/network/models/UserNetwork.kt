/*
 * Serializable user record decoded from snake_case keys, with optional nested patient and
 * required-data objects.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.Serializable

/**
 * Only full_name has no default, so decoding fails without it.
 */
@Serializable
data class UserNetwork(
    val uuid: String? = null,
    val full_name: String,
    val patient_url: String? = null,
    val email: String? = null,
    val url: String? = null,
    val patient: PatientNetwork? = null,
    val user_required_data: UserRequiredDataNetwork? = null,
    val fronter_legals_url: String? = null,
)
