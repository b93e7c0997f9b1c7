/*
 * Serializable bundle of resources, an anonymous user and two required URL strings, user_me_url
 * and impression_url.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.Serializable

@Serializable
data class AnonymousBootloaderDataNetwork(
    val resources: ResourcesNetwork,
    val user: AnonymousUserNetwork,
    val user_me_url: String,
    val impression_url: String,
)
