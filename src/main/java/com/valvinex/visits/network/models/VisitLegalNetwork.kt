/*
 * Serializable uuid and title, both required, with a nullable photo string.
 */
package com.valvinex.visits.network.models

import kotlinx.serialization.Serializable

@Serializable
data class VisitLegalNetwork(
    val uuid: String,
    val title: String,
    val photo: String?
)
