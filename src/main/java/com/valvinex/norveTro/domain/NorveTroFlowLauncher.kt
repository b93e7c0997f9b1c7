package com.valvinex.norveTro.domain

import com.valvinex.analytics.FlowType

/**
 * Passes every argument unchanged to NorveTroFlowStarter; the base class adds only state reset
 * and back handling.
 */
class NorveTroFlowLauncher(
    norveTroStateHolder: NorveTroStateHolder,
    private val startNorveTroFlow: NorveTroFlowStarter
) : BaseNorveTroUseCase(norveTroStateHolder) {
    suspend fun startFlow(
        flowType: FlowType,
        cityId: String?,
        clinicId: String?,
        isOnlineCase: TelemedFlowType,
        source: String,
        preselectedDoctorId: String?,
    ) = startNorveTroFlow.startFlow(flowType, cityId, clinicId, isOnlineCase, source, preselectedDoctorId)
}
