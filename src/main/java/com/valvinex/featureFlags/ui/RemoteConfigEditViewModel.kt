/*
 * Holds the shared UI state for browsing and editing feature flag values: the query text, a busy
 * flag and the selected item, each exposed read-only as a StateFlow. Subclasses supply the item
 * list, refresh and saveValue. Clearing and submitting from the editor both end in saveValue.
 * Selecting an item resets the embedded editor.
 */
package com.valvinex.featureFlags.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal abstract class RemoteConfigEditViewModel : ViewModel() {

    private val _queryText = MutableStateFlow("")
    private val _isBusy = MutableStateFlow(false)
    private val _selectedItem = MutableStateFlow<FeatureFlagValues.FeatureFlagItem?>(null)

    abstract val itemsState: StateFlow<List<FeatureFlagValues.FeatureFlagItem>>

    val queryTextState: StateFlow<String> = _queryText.asStateFlow()

    val isBusyState: StateFlow<Boolean> = _isBusy.asStateFlow()

    val selectedItemState: StateFlow<FeatureFlagValues.FeatureFlagItem?> = _selectedItem.asStateFlow()

    /**
     * Edits submitted from this editor are routed through submitEdit into the subclass's
     * saveValue.
     */
    val editValueViewModel = EditValueViewModel(::submitEdit)
        get() = field

    // Replaces the local value with an empty value of the same type.
    fun clearSelectedValue() {
        val item = selectedItemState.value ?: return
        saveValue(
            name = item.name,
            value = FeatureFlagValues.ValueFactory.create(
                type = item.local.type,
                rawValue = null,
            ),
        )
    }

    fun editSelectedItem() {
        val item = selectedItemState.value ?: return
        // Falls back to the effective value so that editing starts from the value in force when no
        // local value is set.
        val value = item.local.takeIf { it.isSet } ?: item.effective
        editValueViewModel.startEdit(value, item.name)
    }

    fun setQueryText(text: String) {
        _queryText.value = text
    }

    fun setBusy(isBusy: Boolean) {
        _isBusy.value = isBusy
    }

    abstract fun refresh()

    protected abstract fun saveValue(
        name: String,
        value: FeatureFlagValues.ConfigValue,
    )

    internal fun setSelectedItem(item: FeatureFlagValues.FeatureFlagItem) {
        _selectedItem.value = item
        // Runs after the selection changes so the editor state is reset for the newly selected
        // item.
        editValueViewModel.clearValue()
    }

    protected val mutableSelectedItem: MutableStateFlow<FeatureFlagValues.FeatureFlagItem?> get() = _selectedItem

    private fun submitEdit(name: String, editingItem: FeatureFlagValues.ConfigValue) {
        saveValue(name, editingItem)
    }
}
