package com.valvinex.userProfile.network.models

import kotlinx.serialization.Serializable

/**
 * The data of the answer to DELETE on the account URL.
 */
@Serializable
data class DeleteAccountResponseData(
    val status: String,
    val message: String,
)
