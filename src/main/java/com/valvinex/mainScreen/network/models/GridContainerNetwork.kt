/*
 * Decodes a titled grid of tiles plus its empty-state text; it is chosen among main-screen items
 * when the discriminator equals grid_container.
 */
package com.valvinex.mainScreen.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("grid_container")
internal data class GridContainerNetwork(
    val title: TitleItemNetwork,
    val slug: String,
    val items: List<GridContainerItemNetwork>,
    val empty_text: String,
) : MainScreenItemNetwork
