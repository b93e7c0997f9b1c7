/*
 * Holds the config value under edit in a state flow, with the name given to startEdit, and passes
 * both to the onNeedSave callback on save. Edits rebuild the value through ValueFactory from the
 * current value's type, so startEdit must come first.
 */
package com.valvinex.featureFlags.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

import com.valvinex.featureFlags.ui.FeatureFlagValues.ConfigValue
import com.valvinex.featureFlags.ui.FeatureFlagValues.ValueFactory

internal class EditValueViewModel(private val onNeedSave: (key: String, value: ConfigValue) -> Unit) : ViewModel() {

    private val mutableState = MutableStateFlow<ConfigValue?>(null)
    val valueFlow = mutableState.asStateFlow()
    val hasValueFlow = valueFlow
        .map { it != null }
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = false)

    private var editName: String? = null

    fun startEdit(value: ConfigValue, name: String) {
        editName = name
        mutableState.update { value }
    }

    fun clearValue() = mutableState.update { null }

    /**
     * With no value under edit, the state stays null and the raw value is dropped.
     */
    fun updateValue(value: Any?) {
        mutableState.update { current ->
            current?.type?.let { type -> ValueFactory.create(type = type, rawValue = value) }
        }
    }

    fun resetValue() = mutableState.update { null }

    fun save() {
        // Skips the callback when no edit was started or the value was cleared, then clears the
        // state.
        editName?.let { name -> valueFlow.value?.let { onNeedSave(name, it) } }
        clearValue()
    }
}
