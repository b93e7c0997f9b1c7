/*
 * Card types exchanged through kotlinx.serialization; each constant reads and writes its
 * SerialName string, such as master_card for MASTER_CARD.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BankCardTypeNetwork {

    @SerialName("american_express")
    AMERICAN_EXPRESS,

    @SerialName("maestro")
    MAESTRO,

    @SerialName("master_card")
    MASTER_CARD,

    @SerialName("mir")
    MIR,

    @SerialName("visa")
    VISA,

    @SerialName("unknown")
    UNKNOWN

}
