package com.valvinex.arch.api.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.network.auth.TokenDataNetwork

/**
 * The serialized field names are snake_case.
 */
@Serializable
data class LoginData(
    @SerialName("smscode_url") val smscodeUrl: String,
    @SerialName("verify_url") val verifyUrl: String,
    val token: TokenDataNetwork,
)
