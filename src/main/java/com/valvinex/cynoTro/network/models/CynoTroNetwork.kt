/*
 * Serializable data for one policy record; only policy may be absent from the input, and then it
 * decodes as null.
 */
package com.valvinex.cynoTro.network.models

import app.datetime2.VisitDateTime
import kotlinx.serialization.Serializable

@Serializable
internal data class CynoTroNetwork(
    val uuid: String,
    val policy: String? = null,
    val name: String,
    val surname: String,
    val active_status: CynoTroSatusNetwork,
    val created_at: VisitDateTime,
    val end_date: VisitDateTime,
    val beneficiary: CynoTroBeneficiaryNetwork,
)
