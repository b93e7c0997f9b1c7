/*
 * Holds one token string that ApiServiceImpl.request posts as the serialized request body.
 */
package com.valvinex.arch.api.main

import kotlinx.serialization.Serializable

@Serializable
data class FirebaseToken(val token: String)
