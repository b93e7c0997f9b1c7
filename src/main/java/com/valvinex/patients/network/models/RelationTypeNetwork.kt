/*
 * Relation of a family member, for which child is the only decodable value.
 */
package com.valvinex.patients.network.models

import kotlinx.serialization.Serializable

@Serializable
enum class RelationTypeNetwork {
    child
}
