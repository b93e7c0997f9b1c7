package com.valvinex.arch.api.auth

import kotlinx.serialization.Serializable
import app.network.auth.TokenDataNetwork

/**
 * Snake_case property names match the serialized field names directly, with no renaming.
 */
@Serializable
data class LoginData(
    val smscode_url: String,
    val verify_url: String,
    val token: TokenDataNetwork,
)
