package com.valvinex.mainScreen.network.models

import kotlinx.serialization.Serializable

/**
 * Интерфейс элемента главного экрана в сети
 */
@Serializable
sealed interface MainScreenItemNetwork {

    /**
     * Target for every item type the module's default deserializer does not recognise.
     */
    @Serializable
    data object Unknown : MainScreenItemNetwork {
        override fun toString() = "Unknown"
    }
}
