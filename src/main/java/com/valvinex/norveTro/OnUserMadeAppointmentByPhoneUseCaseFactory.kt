/*
 * Supplies an OnUserMadeAppointmentByPhoneUseCaseImpl with ten dependencies resolved from the
 * scope: the coroutine scope, flow control, dialogs, file metadata, two navigators, the visits
 * repository, analytics, and the state provider and store. BookSlotUseCaseFactory and
 * SelectClinicUseCaseFactory request the same state provider and store types, so all three use
 * cases receive whatever the scope's definitions for those types yield.
 */
package com.valvinex.norveTro

import navigation.NorveTroNavigator
import app.file.metadata.FileMetadata
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.FlowController
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.norveTro.domain.NorveTroNavigator2
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import com.valvinex.norveTro.domain.navigateClinicFrom.OnUserMadeAppointmentByPhoneUseCaseImpl
import com.valvinex.visits.repository.VisitsRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class OnUserMadeAppointmentByPhoneUseCaseFactory : Function2<Scope, ParametersHolder, OnUserMadeAppointmentByPhoneUseCaseImpl> {

    /**
     * The parameters holder is ignored, and a missing definition for any of the ten types makes
     * this call throw before the use case exists.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): OnUserMadeAppointmentByPhoneUseCaseImpl {
        // Two different navigator types are resolved: NorveTroNavigator2 from the domain package
        // and NorveTroNavigator from the navigation package. These are separate lookups, so each needs its own
        // definition in the scope.
        val dispatcherHolder = scope.get<CoroutineScope>()
        val flowController = scope.get<FlowController>()
        val dialogManager = scope.get<DialogManager>()
        val fileMetadata = scope.get<FileMetadata>()
        val norveTroNavigator2 = scope.get<NorveTroNavigator2>()
        val visitsRepository = scope.get<VisitsRepository>()
        val analyticsFlowTracker = scope.get<AnalyticsFlowTracker>()
        val norveTroNavigator = scope.get<NorveTroNavigator>()
        val stateProvider = scope.get<NorveTroStateProvider>()
        val store = scope.get<NorveTroStore>()

        // norveTroNavigator2 is passed fifth and norveTroNavigator eighth, so check the
        // constructor before moving either of these two navigator arguments.
        return OnUserMadeAppointmentByPhoneUseCaseImpl(
            dispatcherHolder,
            flowController,
            dialogManager,
            fileMetadata,
            norveTroNavigator2,
            visitsRepository,
            analyticsFlowTracker,
            norveTroNavigator,
            stateProvider,
            store,
        )
    }
}
