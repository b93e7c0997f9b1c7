/*
 * Serializable token payload whose class serial name is pinned to a fixed qualified string.
 */
package app.videocall.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.videoCall.network.models.MelbeVexTokenData")
internal data class MelbeVexTokenData(
    val token: String
)
