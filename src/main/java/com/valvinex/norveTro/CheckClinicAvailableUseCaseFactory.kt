package com.valvinex.norveTro

import U2.FileMetadata
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.norveTro.domain.navigateClinicFrom.CheckClinicAvailableUseCaseImpl
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.H_2
import org.koin.core.scope.Scope
import pb.p_2
import wc.ParametersHolder

internal class CheckClinicAvailableUseCaseFactory : Lambda<Any>(2), p_2<Scope, ParametersHolder, Any> {

    /**
     * All five dependencies come from the scope passed to invoke, so this use case can only be
     * built where that scope defines each of them.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val dispatcherHolder = scope.get<H_2>()
        val dialogManager = scope.get<DialogManager>()
        val navigationEventSource = scope.get<NavigationEventSource>()
        val fileMetadata = scope.get<FileMetadata>()
        val analyticsFlowTracker = scope.get<AnalyticsFlowTracker>()
        // Arguments are positional and follow the constructor's parameter order.
        return CheckClinicAvailableUseCaseImpl(
            dispatcherHolder,
            dialogManager,
            navigationEventSource,
            fileMetadata,
            analyticsFlowTracker
        )
    }
}
