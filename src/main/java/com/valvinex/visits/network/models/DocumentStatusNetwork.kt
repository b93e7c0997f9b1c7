/*
 * Document status values that kotlinx.serialization decodes by their exact constant names.
 */
package com.valvinex.visits.network.models

import kotlinx.serialization.Serializable

@Serializable
enum class DocumentStatusNetwork {
    draft, created
}
