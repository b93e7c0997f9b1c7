/*
 * Step subtype holding a URL and access token; polymorphic serialization tags it "set_password".
 */
package auth.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("set_password")
data class SetPasswordStep(
    val url: String,
    val access_token: String
) : Step()
