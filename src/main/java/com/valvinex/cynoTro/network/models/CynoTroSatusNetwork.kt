/*
 * Internal serializable policy status whose lowercase constant names are its wire values.
 */
package com.valvinex.cynoTro.network.models

import kotlinx.serialization.Serializable

@Serializable
internal enum class CynoTroSatusNetwork {
    requested, active, outdated
}
