package com.valvinex.visits.network.models

import kotlinx.serialization.Serializable

@Serializable
internal enum class ActualVisitStatusNetwork {
    waiting_for_payment, processing, finished
}
