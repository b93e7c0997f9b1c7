package com.valvinex.visits.network.models

import app.model.Pagination
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The meta of a visits page: the pagination links and the patient's unpaid amount.
 */
@Serializable
class VisitsHistoryMetaNetwork(
    @SerialName("debt_amount")
    val debtAmount: Float = 0f,
) : Pagination()
