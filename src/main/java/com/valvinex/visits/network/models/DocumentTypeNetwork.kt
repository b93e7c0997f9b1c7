/*
 * Serializable identifier-and-name pair used as a document's type.
 */
package com.valvinex.visits.network.models

import kotlinx.serialization.Serializable

@Serializable
data class DocumentTypeNetwork(
    val uuid: String,
    val name: String,
)
