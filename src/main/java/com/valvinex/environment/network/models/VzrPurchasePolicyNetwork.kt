/*
 * Policy purchase mode whose wire strings vzrd, vzrs and vzrc bind to NotAvailable, Self and
 * Company.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class VzrPurchasePolicyNetwork {

    @SerialName("vzrd")
    NotAvailable,

    @SerialName("vzrs")
    Self,

    @SerialName("vzrc")
    Company

}
