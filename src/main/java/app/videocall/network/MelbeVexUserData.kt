package app.videocall.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name is fixed, and the field key stays "melbevex_uri".
 */
@Serializable
@SerialName("com.valvinex.videoCall.network.models.MelbeVexUserData")
internal data class MelbeVexUserData(
    @SerialName("melbevex_uri") val melbevex_uri: String,
)
