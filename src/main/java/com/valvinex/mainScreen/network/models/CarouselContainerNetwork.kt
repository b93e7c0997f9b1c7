/*
 * A titled carousel section of the main screen. When MainScreenItemNetwork is decoded
 * polymorphically, its serial name carousel_container marks this variant.
 */
package com.valvinex.mainScreen.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("carousel_container")
internal data class CarouselContainerNetwork(
    val title: TitleItemNetwork,
    val slug: String,
    val items: List<CarouselContainerItemNetwork>
) : MainScreenItemNetwork
