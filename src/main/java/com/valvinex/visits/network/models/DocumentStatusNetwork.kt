package com.valvinex.visits.network.models

import kotlinx.serialization.Serializable

@Serializable
internal enum class DocumentStatusNetwork {
    draft, created
}
