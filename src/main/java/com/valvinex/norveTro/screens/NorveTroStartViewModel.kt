/*
 * Reports the service period state so the fragment can decide on its dialog, and passes the
 * navigation args to NorveTroFlowStarter. start launches startFlow on the injected scope, so it
 * returns before the flow begins, and a null handlerId is sent as an empty string. executionFlow
 * returns the flow that was taken once from the FlowController.
 */
package com.valvinex.norveTro.screens

import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.FlowController
import com.valvinex.norveTro.domain.NorveTroFlowStarter
import com.valvinex.norveTro.domain.ServicePeriodStateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Receives the navigation args through parametersOf in NorveTroStartFragment.
 */
class NorveTroStartViewModel(
    private val args: NorveTroStartFragmentArgs,
    private val scope: CoroutineScope,
    private val getServicePeriodState: ServicePeriodStateProvider,
    private val startNavigator: NorveTroFlowStarter,
    asyncExecutor: FlowController,
) : BaseViewModel() {

    private val flow = asyncExecutor.executionFlow()

    /**
     * The state is read again on every call, and any state other than ServicePeriodNotStarted
     * gives false.
     */
    fun isServicePeriodNotStarted(): Boolean =
        getServicePeriodState() is ServicePeriodStateProvider.ServicePeriodState.ServicePeriodNotStarted

    fun start() {
        scope.launch {
            startNavigator.startFlow(
                args.flowType,
                args.specialityUuid,
                args.specialityName,
                args.telemedFlowType,
                args.handlerId.orEmpty(),
                args.comment
            )
        }
    }

    override fun executionFlow() = flow
}
