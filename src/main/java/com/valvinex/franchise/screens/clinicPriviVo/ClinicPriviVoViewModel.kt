/*
 * Starts loading franchise details when it is constructed. It calls the creator with the clinic,
 * service and visit arguments, maps the result to UI form, and on success publishes it through a
 * state flow exposed via the store interface. Errors are handled by navigating up instead.
 */
package com.valvinex.franchise.screens.clinicPriviVo

import app.datetime2.VisitDateTime
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.actions.NavigateUpAction
import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.franchise.domain.FranchiseCreator
import com.valvinex.franchise.screens.dynamicPriviVo.DynamicPriviVoStore
import privivo.DynamicPriviVoUi
import privivo.toDynamicDetailsUi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ClinicPriviVoViewModel(
    clinicUuid: String,
    type: ServiceType?,
    serviceUuid: String?,
    visitDateTime: VisitDateTime?,
    getPriviVo: FranchiseCreator,
) : BaseViewModel(),
    DynamicPriviVoStore {

    /**
     * This is null until a load succeeds, and it stays null if loading fails.
     */
    private val state: MutableStateFlow<DynamicPriviVoUi?> =
        MutableStateFlow(value = null)

    init {
        doItMap(
            block = {
                getPriviVo.invoke(
                    clinicUuid,
                    serviceUuid,
                    type,
                    visitDateTime,
                )
            },
            map = { it.toDynamicDetailsUi(dataSource) },
            onSuccess = { applyResult(it) },
            customErrorHandler = { _, _, _ -> handleDismiss() },
        )
    }

    override fun getDetailsFlow(): MutableStateFlow<DynamicPriviVoUi?> = state

    override fun getState() = progressState

    private fun applyResult(result: DynamicPriviVoUi) {
        state.update { result }
    }

    private fun handleDismiss(): Boolean {
        navigationManager.subscribe(NavigateUpAction())
        return false
    }
}
