/*
 * Step subtype that carries a URL and a whole-second wait time.
 */
package auth.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When Step values are decoded polymorphically, the serial name challenge selects this class.
 */
@Serializable
@SerialName("challenge")
internal data class ChallengeStep(
    val url: String,
    val wait_seconds: Int
) : Step()
