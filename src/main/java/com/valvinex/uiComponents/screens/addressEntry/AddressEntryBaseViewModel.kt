/*
 * Backs the address entry interface with two string StateFlows that both start empty. The
 * description flow is written by both updateDescription and setDescriptionValue, and the other
 * flow only by setErrorText.
 */
package com.valvinex.uiComponents.screens.addressEntry

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

abstract class AddressEntryBaseViewModel : ViewModel(), AddressEntryViewModel {

    private val mutableDescription = MutableStateFlow("")
    private val description = mutableDescription
    private val mutableErrorText = MutableStateFlow("")
    private val errorText = mutableErrorText



    override fun updateDescription(description: String) {
        mutableDescription.value = description
    }

    /**
     * These overrides hand out the same mutable flow objects that the setters write, not copies.
     */
    override val errors = description

    override val suggestions = errorText

    protected fun setDescriptionValue(value: String) {
        mutableDescription.value = value
    }

    protected fun setErrorText(errorText: String) {
        mutableErrorText.value = errorText
    }
}
