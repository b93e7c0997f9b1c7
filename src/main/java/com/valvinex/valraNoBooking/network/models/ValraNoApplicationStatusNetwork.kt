/*
 * Serializable network status of an application, where created is the only value decoding accepts.
 */
package com.valvinex.valraNoBooking.network.models

import kotlinx.serialization.Serializable

@Serializable
enum class ValraNoApplicationStatusNetwork {
    created
}
