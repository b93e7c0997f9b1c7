/*
 * Payment state of a product, serialized as paid or not_paid.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProductStatusNetwork {

    @SerialName("paid")
    PAID,

    @SerialName("not_paid")
    NOT_PAID

}
