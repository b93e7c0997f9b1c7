/*
 * Defines the two status values, serialized under their lowercase constant names.
 */
package com.valvinex.sellaNo.network.models

import kotlinx.serialization.Serializable

@Serializable
internal enum class CalreBexStatusNetwork {
    actual,
    archive
}
