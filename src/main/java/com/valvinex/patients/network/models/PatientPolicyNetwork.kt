package com.valvinex.patients.network.models

import Vb.j_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present when decoded. Only relation, policy,
 * actions and med policy URL may be null; names, slot dates, logo URL and style may not.
 */
@Serializable
data class PatientPolicyNetwork(
    @SerialName("id")
    val id: String,
    @SerialName("first_name")
    val first_name: String,
    @SerialName("middle_name")
    val middle_name: String,
    @SerialName("last_name")
    val last_name: String,
    @SerialName("relation_type")
    val relation_type: String?,
    @SerialName("relation_type_verbose")
    val relation_type_verbose: String?,
    @SerialName("slot_start_date")
    val slot_start_date: j_2,
    @SerialName("slot_end_date")
    val slot_end_date: j_2,
    @SerialName("policy")
    val policy: FronterPolicyNetwork?,
    @SerialName("policy_actions")
    val policy_actions: List<PatientPolicyActionNetwork>?,
    @SerialName("med_policy_url")
    val med_policy_url: String?,
    @SerialName("logo_image_url")
    val logo_image_url: String,
    @SerialName("style")
    val style: PatientPolicyStyleNetwork
)
