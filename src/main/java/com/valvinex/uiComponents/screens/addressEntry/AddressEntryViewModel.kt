package com.valvinex.uiComponents.screens.addressEntry

import kotlinx.coroutines.flow.Flow

/**
 * The state and actions of the address entry screen (Kotlin source of AddressEntryViewModel.java).
 */
interface AddressEntryViewModel {
    /**
     * The text the field starts with; null starts it empty.
     */
    val query: String?

    val errors: Flow<String>

    val suggestions: Flow<String>

    fun updateDescription(description: String)

    fun clear()

    /**
     * Implementations that do not override this report null.
     */
    val selectedAddress: String?
        get() = null
}
