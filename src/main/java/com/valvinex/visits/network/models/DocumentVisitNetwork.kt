/*
 * Serializable record holding a uuid, a clinic title and an online flag.
 */
package com.valvinex.visits.network.models

import kotlinx.serialization.Serializable

@Serializable
data class DocumentVisitNetwork(
    val uuid: String,
    val clinic_title: String,
    val is_online: Boolean,
)
