/*
 * Describes the JSON shape of one patient policy for kotlinx.serialization, mapping each
 * snake_case key to a property and decoding the nested policy, action list and style through their
 * own serializable classes.
 */
package com.valvinex.patients.network.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so a default Json setup rejects any missing key and nullable ones
 * just accept null; both slot dates decode from ISO-8601 strings.
 */
@Serializable
data class PatientPolicyNetwork(
    @SerialName("id")
    val id: String,
    @SerialName("first_name")
    val firstName: String,
    @SerialName("middle_name")
    val middleName: String,
    @SerialName("last_name")
    val lastName: String,
    @SerialName("relation_type")
    val relationType: String?,
    @SerialName("relation_type_verbose")
    val relationTypeVerbose: String?,
    @SerialName("slot_start_date")
    val slotStartDate: Instant,
    @SerialName("slot_end_date")
    val slotEndDate: Instant,
    @SerialName("policy")
    val policy: FronterPolicyNetwork?,
    @SerialName("policy_actions")
    val policyActions: List<PatientPolicyActionNetwork>?,
    @SerialName("med_policy_url")
    val medPolicyUrl: String?,
    @SerialName("logo_image_url")
    val logoImageUrl: String,
    @SerialName("style")
    val style: PatientPolicyStyleNetwork
)
