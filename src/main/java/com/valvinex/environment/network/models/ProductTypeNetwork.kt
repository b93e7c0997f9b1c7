/*
 * Product kind on the wire, base_program or option, through each SerialName.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProductTypeNetwork {

    @SerialName("base_program")
    BASE_PROGRAM,

    @SerialName("option")
    OPTION

}
