/*
 * Wraps a MainScreenViewModel as a list row identified by the view model, with a fixed stableId of
 * 1.
 */
package com.valvinex.legacyMainScreen.screens.main.items

import com.valvinex.adapterdelegate.AdapterItem
import com.valvinex.mainScreen.viewmodel.MainScreenViewModel

data class MainScreenItem(
    val data: MainScreenViewModel,
) : AdapterItem() {
    override val id get() = data

    override val stableId: Long = 1

    companion object {
    }
}
