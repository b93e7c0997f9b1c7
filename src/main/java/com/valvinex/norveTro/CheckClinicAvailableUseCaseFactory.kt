/*
 * Creates a CheckClinicAvailableUseCaseImpl wired with a coroutine scope, dialog and navigation
 * event collaborators, file metadata and analytics tracking, all looked up in the Koin scope.
 */
package com.valvinex.norveTro

import app.file.metadata.FileMetadata
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.norveTro.domain.navigateClinicFrom.CheckClinicAvailableUseCaseImpl
import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class CheckClinicAvailableUseCaseFactory : Function2<Scope, ParametersHolder, CheckClinicAvailableUseCaseImpl> {

    /**
     * Ignores params, so each of the five types must have a definition in the scope; they are
     * passed positionally in the order they are resolved here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CheckClinicAvailableUseCaseImpl {
        val dispatcherHolder = scope.get<CoroutineScope>()
        val dialogManager = scope.get<DialogManager>()
        val navigationEventSource = scope.get<NavigationEventSource>()
        val fileMetadata = scope.get<FileMetadata>()
        val analyticsFlowTracker = scope.get<AnalyticsFlowTracker>()
        return CheckClinicAvailableUseCaseImpl(
            dispatcherHolder,
            dialogManager,
            navigationEventSource,
            fileMetadata,
            analyticsFlowTracker
        )
    }
}
