/*
 * Serializable uuid and title strings; both are required keys when decoding.
 */
package com.valvinex.visits.network.models

import kotlinx.serialization.Serializable

@Serializable
data class VisitServiceNetwork(
    val uuid: String,
    val title: String
)
