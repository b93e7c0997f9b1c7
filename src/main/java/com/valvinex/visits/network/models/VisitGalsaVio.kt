/*
 * Serializable uuid plus first, middle and last names, all required non-null strings.
 */
package com.valvinex.visits.network.models

import kotlinx.serialization.Serializable

@Serializable
data class VisitGalsaVio(
    val uuid: String,
    val first_name: String,
    val middle_name: String,
    val last_name: String
)
