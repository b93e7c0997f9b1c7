/*
 * Serializable record of a period, an optional icon and a PDF URL.
 */
package com.valvinex.visits.network.models

import kotlinx.serialization.Serializable

@Serializable
data class GuarantLetterInVisitNetwork(
    val period: String,
    val icon: String?,
    val pdf_url: String
)
