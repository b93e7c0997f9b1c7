/*
 * Serializable request body with one consent flag, which is true unless another value is given.
 */
package auth.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.auth.network.models.ConsentRequest")
data class ConsentRequest(
    val consent: Boolean = true
)
