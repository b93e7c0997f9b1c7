/*
 * Serializable title text whose optional action defaults to null when omitted.
 */
package com.valvinex.mainScreen.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class TitleItemNetwork(
    val text: String,
    val action: TitleActionNetwork? = null,
)
