/*
 * Starts loading the dynamic PriviVo data as soon as the view model is constructed. doItMap runs
 * the loader, maps the result with dataSource, and publishes the mapped value through the details
 * flow.
 */
package com.valvinex.franchise.screens.dynamicPriviVo

import com.valvinex.arch.BaseViewModel
import com.valvinex.franchise.domain.FranchiseLoader
import privivo.DynamicPriviVoUi
import privivo.toDynamicDetailsUi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class DynamicPriviVoViewModel(
    getDynamicPriviVo: FranchiseLoader
): BaseViewModel(), DynamicPriviVoStore {

    /**
     * Stays null until a load succeeds, because failures never write to it.
     */
    private val uiState = MutableStateFlow<DynamicPriviVoUi?>(null)

    override fun getDetailsFlow(): StateFlow<DynamicPriviVoUi?> = uiState

    override fun getState() = progressState

    init {
        doItMap(
            block = { getDynamicPriviVo.invoke() },
            map = {
                it.toDynamicDetailsUi(dataSource)
            },
            onSuccess = { result -> uiState.update { result } }
        )
    }

}
