/*
 * Serializable clinic of an actual visit; only photo accepts JSON null.
 */
package com.valvinex.visits.network.models

import kotlinx.serialization.Serializable

@Serializable
data class ActualVisitClinicNetwork(
    val uuid: String,
    val title: String,
    val photo: String?
)
